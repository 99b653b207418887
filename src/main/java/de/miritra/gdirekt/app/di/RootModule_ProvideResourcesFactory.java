/*
 * Returns the Resources from RootModule.provideResources, which takes no injected dependency, so
 * only the module is held.
 */
package de.miritra.gdirekt.app.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RootModule_ProvideResourcesFactory implements Factory<Resources> {
  private final RootModule module;

  public RootModule_ProvideResourcesFactory(RootModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Resources get() {  
    // Every call asks the module again; a null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(RootModule module) {  
    return new RootModule_ProvideResourcesFactory(module);
  }
}
