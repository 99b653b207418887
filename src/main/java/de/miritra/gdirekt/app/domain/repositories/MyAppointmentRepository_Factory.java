/*
 * Dagger factory that creates a new MyAppointmentRepository on each get. It fetches the
 * DatabaseRepository from the provider at that time, so sharing of the database object is decided
 * by that provider's binding.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.internal.Factory;

import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;

import javax.inject.Provider;

public final class MyAppointmentRepository_Factory implements Factory<MyAppointmentRepository> {
  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public MyAppointmentRepository_Factory(Provider<DatabaseRepository> databaseRepositoryProvider) {  
    // Checked only when assertions are enabled. Otherwise a null provider shows up as a
    // NullPointerException in get.
    assert databaseRepositoryProvider != null;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public MyAppointmentRepository get() {  
    return new MyAppointmentRepository(databaseRepositoryProvider.get());
  }

  public static Factory<MyAppointmentRepository> create(Provider<DatabaseRepository> databaseRepositoryProvider) {  
    return new MyAppointmentRepository_Factory(databaseRepositoryProvider);
  }
}
