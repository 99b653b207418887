/*
 * Shows a reminder notification for the next appointment each time the service is started.
 * onCreate injects the repository and the notification manager, and the base class calls
 * onHandleIntent on its worker thread only after that. onHandleIntent loads the next appointment,
 * puts its time and subject into the text, and posts a notification that opens AppointmentActivity
 * on top of its parent stack. Nothing is posted when there is no next appointment.
 */
package de.miritra.gdirekt.app.utils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.MainApplication;
import de.miritra.gdirekt.app.domain.models.input.Appointment;
import de.miritra.gdirekt.app.domain.repositories.interfaces.AppointmentRepository;
import de.miritra.gdirekt.app.ui.activities.AppointmentActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Started by the reminder alarm that AlarmUtils sets before the next appointment. Shows the
 * reminder for that appointment under its own id (6), apart from the appointment-changed
 * notification (2).
 */
public class NotificationService extends IntentService {
    @Inject
    AppointmentRepository appointmentRepository;

    @Inject
    NotificationManager notificationManager;

    public NotificationService() {
        super("NotificationService");
    }

    @Override
    public void onCreate() {
        // super.onCreate() goes first, then injection, so both fields are set before any intent
        // reaches onHandleIntent.
        super.onCreate();
        ((MainApplication) getApplication()).component().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The alarm was set for the next appointment, which is still the first one not yet begun.
        Appointment appointment = appointmentRepository.loadNextAppointment();
        // A null result posts nothing and leaves any reminder already showing in place.
        if (appointment == null) {
            return;
        }

        // The fixed pattern and German locale give day.month.year and 24-hour time whatever locale
        // the device uses.
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
        String text = getString(R.string.notification_appointment_reminder_text,
                timeFormat.format(appointment.getMoment()), appointment.getSubject());

        // Auto-cancel removes the reminder once it is tapped. Private visibility hides its content
        // on a secure lock screen.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.primary))
                .setContentTitle(getString(R.string.notification_appointment_reminder_title))
                .setContentText(text)
                .setAutoCancel(true)
                .setVisibility(Notification.VISIBILITY_PRIVATE);

        Intent appointmentActivityIntent = new Intent(this, AppointmentActivity.class);
        // Marks the start as coming from a notification.
        appointmentActivityIntent.putExtra("notification", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds the parents declared for AppointmentActivity, so Back from the opened screen goes
        // to them instead of leaving the app.
        stackBuilder.addParentStack(AppointmentActivity.class);
        stackBuilder.addNextIntent(appointmentActivityIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder and
        // updates its extras each time.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // A reminder still showing under id 6 is replaced, not joined by a second one.
        notificationManager.notify(6, builder.build());
    }
}
