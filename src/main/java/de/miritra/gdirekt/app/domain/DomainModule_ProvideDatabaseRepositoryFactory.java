/*
 * Produces the DatabaseRepository binding from a MyDatabaseRepository. Each get() pulls the
 * concrete repository from its provider and passes it to DomainModule.provideDatabaseRepository,
 * keeping nothing between calls.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyDatabaseRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideDatabaseRepositoryFactory
    implements Factory<DatabaseRepository> {
  private final DomainModule module;
  /**
   * Consulted on every get(), so this factory returns whatever instance that provider hands out at
   * the time.
   */
  private final Provider<MyDatabaseRepository> repositoryProvider;

  public DomainModule_ProvideDatabaseRepositoryFactory(
      DomainModule module,
      Provider<MyDatabaseRepository> repositoryProvider) {  
    // Checked only with assertions enabled. Otherwise a null here first shows up as
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DatabaseRepository get() {  
    // The @Provides method is not @Nullable, so a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideDatabaseRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the return type hides the concrete class.
   */
  public static Factory<DatabaseRepository> create(
      DomainModule module,
      Provider<MyDatabaseRepository> repositoryProvider) {  
    return new DomainModule_ProvideDatabaseRepositoryFactory(module, repositoryProvider);
  }
}
