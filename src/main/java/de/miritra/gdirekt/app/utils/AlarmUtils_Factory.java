/*
 * Builds AlarmUtils instances for the Dagger graph: the four providers are stored once, and get()
 * asks each for a value on every call and passes them to the AlarmUtils constructor in its
 * parameter order. create is a static shortcut to the constructor.
 */
package de.miritra.gdirekt.app.utils;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ReminderRepository;

import javax.inject.Provider;

public final class AlarmUtils_Factory implements Factory<AlarmUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<AppointmentRepository> appointmentRepositoryProvider;

  public AlarmUtils_Factory(
      Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider fails later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert alarmManagerProvider != null;
    this.alarmManagerProvider = alarmManagerProvider;
    assert reminderRepositoryProvider != null;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    assert appointmentRepositoryProvider != null;
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
  }

  @Override
  public AlarmUtils get() {
    // Each call builds a new AlarmUtils; whether its dependencies are shared between calls depends
    // only on the providers passed in.
    return new AlarmUtils(
        contextProvider.get(),
        alarmManagerProvider.get(),
        reminderRepositoryProvider.get(),
        appointmentRepositoryProvider.get());
  }

  public static Factory<AlarmUtils> create(
      Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider) {
    return new AlarmUtils_Factory(contextProvider, alarmManagerProvider, reminderRepositoryProvider, appointmentRepositoryProvider);
  }
}
