package de.miritra.gdirekt.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the provider for a Context and passes it to provideSharedPreferences; the
 * factory keeps no SharedPreferences of its own.
 */
public final class RootModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final RootModule module;
  private final Provider<Context> contextProvider;

  public RootModule_ProvideSharedPreferencesFactory(
      RootModule module,
      Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {  
    // The binding is not @Nullable, so a null result is rejected here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      RootModule module,
      Provider<Context> contextProvider) {  
    return new RootModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }
}
