package de.miritra.gdirekt.app.utils.gcm;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.PushRepository;

import javax.inject.Provider;

/**
 * Sets the service's localDataRepository and pushRepository fields after the service is created,
 * so neither field can be private.
 */
public final class GcmRegistrationIntentService_MembersInjector implements MembersInjector<GcmRegistrationIntentService> {
  private final Provider<LocalDataRepository> localDataRepositoryProvider;
  private final Provider<PushRepository> pushRepositoryProvider;

  public GcmRegistrationIntentService_MembersInjector(Provider<LocalDataRepository> localDataRepositoryProvider, Provider<PushRepository> pushRepositoryProvider) {
    assert localDataRepositoryProvider != null;
    this.localDataRepositoryProvider = localDataRepositoryProvider;
    assert pushRepositoryProvider != null;
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  public static MembersInjector<GcmRegistrationIntentService> create(Provider<LocalDataRepository> localDataRepositoryProvider, Provider<PushRepository> pushRepositoryProvider) {
    return new GcmRegistrationIntentService_MembersInjector(localDataRepositoryProvider, pushRepositoryProvider);
  }

  @Override
  public void injectMembers(GcmRegistrationIntentService instance) {
    // A null service is rejected with a message instead of failing at the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localDataRepository = localDataRepositoryProvider.get();
    instance.pushRepository = pushRepositoryProvider.get();
  }
}
