/*
 * Drives the settings screen after a new server has been started and one full sync has run as the
 * seeded tenant install. The push checkboxes are tapped through the screen's own item-click path,
 * and each change is checked against the switches the server recorded. The resync menu must move
 * the stored sync timestamp forward, and a tap with the server stopped must leave the box as it
 * was. The reminder list is driven through its dialog, then the boot receiver is run by hand to
 * check the alarm it schedules.
 */
package de.miritra.gdirekt.app;

import static de.miritra.gdirekt.app.TestSupport.component;
import static de.miritra.gdirekt.app.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.activities.SettingsActivity;
import de.miritra.gdirekt.app.utils.BootReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import stubs.server.ApiServer;

/** The settings screen against the server stand-in, and the reminder rules that read its choice. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
        TestSupport.useTenantInstall();
        // Setup fails unless the sync answers "success", so both tests can use the tenant's synced
        // data, such as the next appointment read in the reminder test.
        assertEquals("success", TestSupport.synchronize());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pushSwitchesReachTheServerAndResyncAndVersionShow() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        PreferenceScreen screen = settings.getPreferenceScreen();
        assertEquals("1.0", screen.findPreference("version").getSummary().toString());

        CheckBoxPreference announcement = (CheckBoxPreference) screen.findPreference("push_announcement");
        CheckBoxPreference message = (CheckBoxPreference) screen.findPreference("push_message");
        assertTrue(announcement.isChecked() && message.isChecked());
        click(screen, "push_announcement");
        // Waits for the server round trip: the box must show the new value and take taps again
        // before the recorded switch is read.
        idleUntil(() -> !announcement.isChecked() && announcement.isEnabled());
        // The server keys switches as install id, slash, kind; the message switch has not been
        // sent yet, so its entry is still null.
        assertEquals(Boolean.FALSE, server.getPushSwitches().get(TestSupport.TENANT_INSTALL_ID + "/announcement"));
        assertNull(server.getPushSwitches().get(TestSupport.TENANT_INSTALL_ID + "/message"));
        click(screen, "push_message");
        idleUntil(() -> !message.isChecked());
        assertEquals(Boolean.FALSE, server.getPushSwitches().get(TestSupport.TENANT_INSTALL_ID + "/message"));
        click(screen, "push_message");
        idleUntil(() -> message.isChecked());
        assertEquals(Boolean.TRUE, server.getPushSwitches().get(TestSupport.TENANT_INSTALL_ID + "/message"));

        // -1 marks a missing timestamp; the check below needs the resync to write a strictly later
        // value.
        long synced = prefs().getLong("sync_timestamp", -1);
        shadowOf(settings).clickMenuItem(R.id.menu_resync);
        idleUntil(() -> settings.getString(R.string.message_resynchronize_success).equals(AccountTest.snackbar(settings)));
        assertTrue(prefs().getLong("sync_timestamp", -1) > synced);

        // with the server gone the switch stays as it was and the screen says so
        server.stop();
        // The announcement box is unchecked here, so this tap tries to switch it on, and that must
        // fail with no server.
        click(screen, "push_announcement");
        idleUntil(() -> settings.getString(R.string.message_push_activate_error).equals(AccountTest.snackbar(settings)));
        assertFalse(announcement.isChecked());
        assertTrue(announcement.isEnabled());
    }

    @Test
    public void reminderChosenFromTheResourceListSetsTheAlarm() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        ListPreference reminder = (ListPreference) settings.getPreferenceScreen().findPreference("reminder_interval");
        assertArrayEquals(new String[]{"No reminder", "15 minutes before", "30 minutes before", "1 hour before",
                "2 hours before", "24 hours before", "2 days before", "1 week before"}, reminder.getEntries());
        assertEquals("60", reminder.getValue());

        // Index 6 is "2 days before", stored as "2880" minutes.
        choose(settings.getPreferenceScreen(), 6);
        assertEquals("2880", prefs().getString("reminder_interval", null));
        assertEquals(2880, component().reminderRepository().getReminderInterval());
        long moment = component().appointmentRepository().loadNextAppointment().getMoment().getTime();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
        // The receiver is called directly with a boot intent, which makes it schedule the reminder
        // from the stored interval.
        new BootReceiver().onReceive(settings, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // 2880 minutes × 60 × 1000 = 172,800,000 ms, so the alarm fires two days before the
        // appointment.
        assertEquals(moment - 2880 * 60 * 1000L, alarms.peekNextScheduledAlarm().triggerAtTime);

        // Index 0 is "No reminder", so after the next boot run no alarm is queued.
        choose(settings.getPreferenceScreen(), 0);
        new BootReceiver().onReceive(settings, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    /** Taps the preference row with that key, as the list view does. */
    private static void click(PreferenceScreen screen, String key) {
        // Sends the click to the adapter position whose item is the same preference object as the
        // one with that key; an unknown key does nothing.
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == screen.findPreference(key)) {
                screen.onItemClick(null, null, i, 0);
            }
        }
    }

    /** Picks an entry in the reminder list's dialog; the dialog's window is drawn before and after. */
    private static void choose(PreferenceScreen screen, int index) {
        click(screen, "reminder_interval");
        // Lets one second of main-looper time pass so the dialog opened by the click is showing
        // before an item is picked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        // Runs the looper again so the pick is stored and its listeners have run before the caller
        // reads preferences.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
