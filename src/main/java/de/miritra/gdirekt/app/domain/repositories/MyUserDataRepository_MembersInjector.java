/*
 * Fills the injectable fields of an already constructed MyUserDataRepository from three providers
 * held since construction. The local data repository is fetched on each injection, while the REST
 * adapter and bitmap utilities are wrapped in DoubleCheckLazy, so each provider is asked only when
 * the field is first read, and that value is then reused. injectMembers must run before the
 * repository touches those fields.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;
import de.miritra.gdirekt.app.utils.BitmapUtils;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class MyUserDataRepository_MembersInjector
    implements MembersInjector<MyUserDataRepository> {
  private final Provider<LocalDataRepository> localDataRepositoryProvider;

  private final Provider<RestAdapter> restAdapterProvider;

  private final Provider<BitmapUtils> bitmapUtilsProvider;

  public MyUserDataRepository_MembersInjector(
      Provider<LocalDataRepository> localDataRepositoryProvider,
      Provider<RestAdapter> restAdapterProvider,
      Provider<BitmapUtils> bitmapUtilsProvider) {
    // These asserts reject null providers only when assertions are enabled; otherwise a null
    // provider fails later, in injectMembers or on first lazy access.
    assert localDataRepositoryProvider != null;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
    assert bitmapUtilsProvider != null;
    this.bitmapUtilsProvider = bitmapUtilsProvider;
  }

  public static MembersInjector<MyUserDataRepository> create(
      Provider<LocalDataRepository> localDataRepositoryProvider,
      Provider<RestAdapter> restAdapterProvider,
      Provider<BitmapUtils> bitmapUtilsProvider) {
    return new MyUserDataRepository_MembersInjector(
        localDataRepositoryProvider, restAdapterProvider, bitmapUtilsProvider);
  }

  @Override
  public void injectMembers(MyUserDataRepository instance) {
    // A null instance is rejected before any field is assigned, so no repository is left half
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localDataRepository = localDataRepositoryProvider.get();
    // Every call creates a fresh Lazy, so two injected repositories share an adapter only if the
    // provider itself returns one.
    instance.restAdapter = DoubleCheckLazy.create(restAdapterProvider);
    instance.bitmapUtils = DoubleCheckLazy.create(bitmapUtilsProvider);
  }

}
