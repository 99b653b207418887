/*
 * Supplies ClientRepository by obtaining a MyClientRepository from its provider and passing it
 * through DomainModule.provideClientRepository, rejecting a null result.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.interfaces.ClientRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.MyClientRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideClientRepositoryFactory
    implements Factory<ClientRepository> {
  private final DomainModule module;
  /**
   * Source of the implementation. Its type, MyClientRepository from the interfaces package,
   * matches the parameter of provideClientRepository.
   */
  private final Provider<MyClientRepository> repositoryProvider;

  public DomainModule_ProvideClientRepositoryFactory(
      DomainModule module,
      Provider<MyClientRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClientRepository get() {  
    // Nothing is stored between calls: the provider and module run each time, and a null return
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideClientRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientRepository> create(
      DomainModule module,
      Provider<MyClientRepository> repositoryProvider) {  
    return new DomainModule_ProvideClientRepositoryFactory(module, repositoryProvider);
  }
}
