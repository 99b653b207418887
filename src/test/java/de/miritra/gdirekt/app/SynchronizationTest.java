/*
 * Starts the main activity from the package's launch intent against a new server and checks what
 * synchronization leaves behind: row counts and the website after the first sync, server deletions
 * gone after a resync, and an update dialog when the server demands a newer API version. Each
 * check polls the main looper through idleUntil, since the sync and the UI finish asynchronously.
 * The tall screen qualifier gives the grid room to lay out its tiles.
 */
package de.miritra.gdirekt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.database.DatabaseHelper;
import de.miritra.gdirekt.app.ui.activities.MainActivity;
import de.miritra.gdirekt.app.ui.activities.SettingsActivity;
import de.miritra.gdirekt.app.ui.models.AppointmentItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.server.ApiServer;

/** The synchronization jobs: first sync on start, resync from the settings, update required. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class SynchronizationTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstSyncOnStartFillsTheDatabaseAndTheAppointmentTile() throws Exception {
        // Only this test binds the install to the seeded tenant, so its sync runs as that tenant.
        TestSupport.useTenantInstall();
        final Activity activity = start();
        TestSupport.idleUntil(() -> "Heating maintenance".equals(appointmentTileSubject(activity)));

        String[] tables = {"contacts", "contact_categories", "contact_category_relationships", "emergency_contacts",
                "emergency_contact_categories", "emergency_contact_category_relationships", "announcements",
                "office_hours", "additional_free_times", "holidays", "damage_categories", "appointments", "topics",
                "messages", "attachments", "users"};
        // The counts are boxed so that Arrays.asList builds a list that compares equal, element by
        // element, to the expected list.
        Integer[] counts = new Integer[tables.length];
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        for (int i = 0; i < tables.length; i++) {
            try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + tables[i], null)) {
                cursor.moveToFirst();
                counts[i] = cursor.getInt(0);
            }
        }
        // The counts line up with the tables array, e.g. 4 contacts, 3 contact categories, 3
        // appointments and 3 users.
        assertEquals(Arrays.asList(4, 3, 5, 5, 3, 7, 3, 2, 1, 2, 4, 3, 2, 5, 2, 3), Arrays.asList(counts));
        assertEquals("https://www.example.org", TestSupport.component().clientRepository().loadWebsite());
    }

    @Test
    public void resyncFromTheSettingsMenuDropsWhatTheServerDeleted() throws Exception {
        Activity main = start();
        TestSupport.idleUntil(() -> TestSupport.component().contactRepository().hasContacts());
        // These records are deleted only after the first sync has stored them, so the resync has
        // to drop existing rows.
        server.delete("contacts", 2L);
        server.delete("announcements", 3L);

        shadowOf(main).clickMenuItem(R.id.menu_settings);
        // Robolectric records the started activity instead of running it, so the settings screen
        // is built from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(settings).clickMenuItem(R.id.menu_resync);
        final View decor = settings.getWindow().getDecorView();
        TestSupport.idleUntil(() -> {
            // The snackbar's text view is absent until the snackbar is shown, so the poll checks
            // for null first.
            TextView snackbar = (TextView) decor.findViewById(android.support.design.R.id.snackbar_text);
            return snackbar != null && snackbar.getText().toString().equals(settings.getString(R.string.message_resynchronize_success));
        });

        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertFalse(helper.getContactDao().idExists(2L));
        // One of the four contacts and one of the three announcements are gone.
        assertEquals(3, helper.getContactDao().countOf());
        assertFalse(helper.getAnnouncementDao().idExists(3L));
        assertEquals(2, helper.getAnnouncementDao().countOf());
    }

    @Test
    public void serverAboveTheAppsApiVersionGivesTheUpdateRequiredDialog() throws Exception {
        // This is set higher than the app's API version, so the first sync ends in the
        // update-required path.
        server.setMinimumApiVersion(4);
        start();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(dialog.getContext().getString(R.string.error_update_required_title),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(dialog.getContext().getString(R.string.error_update_required_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    private static Activity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static String appointmentTileSubject(Activity activity) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        int item = 0;
        // Finds the index of the first appointment tile in the main items; if there is none, the
        // loop runs past the array's end.
        while (!(ClientConfig.MAIN_ITEMS[item] instanceof AppointmentItem))
            item++;
        // The adapter puts spanCount positions before the main items, so with a span of 2 and the
        // tile at index 1 the holder is at position 3.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(
                ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount() + item);
        // The holder is null until that position is laid out, which makes the caller's poll try
        // again.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tile_subject)).getText().toString();
    }
}
