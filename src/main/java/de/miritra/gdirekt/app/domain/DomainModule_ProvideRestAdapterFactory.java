/*
 * Produces the Retrofit RestAdapter binding by fetching a LocalDataRepository and a Gson and
 * passing both to DomainModule.provideRestAdapter. Both providers are read on each get(), so the
 * adapter is built from whatever repository and Gson they return at that moment.
 */
package de.miritra.gdirekt.app.domain;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideRestAdapterFactory implements Factory<RestAdapter> {
  private final DomainModule module;
  /**
   * Read before gsonProvider on each get(), because Java evaluates arguments left to right. If
   * this lookup throws, the Gson is never requested.
   */
  private final Provider<LocalDataRepository> localDataRepositoryProvider;
  private final Provider<Gson> gsonProvider;

  public DomainModule_ProvideRestAdapterFactory(
      DomainModule module,
      Provider<LocalDataRepository> localDataRepositoryProvider,
      Provider<Gson> gsonProvider) {  
    // Asserts check only when assertions are enabled. With them off, a null provider fails with
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert localDataRepositoryProvider != null;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RestAdapter get() {  
    // Unscoped: every call builds a new adapter with the Gson the provider hands out now.
    return Preconditions.checkNotNull(
        module.provideRestAdapter(localDataRepositoryProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but the caller sees only the Factory interface.
   */
  public static Factory<RestAdapter> create(
      DomainModule module,
      Provider<LocalDataRepository> localDataRepositoryProvider,
      Provider<Gson> gsonProvider) {  
    return new DomainModule_ProvideRestAdapterFactory(module, localDataRepositoryProvider, gsonProvider);
  }
}
