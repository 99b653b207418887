/*
 * Builds MySynchronizationRepository for Dagger by passing the DatabaseRepository,
 * LocalDataRepository and RestAdapter from its three providers to the injected constructor. Each
 * get call asks every provider again and returns a new repository with its own callback field. The
 * null assertions only take effect when Java assertions are enabled, and create is a static
 * shortcut to the constructor.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.internal.Factory;

import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class MySynchronizationRepository_Factory implements Factory<MySynchronizationRepository> {
  private final Provider<DatabaseRepository> databaseRepositoryProvider;
  private final Provider<LocalDataRepository> localDataRepositoryProvider;
  private final Provider<RestAdapter> restAdapterProvider;

  public MySynchronizationRepository_Factory(Provider<DatabaseRepository> databaseRepositoryProvider, Provider<LocalDataRepository> localDataRepositoryProvider, Provider<RestAdapter> restAdapterProvider) {  
    assert databaseRepositoryProvider != null;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    assert localDataRepositoryProvider != null;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override 
  public MySynchronizationRepository get() {  
    // The arguments must follow the constructor's parameter order: database repository, local data
    // repository, then rest adapter.
    return new MySynchronizationRepository(databaseRepositoryProvider.get(), localDataRepositoryProvider.get(), restAdapterProvider.get());
  }

  public static Factory<MySynchronizationRepository> create(Provider<DatabaseRepository> databaseRepositoryProvider, Provider<LocalDataRepository> localDataRepositoryProvider, Provider<RestAdapter> restAdapterProvider) {  
    return new MySynchronizationRepository_Factory(databaseRepositoryProvider, localDataRepositoryProvider, restAdapterProvider);
  }
}
