/*
 * Yields a LocalBroadcastManager for the graph by handing the Context from its provider to
 * RootModule.provideLocalBroadcastManager.
 */
package de.miritra.gdirekt.app.di;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RootModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final RootModule module;
  private final Provider<Context> contextProvider;

  public RootModule_ProvideLocalBroadcastManagerFactory(
      RootModule module,
      Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {  
    // This factory keeps nothing between calls. The Context is fetched and the module method runs
    // on every get(), and a null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideLocalBroadcastManager(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, returning the instance typed as Factory.
   */
  public static Factory<LocalBroadcastManager> create(
      RootModule module,
      Provider<Context> contextProvider) {  
    return new RootModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }
}
