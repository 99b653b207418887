/*
 * Fills a NotificationDismissedReceiver's two injected fields from the providers handed to
 * create() or the constructor. Each injectMembers call asks each provider once. The receiver runs
 * this through its component in onReceive before it touches either field.
 */
package de.miritra.gdirekt.app.utils;

import android.app.NotificationManager;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.ConversationRepository;

import javax.inject.Provider;

/**
 * Sets the receiver's conversationRepository and notificationManager fields after the receiver is
 * created, so neither field can be private.
 */
public final class NotificationDismissedReceiver_MembersInjector implements MembersInjector<NotificationDismissedReceiver> {
  private final Provider<ConversationRepository> conversationRepositoryProvider;
  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null provider is stored here and
   * fails later, when injectMembers calls its get().
   */
  public NotificationDismissedReceiver_MembersInjector(Provider<ConversationRepository> conversationRepositoryProvider, Provider<NotificationManager> notificationManagerProvider) {
    assert conversationRepositoryProvider != null;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<NotificationDismissedReceiver> create(Provider<ConversationRepository> conversationRepositoryProvider, Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationDismissedReceiver_MembersInjector(conversationRepositoryProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(NotificationDismissedReceiver instance) {
    // A null receiver is rejected with a message instead of failing at the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls both providers again, so the provider bindings decide whether the
    // receiver gets a shared instance or a fresh one.
    instance.conversationRepository = conversationRepositoryProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
  }
}
