/*
 * Builds MyReminderRepository for Dagger by calling its injected constructor with the Resources
 * and LocalDataRepository taken from the two providers. Every get call asks both providers again
 * and returns a new repository. The null assertions in the constructor only take effect when Java
 * assertions are enabled.
 */
package de.miritra.gdirekt.app.domain.repositories;

import android.content.res.Resources;

import dagger.internal.Factory;

import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;

import javax.inject.Provider;

public final class MyReminderRepository_Factory implements Factory<MyReminderRepository> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<LocalDataRepository> localDataRepositoryProvider;

  public MyReminderRepository_Factory(Provider<Resources> resourcesProvider, Provider<LocalDataRepository> localDataRepositoryProvider) {  
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert localDataRepositoryProvider != null;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
  }

  @Override 
  public MyReminderRepository get() {  
    return new MyReminderRepository(resourcesProvider.get(), localDataRepositoryProvider.get());
  }

  public static Factory<MyReminderRepository> create(Provider<Resources> resourcesProvider, Provider<LocalDataRepository> localDataRepositoryProvider) {  
    return new MyReminderRepository_Factory(resourcesProvider, localDataRepositoryProvider);
  }
}
