/*
 * Robolectric tests for the information screens (announcements, contacts, emergency contacts,
 * appointments, legal notice and disclaimer), each run against a stub API server that is started
 * before and stopped after every test. A test changes the server's records, calls
 * TestSupport.synchronize to pull them into the app, then builds the activity and reads its
 * RecyclerView through the shared row helpers. Clicks are checked through the intent they start,
 * or through the dialog and snackbar helpers of MainScreenTest. Record changes take effect only
 * after the next synchronize, so a change made after syncing leaves the app out of step with the
 * server. That gap is how the failed recall is provoked.
 */
package de.miritra.gdirekt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.ui.activities.AnnouncementDetailActivity;
import de.miritra.gdirekt.app.ui.activities.AnnouncementListActivity;
import de.miritra.gdirekt.app.ui.activities.AppointmentActivity;
import de.miritra.gdirekt.app.ui.activities.ContactActivity;
import de.miritra.gdirekt.app.ui.activities.DisclaimerActivity;
import de.miritra.gdirekt.app.ui.activities.EmergencyContactActivity;
import de.miritra.gdirekt.app.ui.activities.InquiryActivity;
import de.miritra.gdirekt.app.ui.activities.LegalNoticeActivity;
import de.miritra.gdirekt.app.ui.activities.LicensesActivity;
import de.miritra.gdirekt.app.ui.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import stubs.server.ApiServer;

