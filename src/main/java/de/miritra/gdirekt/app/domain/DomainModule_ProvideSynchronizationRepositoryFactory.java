/*
 * Supplies the SynchronizationRepository binding by fetching a MySynchronizationRepository from
 * repositoryProvider and handing it to DomainModule.provideSynchronizationRepository. Both steps
 * run on every get(), and no instance is stored in this class.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MySynchronizationRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.SynchronizationRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideSynchronizationRepositoryFactory
    implements Factory<SynchronizationRepository> {
  private final DomainModule module;
  /**
   * Source of the concrete synchronization repository; it is read once per get().
   */
  private final Provider<MySynchronizationRepository> repositoryProvider;

  public DomainModule_ProvideSynchronizationRepositoryFactory(
      DomainModule module,
      Provider<MySynchronizationRepository> repositoryProvider) {  
    // Only enforced with assertions enabled. Otherwise a null here shows up as
    // NullPointerException when get() is called.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SynchronizationRepository get() {  
    // The @Provides method is not @Nullable, so a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideSynchronizationRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor and returns the factory typed as Factory.
   */
  public static Factory<SynchronizationRepository> create(
      DomainModule module,
      Provider<MySynchronizationRepository> repositoryProvider) {  
    return new DomainModule_ProvideSynchronizationRepositoryFactory(module, repositoryProvider);
  }
}
