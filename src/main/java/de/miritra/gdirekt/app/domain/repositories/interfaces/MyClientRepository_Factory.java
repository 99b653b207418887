/*
 * Builds a new MyClientRepository on every get, drawing a LocalDataRepository from the provider
 * each time.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyClientRepository_Factory
    implements Factory<MyClientRepository> {
  private final Provider<LocalDataRepository> localDataRepositoryProvider;

  public MyClientRepository_Factory(Provider<LocalDataRepository> localDataRepositoryProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails at the
    // first get.
    assert localDataRepositoryProvider != null;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
  }

  @Override
  public MyClientRepository get() {
    return new MyClientRepository(localDataRepositoryProvider.get());
  }

  public static Factory<MyClientRepository> create(
      Provider<LocalDataRepository> localDataRepositoryProvider) {
    return new MyClientRepository_Factory(localDataRepositoryProvider);
  }
}
