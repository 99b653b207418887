/*
 * Provides the PushRepository binding by taking a MyPushRepository from its provider and passing
 * it to DomainModule.providePushRepository. Each get() repeats the lookup and the call, and this
 * class stores no result.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyPushRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.PushRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvidePushRepositoryFactory implements Factory<PushRepository> {
  private final DomainModule module;
  /**
   * Supplies the concrete push repository; it is read once per get().
   */
  private final Provider<MyPushRepository> repositoryProvider;

  public DomainModule_ProvidePushRepositoryFactory(
      DomainModule module,
      Provider<MyPushRepository> repositoryProvider) {  
    // Asserts only run when enabled. With them off, a null module or provider fails at the first
    // get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PushRepository get() {  
    // The @Provides method is not @Nullable, so a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.providePushRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; returns the Factory interface type.
   */
  public static Factory<PushRepository> create(
      DomainModule module,
      Provider<MyPushRepository> repositoryProvider) {  
    return new DomainModule_ProvidePushRepositoryFactory(module, repositoryProvider);
  }
}
