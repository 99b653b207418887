/*
 * Robolectric tests for the main screen: its grid of tiles, the header image and the toolbar menu.
 * Each test checks which screen, dialog or snackbar an action produces, with and without sync,
 * network or user data. Tiles are found by adapter position, shifted past the first span-count
 * positions of the grid. The stub server is started only by the tests that need it, so the
 * teardown stops it only when it was set. dialogMessage and snackbars are package-visible and are
 * also used by InformationTest.
 */
package de.miritra.gdirekt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.activities.AnnouncementListActivity;
import de.miritra.gdirekt.app.ui.activities.AppointmentActivity;
import de.miritra.gdirekt.app.ui.activities.ContactActivity;
import de.miritra.gdirekt.app.ui.activities.DamageReportActivity;
import de.miritra.gdirekt.app.ui.activities.DisclaimerActivity;
import de.miritra.gdirekt.app.ui.activities.EmergencyContactActivity;
import de.miritra.gdirekt.app.ui.activities.LegalNoticeActivity;
import de.miritra.gdirekt.app.ui.activities.LoginActivity;
import de.miritra.gdirekt.app.ui.activities.MainActivity;
import de.miritra.gdirekt.app.ui.activities.SettingsActivity;
import de.miritra.gdirekt.app.ui.activities.TopicListActivity;
import de.miritra.gdirekt.app.ui.activities.UserDataActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class MainScreenTest {
    /**
     * Stays null in the test that points the app at an unreachable API.
     */
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    @Test
    public void eachTileTheHeaderAndTheMenuOpenTheirScreens() throws Exception {
        server = TestSupport.startServer();
        TestSupport.useTenantInstall();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The disclaimer menu item becomes visible only after a successful sync (the next test
        // shows it stays hidden otherwise), so this waits for the sync.
        TestSupport.idleUntil(() -> menu.findItem(R.id.menu_disclaimer).isVisible());

        // Indexed by tile; null marks tiles 2 and 3, which start no activity.
        Class<?>[] screens = {TopicListActivity.class, AnnouncementListActivity.class, null, null, ContactActivity.class,
                DamageReportActivity.class, UserDataActivity.class, AppointmentActivity.class, EmergencyContactActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tile(activity, i).performClick();
            assertEquals(screens[i] == null ? null : screens[i].getName(), nextScreen(activity));
        }
        // The appointments tile shows the subject of the next appointment.
        assertEquals("Heating maintenance", ((TextView) tile(activity, 7).findViewById(R.id.tile_subject)).getText().toString());

        // The header image opens the website in a browser through an ACTION_VIEW intent.
        activity.findViewById(R.id.header_image).performClick();
        Intent website = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://www.example.org", website.getDataString());

        int[] items = {R.id.menu_settings, R.id.menu_notice, R.id.menu_disclaimer};
        Class<?>[] menuScreens = {SettingsActivity.class, LegalNoticeActivity.class, DisclaimerActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Runs each menu item as if it had been chosen from the toolbar.
            menu.performIdentifierAction(items[i], 0);
            assertEquals(menuScreens[i].getName(), nextScreen(activity));
        }
    }

    @Test
    public void locksAnswerWithDialogSnackbarOrNothingAndNoDisclaimerWithoutSync() throws Exception {
        // Nothing answers there: the first sync fails, so no contacts, no emergency contacts, no disclaimer, logged out.
        System.setProperty("gdirekt.api", "http://127.0.0.1:1/api");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failed first sync is reported through a snackbar.
        TestSupport.idleUntil(() -> snackbars(activity).contains(activity.getString(R.string.message_webservice_error)));
        assertFalse(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_disclaimer).isVisible());

        tile(activity, 4).performClick(); // contacts
        tile(activity, 8).performClick(); // emergency
        // Without synced data, the contacts and emergency tiles neither open a screen nor show a
        // dialog.
        assertNull(nextScreen(activity));
        assertNull(ShadowDialog.getLatestDialog());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after simulating offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tile(activity, 5).performClick(); // damage report: ONLINE before USER_DATA
        TestSupport.idleUntil(() -> snackbars(activity).contains(activity.getString(R.string.message_connection_error)));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Online but logged out, the tile asks for user data instead of opening its screen.
        tile(activity, 7).performClick(); // appointments
        assertEquals(activity.getString(R.string.message_user_data_needed), dialogMessage());
        Dialog appointmentDialog = ShadowDialog.getLatestDialog();
        tile(activity, 0).performClick(); // topics
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each refused tile opens a new dialog instead of reusing the previous one.
        assertNotSame(appointmentDialog, dialog);
        assertEquals(activity.getString(R.string.message_user_data_needed), dialogMessage());
        // While the dialog is shown, no screen has been started.
        assertNull(nextScreen(activity));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog leads to the login screen.
        assertEquals(LoginActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void offlineStartSyncsWhenOnlineAfterARecreationAndARebuiltViewShowsTheTiles() throws Exception {
        server = TestSupport.startServer();
        TestSupport.useTenantInstall();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The app starts offline and is then recreated, so the sync has to begin after the
        // recreation.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.recreate();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Pausing and resuming once online starts the sync; the sync_timestamp preference changes
        // from its default of -1 once the sync is done.
        main.pause().resume();
        TestSupport.idleUntil(() -> PreferenceManager.getDefaultSharedPreferences(main.get()).getLong("sync_timestamp", -1) != -1);

        FragmentManager fragments = main.get().getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentById(R.id.container);
        // Detaching and reattaching the fragment rebuilds its view, which then has to show the
        // tile grid again.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        TestSupport.idleUntil(() -> ((RecyclerView) main.get().findViewById(R.id.recycler)).getAdapter() != null);
        // Runs the activity through to destruction after the checks.
        main.pause().stop().destroy();
    }

    static String dialogMessage() {
        // Reads the standard message view of the most recently shown dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static View tile(Activity activity, int index) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        int spanCount = ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount();
        // The first spanCount adapter positions come before the tiles, so tile 0 is at position
        // spanCount.
        return recycler.findViewHolderForAdapterPosition(spanCount + index).itemView;
    }

    private static String nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each call sees only activities started
        // since the previous call; null means none.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The texts of the snackbars in the activity's window. */
    static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Walks the whole view tree recursively and collects the text of every snackbar_text view.
        if (view.getId() == android.support.design.R.id.snackbar_text)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