/** Announcements, contacts, emergency contacts, appointments, legal notice and disclaimer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class InformationTest {
    /**
     * Order matters: for each row, rows takes the first of these ids that the row contains.
     * Category headers, contacts, announcements and appointments each carry one of them.
     */
    private static final int[] ROW_TEXTS = {R.id.contact_category, R.id.contact_name, R.id.title, R.id.appointment_subject};
    /**
     * Expected rows inside office hours: each category header is followed by its contacts, so a
     * name such as "Service desk" appears once per category.
     */
    private static final List<String> OFFICE = Arrays.asList("Heating and water", "Caretaker on duty", "Service desk",
            "Electricity", "Service desk", "Locks and doors", "Service desk");
    /**
     * Expected rows outside office hours, when each category lists its out-of-hours service
     * instead.
     */
    private static final List<String> OUTSIDE = Arrays.asList("Heating and water", "Heating and plumbing emergency service",
            "Electricity", "Electrician on call", "Locks and doors", "Locksmith");
    /**
     * A fresh stub server for each test.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void announcementsNewestFirstAndMoreOpensTheSwipingPagerThere() throws Exception {
        // Cut down to the whole minute so the published time and the displayed "HH:mm" text match
        // exactly; for example 12:34:56.789 becomes 12:34:00.000.
        Date now = new Date(System.currentTimeMillis() / 60000 * 60000);
        server.put("announcements", json("{id: 4, title: 'Bicycle cellar', content: 'The cellar is <b>open</b>.',"
                + " imageName: 'announcement-1.png', publishedAt: '" + iso(now) + "'}"));
        TestSupport.synchronize();
        Activity list = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        // The announcement published now comes before the three older ones, so the list is sorted
        // newest first.
        assertEquals(Arrays.asList("Bicycle cellar", "Staircase cleaning", "Members' meeting", "Water shut-off"), rows(list));
        final View first = row(list, 0);
        // The HTML markup in the content is rendered away and only its text is shown.
        assertEquals("The cellar is open.", text(first, R.id.announcement_content));
        assertEquals(new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY).format(now), text(first, R.id.announcement_date));
        // The image loads asynchronously, so this waits while advancing the main looper's clock
        // instead of asserting at once.
        whileTimePasses(() -> ((ImageView) first.findViewById(R.id.image)).getDrawable() != null);
        // The last announcement has no image, and its image view is removed from the layout rather
        // than left empty.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.image).getVisibility());

        // Row 2 is "Members' meeting", and the detail pager must open on that announcement.
        row(list, 2).performClick();
        Intent more = shadowOf(list).getNextStartedActivity();
        assertEquals(AnnouncementDetailActivity.class.getName(), more.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class, more).setup().get();
        final ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        TestSupport.idleUntil(() -> "Members' meeting".equals(pageTitle(pager)));
        // The pager holds every announcement, not just the clicked one.
        assertEquals(4, pager.getAdapter().getCount());
        // A swipe to the next page from "Members' meeting" reaches the last announcement. Two
        // swipes back then reach the second one, so the pager order matches the list order.
        swipe(pager, -1);
        TestSupport.idleUntil(() -> "Water shut-off".equals(pageTitle(pager)));
        swipe(pager, 1);
        swipe(pager, 1);
        TestSupport.idleUntil(() -> "Staircase cleaning".equals(pageTitle(pager)));
    }

    @Test
    public void contactsGroupedByCategoryWithCallRecallAndInquiry() throws Exception {
        // The tenant install is needed for the logged-in actions below; it must be chosen before
        // synchronize so that its data is fetched.
        TestSupport.useTenantInstall();
        TestSupport.synchronize();
        Activity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // Category headers are interleaved with contacts, and a person may appear under more than
        // one category.
        assertEquals(Arrays.asList("Tenant services", "Maria Keller", "Reception", "Caretakers", "Thomas Brandt",
                "Management", "Maria Keller", "Sabine Roth"), rows(activity));

        // Row 1 is the first contact under "Tenant services"; calling only opens the dialer with
        // the number and does not place the call.
        click(activity, 1, R.id.contact_call);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+49 202 0000101", dial.getDataString());

        // A recall asks for confirmation first; the request reaches the server only after the
        // positive button is pressed.
        click(activity, 1, R.id.contact_recall);
        assertEquals(activity.getString(R.string.message_recall_confirmation), MainScreenTest.dialogMessage());
        positive();
        TestSupport.idleUntil(() -> MainScreenTest.snackbars(activity).contains(activity.getString(R.string.message_recall_success)));
        // The server records the recalled contact id (1) under the tenant install's id.
        assertEquals(Collections.singletonList(1L), server.getRecallRequests().get(TestSupport.TENANT_INSTALL_ID));

        // Row 7, "Sabine Roth", carries contact id 4 into the inquiry screen.
        click(activity, 7, R.id.contact_inquiry);
        Intent inquiry = shadowOf(activity).getNextStartedActivity();
        assertEquals(InquiryActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals(4L, inquiry.getLongExtra("contactId", 0));
    }

    @Test
    public void contactActionsNeedNetworkAndLoginAndReportAFailedRecall() throws Exception {
        // No tenant install is chosen here, so the app has no user data and the contact actions
        // ask for a login.
        TestSupport.synchronize();
        Activity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The result is ignored; the call only waits until every row is bound.
        rows(activity);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after simulating offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(activity, 1, R.id.contact_inquiry);
        TestSupport.idleUntil(() -> MainScreenTest.snackbars(activity).contains(activity.getString(R.string.message_connection_error)));
        // Offline, the connection snackbar appears and no dialog opens, so the network check runs
        // before the user-data check.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        click(activity, 1, R.id.contact_inquiry);
        assertEquals(activity.getString(R.string.message_user_data_needed), MainScreenTest.dialogMessage());
        Dialog inquiryDialog = ShadowDialog.getLatestDialog();
        click(activity, 1, R.id.contact_recall);
        // A second refused action opens a new dialog instead of reusing the first one.
        assertNotSame(inquiryDialog, ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.message_user_data_needed), MainScreenTest.dialogMessage());
        positive();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestSupport.useTenantInstall();
        TestSupport.synchronize();
        // Deleted on the server only after syncing, so the app still lists contact 4 (row 7) while
        // the server rejects its recall.
        server.delete("contacts", 4);
        click(activity, 7, R.id.contact_recall);
        positive();
        TestSupport.idleUntil(() -> MainScreenTest.snackbars(activity).contains(activity.getString(R.string.message_webservice_error)));
        // A failed recall leaves no recall entry at all for the tenant install.
        assertNull(server.getRecallRequests().get(TestSupport.TENANT_INSTALL_ID));
    }

    @Test
    public void emergencyContactsDuringOfficeHoursAndCall() throws Exception {
        // Office hours on all seven weekdays and across the whole day place the test inside office
        // hours.
        server.put("officeHours", json("{id: 1, weekdays: [0, 1, 2, 3, 4, 5, 6], start: '00:00', end: '23:59'}"));
        TestSupport.synchronize();
        Activity activity = Robolectric.buildActivity(EmergencyContactActivity.class).setup().get();
        assertEquals(OFFICE, rows(activity));
        // Tapping a contact row, here the caretaker under "Heating and water", dials its number
        // directly.
        row(activity, 1).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+49 202 0000102", dial.getDataString());
    }

    @Test
    public void officeHoursFreeTimesAndHolidaysDecideTheEmergencySet() throws Exception {
        // Converts Calendar's Sunday=1..Saturday=7 to Sunday=0..Saturday=6; for example Monday, 2,
        // gives (2+6)%7 = 1.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 6) % 7;
        // Office hours id 1 is moved to tomorrow and id 2 is removed, so no office hours cover
        // today.
        server.put("officeHours", json("{id: 1, weekdays: [" + (today + 1) % 7 + "], start: '00:00', end: '23:59'}"));
        server.delete("officeHours", 2);
        TestSupport.synchronize();
        assertEquals(OUTSIDE, rows(Robolectric.buildActivity(EmergencyContactActivity.class).setup().get()));

        // Office hours now cover all of today, but an extra free time from one hour ago to one
        // hour ahead still puts now outside them.
        server.put("officeHours", json("{id: 2, weekdays: [" + today + "], start: '00:00', end: '23:59'}"));
        long now = System.currentTimeMillis();
        server.put("additionalFreeTimes", json("{id: 2, start: '" + iso(new Date(now - 3600000)) + "', end: '" + iso(new Date(now + 3600000)) + "'}"));
        TestSupport.synchronize();
        assertEquals(OUTSIDE, rows(Robolectric.buildActivity(EmergencyContactActivity.class).setup().get()));

        server.delete("additionalFreeTimes", 2);
        // Today's local midnight with the zone offset, so the holiday falls on today's date.
        String midnight = new SimpleDateFormat("yyyy-MM-dd'T00:00:00'Z", Locale.US).format(new Date());
        server.put("holidays", json("{id: 3, nextDate: '" + midnight + "'}"));
        TestSupport.synchronize();
        assertEquals(OUTSIDE, rows(Robolectric.buildActivity(EmergencyContactActivity.class).setup().get()));

        // Without the holiday, office hours id 2 covers today again and the office set returns.
        server.delete("holidays", 3);
        TestSupport.synchronize();
        assertEquals(OFFICE, rows(Robolectric.buildActivity(EmergencyContactActivity.class).setup().get()));
    }

    @Test
    public void upcomingAppointmentsUnderTheCollapsingToolbar() throws Exception {
        TestSupport.useTenantInstall();
        TestSupport.synchronize();
        Activity activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        // The two appointments seeded for the tenant.
        assertEquals(Arrays.asList("Heating maintenance", "Meter reading"), rows(activity));
        // The empty-state text stays invisible while the list has rows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.no_content).getVisibility());
        // With content, the toolbar scrolls away and collapses; when empty the flags are cleared,
        // as asserted at the end of the next test.
        assertEquals(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED, scrollFlags(activity));
    }

    @Test
    public void appointmentsFromTwoHoursAgoColouredByDistanceOrTheEmptyText() throws Exception {
        TestSupport.useTenantInstall();
        long now = System.currentTimeMillis();
        long hour = 3600000;
        String tenant = "anna.schmidt@example.org";
        // Added appointments: 3 hours ago, 1 hour ago, 10 days ahead and 20 days ahead.
        server.put(tenant, "appointments", json("{id: 5, subject: 'Gone', moment: '" + iso(new Date(now - 3 * hour)) + "'}"));
        server.put(tenant, "appointments", json("{id: 6, subject: 'Just begun', moment: '" + iso(new Date(now - hour)) + "'}"));
        server.put(tenant, "appointments", json("{id: 7, subject: 'Ten days', moment: '" + iso(new Date(now + 240 * hour)) + "'}"));
        server.put(tenant, "appointments", json("{id: 8, subject: 'Twenty days', moment: '" + iso(new Date(now + 480 * hour)) + "'}"));
        TestSupport.synchronize();
        Activity activity = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        // The appointment from 3 hours ago is dropped and the one from 1 hour ago is kept, which
        // fits a cut-off of two hours in the past. Rows are sorted by time.
        assertEquals(Arrays.asList("Just begun", "Heating maintenance", "Meter reading", "Ten days", "Twenty days"), rows(activity));
        // 1 to 7 days, 8 to 14 days, further; the seed's second appointment, 7 days ahead at 14:30, is on the edge
        int[] colours = {R.color.appointment_week, R.color.appointment_week, 0, R.color.appointment_2weeks, R.color.appointment_distant};
        // Index 0 shows that a just-begun appointment takes the nearest colour band. Zero entries
        // skip the check.
        for (int i = 0; i < colours.length; i++)
            if (colours[i] != 0)
                assertEquals(ContextCompat.getColor(activity, colours[i]),
                        ((TextView) row(activity, i).findViewById(R.id.appointment_time)).getCurrentTextColor());

        // Removes the two seeded appointments and the added ones; id 5 is already outside the
        // window, so nothing upcoming remains.
        for (int id : new int[]{1, 2, 6, 7, 8})
            server.delete("appointments", id);
        TestSupport.synchronize();
        final Activity empty = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        // The empty text appears after loading, so this waits for it before checking the list and
        // toolbar.
        TestSupport.idleUntil(() -> empty.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.recycler).getVisibility());
        assertEquals(0, scrollFlags(empty));
    }

    @Test
    public void legalNoticeWithLicencesAndDisclaimerFromTheClientTexts() throws Exception {
        TestSupport.synchronize();
        Activity notice = Robolectric.buildActivity(LegalNoticeActivity.class).setup().get();
        // The legal notice shows text delivered by the synchronized data.
        assertTrue(text(notice.getWindow().getDecorView(), R.id.legal_notice_text).startsWith("Example Housing Cooperative"));
        // The licences link opens its own screen, whose title is checked by building it from the
        // started intent.
        notice.findViewById(R.id.legal_notice_licenses).performClick();
        Intent licences = shadowOf(notice).getNextStartedActivity();
        assertEquals(LicensesActivity.class.getName(), licences.getComponent().getClassName());
        assertEquals(notice.getString(R.string.licenses_title),
                Robolectric.buildActivity(LicensesActivity.class, licences).setup().get().getTitle().toString());

        // The disclaimer screen is built directly, without going through a menu.
        Activity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        assertTrue(text(disclaimer.getWindow().getDecorView(), R.id.disclaimer_text).startsWith("The information in this app"));
    }

    /** Waits for the list and gives each row's main text: category, name, title or subject. */
    private static List<String> rows(Activity activity) throws Exception {
        // The tall screen qualifier on the class lets every row be laid out; positions that have
        // no bound view holder return null here.
        final RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        // Waits until the last position is bound, which means every row has been bound.
        TestSupport.idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0
                && recycler.findViewHolderForAdapterPosition(recycler.getAdapter().getItemCount() - 1) != null);
        List<String> texts = new ArrayList<>();
        // A row containing none of the ROW_TEXTS ids adds nothing to the result.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++)
            for (int id : ROW_TEXTS)
                if (row(activity, i).findViewById(id) != null) {
                    texts.add(text(row(activity, i), id));
                    break;
                }
        return texts;
    }

    /** Waits with the clock running, for Picasso's batches (200 ms on its own looper). */
    private static void whileTimePasses(Callable<Boolean> condition) throws Exception {
        // Each poll moves the main looper clock forward 100 ms, so delayed work gets to run before
        // the condition is checked again.
        TestSupport.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** Drags the pager by a full page: -1 to the next, 1 to the previous. */
    private static void swipe(ViewPager pager, int direction) {
        // Four steps of a quarter width each make one full page width; negative offsets move the
        // content left.
        pager.beginFakeDrag();
        for (int i = 0; i < 4; i++)
            pager.fakeDragBy(direction * pager.getWidth() / 4f);
        pager.endFakeDrag();
    }

    private static View row(Activity activity, int position) {
        // Throws a NullPointerException for a position that is not bound, so callers run rows
        // first.
        return ((RecyclerView) activity.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks one of the action buttons inside a bound row.
     */
    private static void click(Activity activity, int position, int button) {
        row(activity, position).findViewById(button).performClick();
    }

    /**
     * Presses the positive button of the latest dialog, then drains the main looper so the work
     * that the button posts gets to run.
     */
    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The title of the page the pager shows. */
    private static String pageTitle(ViewPager pager) {
        // The page in view is the child whose left edge equals the scroll offset. The width check
        // prevents a match before layout, when every offset is still zero.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getWidth() > 0)
                return text(pager.getChildAt(i), R.id.title);
        // Null before layout or in the middle of a scroll, so idleUntil keeps polling.
        return null;
    }

    private static int scrollFlags(Activity activity) {
        // Reads the scroll flags of the collapsing toolbar.
        return ((AppBarLayout.LayoutParams) activity.findViewById(R.id.collapsing_toolbar).getLayoutParams()).getScrollFlags();
    }

    private static JsonObject json(String text) {
        // Gson's JsonParser.parse is lenient, which lets the tests write single quotes and
        // unquoted keys.
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static String iso(Date date) {
        // Local time with a numeric zone offset, for example +0100. The US locale keeps the digits
        // ASCII.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
    }
}
