/*
 * Binds LoginRepository by fetching a MyLoginRepository from repositoryProvider and passing it to
 * DomainModule.provideLoginRepository. Both steps happen on every get(), so this class keeps no
 * login repository of its own.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyLoginRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LoginRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final DomainModule module;
  /**
   * Source of the concrete repository; it is consulted on each get().
   */
  private final Provider<MyLoginRepository> repositoryProvider;

  public DomainModule_ProvideLoginRepositoryFactory(
      DomainModule module,
      Provider<MyLoginRepository> repositoryProvider) {  
    // Active only with assertions enabled. Otherwise a null argument leads to NullPointerException
    // when get() runs.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginRepository get() {  
    // The @Provides method is not @Nullable, so a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideLoginRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, with the result typed as Factory.
   */
  public static Factory<LoginRepository> create(
      DomainModule module,
      Provider<MyLoginRepository> repositoryProvider) {  
    return new DomainModule_ProvideLoginRepositoryFactory(module, repositoryProvider);
  }
}
