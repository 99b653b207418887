/*
 * Fills the two injectable fields of a MyPushRepository with lazy wrappers around the supplied
 * providers. create is a static shortcut to the constructor. injectMembers rejects a null target
 * and then assigns the wrappers without calling either provider, so the RestAdapter and
 * LocalDataRepository are only fetched when the repository first calls get on them.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class MyPushRepository_MembersInjector implements MembersInjector<MyPushRepository> {
  private final Provider<RestAdapter> restAdapterProvider;
  private final Provider<LocalDataRepository> localDataRepositoryProvider;

  public MyPushRepository_MembersInjector(Provider<RestAdapter> restAdapterProvider, Provider<LocalDataRepository> localDataRepositoryProvider) {  
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
    assert localDataRepositoryProvider != null;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
  }

  public static MembersInjector<MyPushRepository> create(Provider<RestAdapter> restAdapterProvider, Provider<LocalDataRepository> localDataRepositoryProvider) {  
    return new MyPushRepository_MembersInjector(restAdapterProvider, localDataRepositoryProvider);
  }

  @Override 
  public void injectMembers(MyPushRepository instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy asks the provider at most once, on the first get, and caches the result
    // inside that wrapper. Each injectMembers call makes new wrappers, so two repositories never
    // share one cached value through this injector.
    instance.restAdapter = DoubleCheckLazy.create(restAdapterProvider);
    instance.localDataRepository = DoubleCheckLazy.create(localDataRepositoryProvider);
  }
}
