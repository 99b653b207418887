/*
 * Supplies the LocalDataRepository binding from a MyLocalDataRepository. On every get(), the
 * concrete repository is fetched and passed through DomainModule.provideLocalDataRepository, with
 * no state kept between calls.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyLocalDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.LocalDataRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideLocalDataRepositoryFactory
    implements Factory<LocalDataRepository> {
  private final DomainModule module;
  /**
   * Read on every get(); this factory never holds a repository itself.
   */
  private final Provider<MyLocalDataRepository> repositoryProvider;

  public DomainModule_ProvideLocalDataRepositoryFactory(
      DomainModule module,
      Provider<MyLocalDataRepository> repositoryProvider) {  
    // With assertions disabled these lines check nothing, and a null stored here fails at the
    // first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LocalDataRepository get() {  
    // The @Provides method is not @Nullable, so a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideLocalDataRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but the caller gets only the Factory type.
   */
  public static Factory<LocalDataRepository> create(
      DomainModule module,
      Provider<MyLocalDataRepository> repositoryProvider) {  
    return new DomainModule_ProvideLocalDataRepositoryFactory(module, repositoryProvider);
  }
}
