/*
 * Builds the DamageReportRepository binding by fetching a MyDamageReportRepository from
 * repositoryProvider on each get() and passing it to DomainModule.provideDamageReportRepository.
 * Nothing is cached in this class, so reuse of instances depends on the provider and on how the
 * component wraps this factory.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyDamageReportRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DamageReportRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideDamageReportRepositoryFactory
    implements Factory<DamageReportRepository> {
  private final DomainModule module;
  /**
   * Source of the concrete repository; it is read on every get(), not at construction.
   */
  private final Provider<MyDamageReportRepository> repositoryProvider;

  public DomainModule_ProvideDamageReportRepositoryFactory(
      DomainModule module,
      Provider<MyDamageReportRepository> repositoryProvider) {  
    // Asserts only check when assertions are enabled. Otherwise a null module or provider surfaces
    // as NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DamageReportRepository get() {  
    // The @Provides method is not @Nullable, so a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideDamageReportRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but returns the Factory interface type.
   */
  public static Factory<DamageReportRepository> create(
      DomainModule module,
      Provider<MyDamageReportRepository> repositoryProvider) {  
    return new DomainModule_ProvideDamageReportRepositoryFactory(module, repositoryProvider);
  }
}
