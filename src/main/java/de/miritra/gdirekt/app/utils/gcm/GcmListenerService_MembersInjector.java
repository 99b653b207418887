/*
 * Injects GcmListenerService's eight dependencies as Lazy wrappers around stored providers. The
 * constructor and create() only store the providers. injectMembers wraps each provider in a
 * DoubleCheckLazy and assigns it to the matching field, so no provider is called during injection
 * itself. A dependency is created only when the service first calls get() on that field.
 */
package de.miritra.gdirekt.app.utils.gcm;

import android.app.NotificationManager;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import de.miritra.gdirekt.app.domain.repositories.interfaces.AnnouncementRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ConversationRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.utils.AlarmUtils;
import de.miritra.gdirekt.app.utils.EventBus;

import javax.inject.Provider;

/**
 * Each injection assigns a new Lazy to each of the eight fields; a dependency is resolved on its
 * Lazy's first get(), so a push that needs only some of them creates only those.
 */
public final class GcmListenerService_MembersInjector implements MembersInjector<GcmListenerService> {
  /**
   * One provider per injected field. Each is kept for the injector's lifetime and wrapped anew on
   * every injectMembers call.
   */
  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<AppointmentRepository> appointmentRepositoryProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AlarmUtils> alarmUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  public GcmListenerService_MembersInjector(
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AlarmUtils> alarmUtilsProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts run only when assertions are enabled. Without that, a null provider is stored
    // and fails later, on the first get() of its Lazy.
    assert conversationRepositoryProvider != null;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    assert appointmentRepositoryProvider != null;
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    assert announcementRepositoryProvider != null;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    assert userDataRepositoryProvider != null;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert alarmUtilsProvider != null;
    this.alarmUtilsProvider = alarmUtilsProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static entry point that passes the eight providers straight to the constructor.
   */
  public static MembersInjector<GcmListenerService> create(
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<AlarmUtils> alarmUtilsProvider,
      Provider<EventBus> eventBusProvider) {
    return new GcmListenerService_MembersInjector(
        conversationRepositoryProvider,
        appointmentRepositoryProvider,
        announcementRepositoryProvider,
        userDataRepositoryProvider,
        notificationManagerProvider,
        gsonProvider,
        alarmUtilsProvider,
        eventBusProvider);
  }

  /**
   * Each call assigns new Lazies. Injecting the same service twice drops any instance the earlier
   * Lazies had cached.
   */
  @Override
  public void injectMembers(GcmListenerService instance) {
    // A null instance fails here, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheckLazy calls its provider at most once and caches the result under double-checked
    // locking. Concurrent get() calls on one Lazy all see the same instance.
    instance.conversationRepository = DoubleCheckLazy.create(conversationRepositoryProvider);
    instance.announcementRepository = DoubleCheckLazy.create(announcementRepositoryProvider);
    instance.appointmentRepository = DoubleCheckLazy.create(appointmentRepositoryProvider);
    instance.userDataRepository = DoubleCheckLazy.create(userDataRepositoryProvider);
    instance.eventBus = DoubleCheckLazy.create(eventBusProvider);
    instance.notificationManager = DoubleCheckLazy.create(notificationManagerProvider);
    instance.alarmUtils = DoubleCheckLazy.create(alarmUtilsProvider);
    // Assignment order differs from the parameter order. This has no effect, because nothing is
    // resolved here.
    instance.gson = DoubleCheckLazy.create(gsonProvider);
  }
}
