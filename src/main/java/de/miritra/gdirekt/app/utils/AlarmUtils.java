/*
 * Keeps one reminder alarm in step with stored data: updateAlarm reads the reminder interval and
 * the next appointment from the two repositories, then either cancels the alarm and disables
 * BootReceiver, or schedules a wake-up alarm before the appointment and enables BootReceiver. The
 * PendingIntent for NotificationService is rebuilt on each call with the same request code and
 * intent, so every call replaces or cancels the same alarm. The alarm only changes when
 * updateAlarm runs, so it reflects the repository state at the time of the last call.
 */
package de.miritra.gdirekt.app.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import de.miritra.gdirekt.app.domain.models.input.Appointment;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ReminderRepository;

import javax.inject.Inject;

public class AlarmUtils {

    private Context context;
    private AlarmManager alarmManager;

    private ReminderRepository reminderRepository;
    private AppointmentRepository appointmentRepository;

    @Inject
    public AlarmUtils(
            Context context,
            AlarmManager alarmManager,
            ReminderRepository reminderRepository,
            AppointmentRepository appointmentRepository)
    {
        this.context = context;
        this.alarmManager = alarmManager;
        this.reminderRepository = reminderRepository;
        this.appointmentRepository = appointmentRepository;
    }

    public void updateAlarm() {
        int reminderInterval = reminderRepository.getReminderInterval();

        Intent i = new Intent(context, NotificationService.class);
        // FLAG_CANCEL_CURRENT drops any existing PendingIntent with request code 12345 and this
        // intent before creating a new one; both cancel and the set calls below match on that
        // request code and intent.
        PendingIntent pi = PendingIntent.getService(context, 12345, i, PendingIntent.FLAG_CANCEL_CURRENT);

        Appointment nextAppointment = appointmentRepository.loadNextAppointment();

        // A negative interval or no upcoming appointment means no reminder, so the alarm is
        // cancelled and the boot receiver is switched off so that it no longer receives
        // broadcasts.
        if(nextAppointment == null || reminderInterval < 0) {
            alarmManager.cancel(pi);

            ComponentName receiver = new ComponentName(context, BootReceiver.class);
            PackageManager pm = context.getPackageManager();

            if(pm != null) {
                pm.setComponentEnabledSetting(
                        receiver,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                );
            }
        } else {
            // The interval is in minutes, e.g. 30 gives 30 * 60 * 1000 = 1,800,000 ms before the
            // appointment, and 0 fires at the appointment itself. The product is computed in int
            // before the subtraction, so it stays exact only up to 35,791 minutes.
            long timeReminder = nextAppointment.getMoment().getTime() - reminderInterval * 60 * 1000;

            // From API 19 on, set may be deferred by the system, so setExact is used there; older
            // versions use set, which fires at the given time.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeReminder, pi);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeReminder, pi);
            }

            // With an active reminder the boot receiver is enabled; DONT_KILL_APP keeps the
            // running process alive while the component state changes.
            ComponentName receiver = new ComponentName(context, BootReceiver.class);
            PackageManager pm = context.getPackageManager();

            if(pm != null) {
                pm.setComponentEnabledSetting(
                        receiver,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                );
            }
        }
    }
}
