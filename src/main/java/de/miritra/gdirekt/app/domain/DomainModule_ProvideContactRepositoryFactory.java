/*
 * Builds ContactRepository values for the graph from a MyContactRepository provider via
 * DomainModule.provideContactRepository.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ContactRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideContactRepositoryFactory
    implements Factory<ContactRepository> {
  private final DomainModule module;
  private final Provider<MyContactRepository> repositoryProvider;

  public DomainModule_ProvideContactRepositoryFactory(
      DomainModule module,
      Provider<MyContactRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContactRepository get() {  
    // Each call fetches a fresh result from the provider and module, and a null throws
    // NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideContactRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, returning the instance typed as Factory.
   */
  public static Factory<ContactRepository> create(
      DomainModule module,
      Provider<MyContactRepository> repositoryProvider) {  
    return new DomainModule_ProvideContactRepositoryFactory(module, repositoryProvider);
  }
}
