/*
 * Dagger factory for MyContactRepository. Each get creates a new repository with the current
 * DatabaseRepository from its provider. It also wraps the RestAdapter provider in a
 * DoubleCheckLazy, so the adapter is only fetched when the repository first sends a recall and is
 * then reused by that repository.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class MyContactRepository_Factory implements Factory<MyContactRepository> {
  private final Provider<DatabaseRepository> databaseRepositoryProvider;
  private final Provider<RestAdapter> restAdapterProvider;

  public MyContactRepository_Factory(
      Provider<DatabaseRepository> databaseRepositoryProvider, 
      Provider<RestAdapter> restAdapterProvider) {  
    // These asserts only run with assertions enabled. A null provider otherwise fails in get or on
    // first lazy use.
    assert databaseRepositoryProvider != null;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public MyContactRepository get() {  
    // Each repository gets its own lazy holder. Whether repositories end up with one shared
    // adapter depends on restAdapterProvider.
    return new MyContactRepository(databaseRepositoryProvider.get(), DoubleCheckLazy.create(restAdapterProvider));
  }

  public static Factory<MyContactRepository> create(
      Provider<DatabaseRepository> databaseRepositoryProvider, 
      Provider<RestAdapter> restAdapterProvider) {  
    return new MyContactRepository_Factory(databaseRepositoryProvider, restAdapterProvider);
  }
}
