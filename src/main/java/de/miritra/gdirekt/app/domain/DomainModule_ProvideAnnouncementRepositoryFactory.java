/*
 * Hands out the AnnouncementRepository binding by fetching a MyAnnouncementRepository from its
 * provider and passing it through DomainModule.provideAnnouncementRepository.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyAnnouncementRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AnnouncementRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideAnnouncementRepositoryFactory implements Factory<AnnouncementRepository> {
  private final DomainModule module;
  private final Provider<MyAnnouncementRepository> repositoryProvider;

  public DomainModule_ProvideAnnouncementRepositoryFactory(
      DomainModule module,
      Provider<MyAnnouncementRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AnnouncementRepository get() {  
    // This factory holds no instance. Each get() asks the provider for an implementation and lets
    // the module return it, so whether calls share one object depends on how the provider is
    // scoped. A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAnnouncementRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that just calls the constructor.
   */
  public static Factory<AnnouncementRepository> create(
      DomainModule module,
      Provider<MyAnnouncementRepository> repositoryProvider) {  
    return new DomainModule_ProvideAnnouncementRepositoryFactory(module, repositoryProvider);
  }
}
