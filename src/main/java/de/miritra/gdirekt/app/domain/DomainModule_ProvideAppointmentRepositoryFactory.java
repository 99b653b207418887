/*
 * Resolves AppointmentRepository by taking a MyAppointmentRepository from the injected provider
 * and returning it through DomainModule.provideAppointmentRepository, checked for null.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyAppointmentRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideAppointmentRepositoryFactory
    implements Factory<AppointmentRepository> {
  private final DomainModule module;
  private final Provider<MyAppointmentRepository> repositoryProvider;

  public DomainModule_ProvideAppointmentRepositoryFactory(
      DomainModule module,
      Provider<MyAppointmentRepository> repositoryProvider) {  
    // The argument checks rely on Java assertions, which are skipped unless enabled; a null
    // provider then fails only when get() first runs.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppointmentRepository get() {  
    // Runs the provider and the module method on every call. A null result is rejected with
    // NullPointerException rather than returned.
    return Preconditions.checkNotNull(
        module.provideAppointmentRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppointmentRepository> create(
      DomainModule module,
      Provider<MyAppointmentRepository> repositoryProvider) {  
    return new DomainModule_ProvideAppointmentRepositoryFactory(module, repositoryProvider);
  }
}
