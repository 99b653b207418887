/*
 * Robolectric tests of the appointment reminder: after appointment pushes, the app sets an
 * RTC_WAKEUP alarm the configured number of minutes before the next coming appointment, the alarm
 * starts NotificationService, which posts the reminder, and BootReceiver sets the alarm again
 * after a boot. Pushes and notification waits go through a PushTest instance, the interval is
 * written to the default shared preferences under reminder_interval, and the shadow AlarmManager
 * and BootReceiver's enabled state are read to check each outcome.
 */
package de.miritra.gdirekt.app;

import static de.miritra.gdirekt.app.PushTest.DAY;
import static de.miritra.gdirekt.app.PushTest.date;
import static de.miritra.gdirekt.app.PushTest.format;
import static de.miritra.gdirekt.app.PushTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.models.input.Appointment;
import de.miritra.gdirekt.app.ui.activities.AppointmentActivity;
import de.miritra.gdirekt.app.utils.BootReceiver;
import de.miritra.gdirekt.app.utils.NotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Date;

import stubs.server.ApiServer;

/** The appointment reminder: the alarm before the next appointment, its notification, boot and "none". */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /** Its helpers deliver pushes as GCM does and read the notifications. */
    private final PushTest gcm = new PushTest();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void alarmBeforeTheNextAppointmentShowsTheReminder() throws Exception {
        TestSupport.useTenantInstall();
        assertEquals("success", TestSupport.synchronize());
        // 30 minutes, so the alarm is expected 30 × 60,000 = 1,800,000 ms before the appointment.
        setInterval("30");
        Appointment next = TestSupport.component().appointmentRepository().loadNextAppointment();
        assertEquals("Heating maintenance", next.getSubject());

        // A push that moves another appointment re-arms the reminder for the next one.
        gcm.push("appointment_changed", json("id", 2, "moment", date(8 * DAY), "subject", "Meter reading"));
        gcm.awaitNotification(2, app.getString(R.string.notification_appointment_changed_title));
        // Appointment 2 moved eight days out does not change which appointment is next, so the
        // alarm still targets Heating maintenance.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(next.getMoment().getTime() - 30 * 60 * 1000, alarm.triggerAtTime);

        // Sending the alarm's intent only records the service start; the test builds and runs
        // NotificationService itself.
        alarm.operation.send();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        // The reminder uses id 6 and names the formatted moment and the subject.
        Notification reminder = gcm.awaitNotification(6, app.getString(R.string.notification_appointment_reminder_title),
                app.getString(R.string.notification_appointment_reminder_text, format(next.getMoment()), "Heating maintenance"));
        Intent target = PushTest.target(reminder);
        assertEquals(AppointmentActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getBooleanExtra("notification", false));
    }

    @Test
    public void bootSetsTheAlarmAgainAndNoneOrNoComingAppointmentCancelsIt() throws Exception {
        // The past one is ignored, and id 2 at two days comes before id 3 at five days; pushing
        // them out of order shows the next one is chosen by moment.
        gcm.push("appointment_changed", json("id", 1, "moment", date(-DAY), "subject", "Past"));
        gcm.push("appointment_changed", json("id", 3, "moment", date(5 * DAY), "subject", "Later"));
        gcm.push("appointment_changed", json("id", 2, "moment", date(2 * DAY), "subject", "Next"));
        TestSupport.idleUntil(() -> TestSupport.component().appointmentRepository().loadOneById(2) != null);
        long moment = TestSupport.component().appointmentRepository().loadOneById(2).getMoment().getTime();
        // The default interval is an hour.
        TestSupport.idleUntil(() -> alarms().peekNextScheduledAlarm() != null
                && alarms().peekNextScheduledAlarm().triggerAtTime == moment - 60 * 60 * 1000);
        // Exactly one alarm, and BootReceiver is enabled while a reminder is pending.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState());

        // A reboot drops the alarm; BootReceiver sets it again.
        alarmManager().cancel(alarms().peekNextScheduledAlarm().operation);
        // 1440 minutes is a day, so after the boot the trigger is moment minus 86,400,000 ms.
        setInterval("1440");
        boot();
        assertEquals(moment - 24 * 60 * 60 * 1000, alarms().peekNextScheduledAlarm().triggerAtTime);

        // -1 turns the reminder off: the boot leaves no alarm and BootReceiver is disabled.
        setInterval("-1");
        boot();
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState());

        // With BootReceiver off, the next appointment push sets the alarm again.
        setInterval("15");
        // Appointment 3 moved to six days still leaves id 2 next; the 15-minute interval gives
        // moment minus 900,000 ms, and BootReceiver is enabled again.
        gcm.push("appointment_changed", json("id", 3, "moment", date(6 * DAY), "subject", "Later"));
        TestSupport.idleUntil(() -> alarms().peekNextScheduledAlarm() != null);
        assertEquals(moment - 15 * 60 * 1000, alarms().peekNextScheduledAlarm().triggerAtTime);
        Date later = TestSupport.component().appointmentRepository().loadOneById(3).getMoment();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState());
        // Deleting both coming appointments leaves only the past one, so the alarm is cancelled
        // and BootReceiver disabled; the last removal notification names appointment 3's moment.
        gcm.push("appointment_deleted", "2");
        gcm.push("appointment_deleted", "3");
        gcm.awaitNotification(2, app.getString(R.string.notification_appointment_removed_title),
                app.getString(R.string.notification_appointment_removed_text, format(later)));
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState());
    }

    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast, so the receiver has set or cleared the
        // alarm before the next assertion.
        shadowOf(app.getMainLooper()).idle();
    }

    private void setInterval(String minutes) {
        // The interval is stored as a string of minutes; commit writes at once, so the next push
        // or boot reads the new value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("reminder_interval", minutes).commit();
    }

    private int bootReceiverState() {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReceiver.class));
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(alarmManager());
    }
}
