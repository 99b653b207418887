/*
 * Dagger factory that creates a new MyEmergencyContactRepository on each get() call, passing it
 * whatever DatabaseRepository the provider returns at that moment; create() only forwards to the
 * constructor.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.internal.Factory;

import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;

import javax.inject.Provider;

public final class MyEmergencyContactRepository_Factory implements Factory<MyEmergencyContactRepository> {
  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public MyEmergencyContactRepository_Factory(Provider<DatabaseRepository> databaseRepositoryProvider) {  
    assert databaseRepositoryProvider != null;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public MyEmergencyContactRepository get() {    
    // There is no Lazy wrapper here: the database repository is resolved right away each time.
    return new MyEmergencyContactRepository(databaseRepositoryProvider.get());
  }

  public static Factory<MyEmergencyContactRepository> create(Provider<DatabaseRepository> databaseRepositoryProvider) {  
    return new MyEmergencyContactRepository_Factory(databaseRepositoryProvider);
  }
}
