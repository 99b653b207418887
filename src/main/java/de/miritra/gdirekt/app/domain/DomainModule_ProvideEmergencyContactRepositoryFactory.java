/*
 * Provides the EmergencyContactRepository binding by reading a MyEmergencyContactRepository from
 * repositoryProvider and passing it to DomainModule.provideEmergencyContactRepository. The two
 * steps run on every get(), and no result is stored in this class.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyEmergencyContactRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.EmergencyContactRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideEmergencyContactRepositoryFactory
    implements Factory<EmergencyContactRepository> {
  private final DomainModule module;
  /**
   * Supplies the concrete emergency-contact repository; it is read once per get().
   */
  private final Provider<MyEmergencyContactRepository> repositoryProvider;

  public DomainModule_ProvideEmergencyContactRepositoryFactory(
      DomainModule module,
      Provider<MyEmergencyContactRepository> repositoryProvider) {  
    // Asserts are skipped unless assertions are enabled. In that case a null module or provider
    // only fails, as NullPointerException, when get() runs.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EmergencyContactRepository get() {  
    // The @Provides method is not @Nullable, so a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideEmergencyContactRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, returned as the Factory type.
   */
  public static Factory<EmergencyContactRepository> create(
      DomainModule module,
      Provider<MyEmergencyContactRepository> repositoryProvider) {  
    return new DomainModule_ProvideEmergencyContactRepositoryFactory(module, repositoryProvider);
  }
}
