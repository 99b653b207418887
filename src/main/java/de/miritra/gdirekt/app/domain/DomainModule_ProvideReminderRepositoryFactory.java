/*
 * Produces the ReminderRepository binding. Each get() asks repositoryProvider for a
 * MyReminderRepository and passes it to DomainModule.provideReminderRepository, keeping nothing
 * between calls.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyReminderRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ReminderRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideReminderRepositoryFactory
    implements Factory<ReminderRepository> {
  private final DomainModule module;
  /**
   * Consulted on every get(), so the result follows whatever that provider returns.
   */
  private final Provider<MyReminderRepository> repositoryProvider;

  public DomainModule_ProvideReminderRepositoryFactory(
      DomainModule module,
      Provider<MyReminderRepository> repositoryProvider) {  
    // Checked only with assertions enabled. Otherwise a null first causes NullPointerException
    // inside get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReminderRepository get() {  
    // The @Provides method is not @Nullable, so a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideReminderRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, returned as the Factory type.
   */
  public static Factory<ReminderRepository> create(
      DomainModule module,
      Provider<MyReminderRepository> repositoryProvider) {  
    return new DomainModule_ProvideReminderRepositoryFactory(module, repositoryProvider);
  }
}
