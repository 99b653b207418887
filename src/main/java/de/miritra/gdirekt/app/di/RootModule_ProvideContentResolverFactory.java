/*
 * Produces a ContentResolver for the graph: each get() obtains the Context from its provider and
 * passes it to RootModule.provideContentResolver.
 */
package de.miritra.gdirekt.app.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RootModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final RootModule module;
  private final Provider<Context> contextProvider;

  public RootModule_ProvideContentResolverFactory(RootModule module,
                                                  Provider<Context> contextProvider) {  
    // The asserts are the only argument checks and run only with assertions enabled. Otherwise a
    // null module or provider is kept and fails on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {  
    // A null from the module becomes a NullPointerException carrying this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.provideContentResolver(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentResolver> create(RootModule module, Provider<Context> contextProvider) {  
    return new RootModule_ProvideContentResolverFactory(module, contextProvider);
  }
}
