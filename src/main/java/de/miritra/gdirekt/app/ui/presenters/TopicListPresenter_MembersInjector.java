/*
 * Fills the four @Inject fields of a TopicListPresenter from providers stored at construction.
 * Each injectMembers call asks every provider again, so whether objects are shared depends on the
 * providers. The factory calls injectMembers right after the no-argument constructor.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Context;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.ConversationRepository;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.utils.EventBus;

import javax.inject.Provider;

public final class TopicListPresenter_MembersInjector
    implements MembersInjector<TopicListPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public TopicListPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    // These null checks are asserts, so they are checked only when Java assertions are enabled at
    // run time.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert conversationRepositoryProvider != null;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TopicListPresenter> create(
      Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new TopicListPresenter_MembersInjector(
        contextProvider, navigatorProvider, conversationRepositoryProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(TopicListPresenter instance) {
    // A null target is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because the presenter's fields have package access and this class is
    // in the same package.
    instance.context = contextProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.conversationRepository = conversationRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
