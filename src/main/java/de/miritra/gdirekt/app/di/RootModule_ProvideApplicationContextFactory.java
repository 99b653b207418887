package de.miritra.gdirekt.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory has no providers because provideApplicationContext takes no arguments and returns
 * the application the module holds.
 */
public final class RootModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final RootModule module;

  public RootModule_ProvideApplicationContextFactory(RootModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    // A null result is rejected here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(RootModule module) {  
    return new RootModule_ProvideApplicationContextFactory(module);
  }
}
