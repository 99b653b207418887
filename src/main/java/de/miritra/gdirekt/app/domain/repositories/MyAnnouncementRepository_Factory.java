/*
 * Dagger factory that builds a new MyAnnouncementRepository on every get. It takes the
 * DatabaseRepository from its provider at that moment, so whether repositories share one database
 * object depends on how that provider is bound.
 */
package de.miritra.gdirekt.app.domain.repositories;

import dagger.internal.Factory;

import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;

import javax.inject.Provider;

public final class MyAnnouncementRepository_Factory implements Factory<MyAnnouncementRepository> {
  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public MyAnnouncementRepository_Factory(Provider<DatabaseRepository> databaseRepositoryProvider) {  
    // The assert only checks when Java assertions are enabled. Otherwise a null provider fails
    // later, in get.
    assert databaseRepositoryProvider != null;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public MyAnnouncementRepository get() {  
    return new MyAnnouncementRepository(databaseRepositoryProvider.get());
  }

  public static Factory<MyAnnouncementRepository> create(Provider<DatabaseRepository> databaseRepositoryProvider) {  
    return new MyAnnouncementRepository_Factory(databaseRepositoryProvider);
  }
}
