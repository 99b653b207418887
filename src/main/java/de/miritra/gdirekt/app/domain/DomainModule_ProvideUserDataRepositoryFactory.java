/*
 * Binds UserDataRepository by taking a MyUserDataRepository from its provider and passing it to
 * DomainModule.provideUserDataRepository. Each get() performs both steps, and nothing is cached
 * here.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyUserDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideUserDataRepositoryFactory
    implements Factory<UserDataRepository> {
  private final DomainModule module;
  /**
   * Supplies the concrete repository; it is asked once per get().
   */
  private final Provider<MyUserDataRepository> repositoryProvider;

  public DomainModule_ProvideUserDataRepositoryFactory(
      DomainModule module,
      Provider<MyUserDataRepository> repositoryProvider) {  
    // With assertions disabled these checks do nothing, and a null fails later inside get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserDataRepository get() {  
    // The @Provides method is not @Nullable, so a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideUserDataRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, with the result typed as Factory.
   */
  public static Factory<UserDataRepository> create(
      DomainModule module,
      Provider<MyUserDataRepository> repositoryProvider) {  
    return new DomainModule_ProvideUserDataRepositoryFactory(module, repositoryProvider);
  }
}
