/*
 * Supplies the InquiryRepository binding. Each get() asks the provider for a MyInquiryRepository
 * and passes it to the module, which decides what is bound; the factory keeps no instance between
 * calls.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyInquiryRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.InquiryRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideMessageRepositoryFactory
    implements Factory<InquiryRepository> {
  private final DomainModule module;
  private final Provider<MyInquiryRepository> repositoryProvider;

  public DomainModule_ProvideMessageRepositoryFactory(
      DomainModule module,
      Provider<MyInquiryRepository> repositoryProvider) {  
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The method keeps the name provideMessageRepository but binds InquiryRepository to the inquiry
   * repository.
   */
  @Override
  public InquiryRepository get() {  
    // The repository comes from repositoryProvider before the module is called, so whether
    // instances are shared depends on how that provider is scoped; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMessageRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InquiryRepository> create(
      DomainModule module,
      Provider<MyInquiryRepository> repositoryProvider) {  
    return new DomainModule_ProvideMessageRepositoryFactory(module, repositoryProvider);
  }
}
