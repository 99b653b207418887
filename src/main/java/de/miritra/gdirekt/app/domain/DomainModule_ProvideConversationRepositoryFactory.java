/*
 * Turns a MyConversationRepository into the ConversationRepository binding by passing it through
 * DomainModule.provideConversationRepository. Each get() first asks repositoryProvider for the
 * concrete repository and then calls the module, so sharing depends on how that provider is
 * scoped.
 */
package de.miritra.gdirekt.app.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.miritra.gdirekt.app.domain.repositories.MyConversationRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ConversationRepository;

import javax.inject.Provider;

/**
 * @see DomainModule
 */
public final class DomainModule_ProvideConversationRepositoryFactory
    implements Factory<ConversationRepository> {
  private final DomainModule module;
  /**
   * Supplies the concrete repository that the module method receives; it is asked once per get().
   */
  private final Provider<MyConversationRepository> repositoryProvider;

  public DomainModule_ProvideConversationRepositoryFactory(
      DomainModule module,
      Provider<MyConversationRepository> repositoryProvider) {  
    // Java asserts run only when enabled. With them off, a null argument is stored and fails later
    // with NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConversationRepository get() {  
    // The @Provides method is not @Nullable, so a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideConversationRepository(repositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the result typed as Factory, so callers see only
   * the bound type.
   */
  public static Factory<ConversationRepository> create(
      DomainModule module,
      Provider<MyConversationRepository> repositoryProvider) {  
    return new DomainModule_ProvideConversationRepositoryFactory(module, repositoryProvider);
  }
}
