package de.miritra.gdirekt.app.utils;

import android.app.NotificationManager;

import dagger.MembersInjector;

import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;

import javax.inject.Provider;

/**
 * Sets the service's appointmentRepository and notificationManager fields after the service is
 * created, so neither field can be private.
 */
public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<AppointmentRepository> appointmentRepositoryProvider;
  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationService_MembersInjector(Provider<AppointmentRepository> appointmentRepositoryProvider, Provider<NotificationManager> notificationManagerProvider) {
    assert appointmentRepositoryProvider != null;
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<NotificationService> create(Provider<AppointmentRepository> appointmentRepositoryProvider, Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationService_MembersInjector(appointmentRepositoryProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(NotificationService instance) {
    // A null service is rejected with a message instead of failing at the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appointmentRepository = appointmentRepositoryProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
  }
}
