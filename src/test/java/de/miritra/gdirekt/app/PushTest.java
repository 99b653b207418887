/*
 * Robolectric tests drive the app's push handling against a stub API server that each test starts
 * and stops. The registration tests run GcmRegistrationIntentService and compare the token the
 * server stored with the one InstanceID returns. The payload tests feed data extras into one
 * GcmListenerService through push, wait for the posted notification with awaitNotification, and
 * read the intent behind it with target. json and date build payload strings in the app's JSON
 * format, and ReminderTest reuses these helpers through an instance of this class. Results are
 * awaited with TestSupport.idleUntil rather than asserted right after a push.
 */
package de.miritra.gdirekt.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonObject;

import de.miritra.gdirekt.abgwuppertal.R;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.ui.activities.AnnouncementDetailActivity;
import de.miritra.gdirekt.app.ui.activities.AnnouncementListActivity;
import de.miritra.gdirekt.app.ui.activities.AppointmentActivity;
import de.miritra.gdirekt.app.ui.activities.LoginActivity;
import de.miritra.gdirekt.app.ui.activities.MainActivity;
import de.miritra.gdirekt.app.ui.activities.TopicDetailActivity;
import de.miritra.gdirekt.app.ui.activities.TopicListActivity;
import de.miritra.gdirekt.app.utils.NotificationDismissedReceiver;
import de.miritra.gdirekt.app.utils.gcm.GcmListenerService;
import de.miritra.gdirekt.app.utils.gcm.GcmRegistrationIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import stubs.server.ApiServer;

/** Push registration, each push payload as GCM delivers it, and the dismissal of message notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class PushTest {
    /**
     * Fixed ids used as topic ids (PARKING, HEATING) and author ids (MARIA, THOMAS) in message
     * pushes; PARKING is also opened after synchronize and expected to already hold messages, so
     * the stub server's data must contain it.
     */
    static final String PARKING = "c0000000-0000-4000-8000-000000000001";
    static final String MARIA = "b0000000-0000-4000-8000-000000000001";
    static final String THOMAS = "b0000000-0000-4000-8000-000000000002";
    static final String HEATING = "c0000000-0000-4000-8000-0000000000f1";

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * Created lazily by push and kept for the whole test, so every push in one test reaches the
     * same service instance; startId counts its start commands.
     */
    private ServiceController<GcmListenerService> gcm;
    private int startId;

    @Before
    public void setUp() {
        // A fresh stub server per test; tearDown stops it so the next test can start its own.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void appStartRegistersTheTokenOnce() throws Exception {
        TestSupport.useTenantInstall();
        // With no token registered yet, the first MainActivity start must queue the registration
        // service.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(GcmRegistrationIntentService.class.getName(), registration.getComponent().getClassName());

        // Robolectric only records a started service, so the test creates it and runs one start
        // command itself.
        Robolectric.buildService(GcmRegistrationIntentService.class, registration).create().startCommand(0, 1);
        // Same sender and scope the app uses, so this returns the token the service sent, which
        // the server must hold under the tenant install id.
        String token = InstanceID.getInstance(app).getToken("sender", "GCM", null);
        TestSupport.idleUntil(() -> token.equals(server.getPushTokens().get(TestSupport.TENANT_INSTALL_ID))
                && !TestSupport.component().pushRepository().shouldRegisterPush());

        // Once the repository no longer asks for registration, a second start must queue no
        // service at all.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void failedRegistrationIsTriedAgainOnTheNextStart() throws Exception {
        // With the server down the registration fails; the service must still stop itself and keep
        // the repository flag set, so the next MainActivity start queues it again.
        server.stop();
        GcmRegistrationIntentService service = Robolectric.buildService(GcmRegistrationIntentService.class)
                .create().startCommand(0, 1).get();
        TestSupport.idleUntil(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(TestSupport.component().pushRepository().shouldRegisterPush());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(GcmRegistrationIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void topicMessageIsStoredShownInTheOpenTopicAndNotified() throws Exception {
        TestSupport.useTenantInstall();
        assertEquals("success", TestSupport.synchronize());
        Activity topic = Robolectric.buildActivity(TopicDetailActivity.class, new Intent(app, TopicDetailActivity.class)
                .putExtra("topicId", PARKING).putExtra("topicName", "Parking space")).setup().get();
        RecyclerView list = (RecyclerView) topic.findViewById(R.id.message_list);
        // Waits until the synced messages are shown before counting, so the push below is measured
        // as exactly one extra row.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();

        pushMessage(PARKING, "Parking space", MARIA, "Maria Keller", "The key is at the office.");
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == before + 1);
        // Message notifications use id 5; the title is the author of the single new message.
        Notification notification = awaitNotification(5, "Maria Keller");
        // loadNotificationMessages returns the messages collected for the message notification;
        // with one push, index 0 is that message.
        assertEquals("The key is at the office.", TestSupport.component().conversationRepository()
                .loadNotificationMessages().get(0).getContent());
        // The notification must reopen the same topic with its id and name and flag that it came
        // from a notification.
        Intent target = target(notification);
        assertEquals(TopicDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(PARKING, target.getStringExtra("topicId"));
        assertEquals("Parking space", target.getStringExtra("topicName"));
        assertTrue(target.getBooleanExtra("notification", false));
    }

    @Test
    public void messageNotificationsGroupByTopicAndAuthor() throws Exception {
        pushMessage(HEATING, "Heating", MARIA, "Maria Keller", "We come on Monday.");
        awaitNotification(5, "Maria Keller");

        // The topic is renamed meanwhile: the new name must reach the notification and its intent.
        for (int i = 0; i < 7; i++) {
            pushMessage(HEATING, "Heating system", THOMAS, "Thomas Brandt", "Note " + i);
        }
        // Worked count: Maria's message plus seven from Thomas give 8, and the title takes the
        // newest topic name rather than "Heating".
        Notification inbox = awaitNotification(5, "Heating system", "8 new messages");
        CharSequence[] lines = inbox.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        // 7 lines for 8 messages: six message lines, oldest first starting with Maria's, and a
        // last line for the remaining 2.
        assertEquals(7, lines.length);
        assertEquals("Maria Keller: We come on Monday.", lines[0].toString());
        assertEquals("+ 2 more messages", lines[6].toString());
        assertEquals("Heating system", target(inbox).getStringExtra("topicName"));
        assertEquals(HEATING, target(inbox).getStringExtra("topicId"));

        // A message in a second topic turns id 5 into a summary titled with the app name: 9
        // messages in HEATING and PARKING, opening the topic list with no extras.
        pushMessage(PARKING, "Parking space", MARIA, "Maria Keller", "Space 14 is yours.");
        Notification summary = awaitNotification(5, app.getString(R.string.app_name));
        assertEquals("9 new messages in 2 topics", summary.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(TopicListActivity.class.getName(), target(summary).getComponent().getClassName());
        assertNull(target(summary).getExtras());
    }

    @Test
    public void dismissingOrOpeningTheMessageNotificationStartsAFreshList() throws Exception {
        pushMessage(HEATING, "Heating", MARIA, "Maria Keller", "We come on Monday.");
        pushMessage(HEATING, "Heating", THOMAS, "Thomas Brandt", "I bring the parts.");
        Notification notification = awaitNotification(5, "Heating");
        // Dismissal must reach NotificationDismissedReceiver through the delete intent.
        assertEquals(NotificationDismissedReceiver.class.getName(),
                shadowOf(notification.deleteIntent).getSavedIntent().getComponent().getClassName());

        notification.deleteIntent.send();
        // After dismissal the notification is gone and the collected list is empty, so the next
        // push counts from 1, as the sub text "1 new message" shows.
        TestSupport.idleUntil(() -> notifications().getNotification(5) == null);
        assertTrue(TestSupport.component().conversationRepository().loadNotificationMessages().isEmpty());
        pushMessage(HEATING, "Heating", THOMAS, "Thomas Brandt", "Tuesday is better.");
        notification = awaitNotification(5, "Thomas Brandt");
        assertEquals("1 new message", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());

        // Opening the notification's target has the same effect as dismissing it: id 5 cancelled
        // and the collected messages cleared.
        Robolectric.buildActivity(TopicDetailActivity.class, target(notification)).setup();
        TestSupport.idleUntil(() -> notifications().getNotification(5) == null);
        assertTrue(TestSupport.component().conversationRepository().loadNotificationMessages().isEmpty());
    }

    @Test
    public void announcementIsStoredShownInTheOpenListAndNotified() throws Exception {
        Activity screen = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler);
        // With no announcements the list may have no adapter yet, so the starting count falls back
        // to 0.
        int before = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();

        // Announcements use notification id 1; the imageName is expected to give the notification
        // a large icon.
        push("announcement", json("id", 10, "title", "Garden party", "content", "Saturday from 3 pm.",
                "imageName", "announcement-1.png", "publishedAt", date(0)));
        Notification notification = awaitNotification(1, "Garden party");
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == before + 1);
        assertEquals("Saturday from 3 pm.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(notification.extras.containsKey(Notification.EXTRA_LARGE_ICON));
        Intent target = target(notification);
        assertEquals(AnnouncementDetailActivity.class.getName(), target.getComponent().getClassName());
        // The announcement id 10 travels as the long extra "startId".
        assertEquals(10L, target.getLongExtra("startId", 0));
        assertTrue(target.getBooleanExtra("notification", false));

        // An empty title must fall back to the generic announcement title, and the HTML content is
        // reduced to its plain text "Bins move.".
        push("announcement", json("id", 11, "title", "", "content", "<p>Bins <b>move</b>.</p>", "publishedAt", date(0)));
        notification = awaitNotification(1, app.getString(R.string.notification_announcement_title));
        assertEquals("Bins move.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void appointmentIsStoredShownInTheOpenListAndNotified() throws Exception {
        TestSupport.useTenantInstall();
        assertEquals("success", TestSupport.synchronize());
        Activity screen = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler);
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();

        // An appointment three days ahead that the database does not know yet is announced with
        // the new-appointment title on id 2.
        push("appointment_changed", json("id", 20, "moment", date(3 * DAY), "subject", "Window check"));
        Notification notification = awaitNotification(2, app.getString(R.string.notification_new_appointment_title));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == before + 1);
        // The expected text is built from the moment read back from the repository and formatted
        // like the app's text, not from the string sent in the push.
        assertEquals(app.getString(R.string.notification_new_appointment_text,
                format(TestSupport.component().appointmentRepository().loadOneById(20).getMoment())),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent target = target(notification);
        assertEquals(AppointmentActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getBooleanExtra("notification", false));
    }

    @Test
    public void appointmentChangesNotifyOnlyForComingAppointments() throws Exception {
        // One appointment id goes through create, move and delete; each step replaces id 2 with
        // its own title, and the delete removes the stored row.
        push("appointment_changed", json("id", 1, "moment", date(DAY), "subject", "Meter reading"));
        awaitNotification(2, app.getString(R.string.notification_new_appointment_title));
        push("appointment_changed", json("id", 1, "moment", date(2 * DAY), "subject", "Meter reading"));
        awaitNotification(2, app.getString(R.string.notification_appointment_changed_title));
        push("appointment_deleted", "1");
        awaitNotification(2, app.getString(R.string.notification_appointment_removed_title));
        assertNull(TestSupport.component().appointmentRepository().loadOneById(1));

        // A past appointment is stored without a notification; deleting an unknown one notifies nothing.
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        push("appointment_changed", json("id", 2, "moment", date(-DAY), "subject", "Handover"));
        push("appointment_deleted", "99");
        push("nextAppointment", json("id", 3, "moment", date(DAY), "subject", "Inspection"));
        Notification next = awaitNotification(2, app.getString(R.string.notification_new_appointment_title));
        // After cancelAll, exactly one notification, the one from nextAppointment, proves that
        // neither the past appointment nor the unknown delete posted anything.
        assertEquals(1, notifications().size());
        assertEquals("Handover", TestSupport.component().appointmentRepository().loadOneById(2).getSubject());
        // The deprecated next-appointment push compares with the database but stores nothing.
        assertNull(TestSupport.component().appointmentRepository().loadOneById(3));
        assertEquals(AppointmentActivity.class.getName(), target(next).getComponent().getClassName());
    }

    @Test
    public void verificationAndConfirmationUpdateTheOpenLoginScreen() throws Exception {
        UserDataRepository users = TestSupport.component().userDataRepository();
        users.setVerificationEmail("anna.schmidt@example.org");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // A verified push while the login screen is open sets the state to USER_CONFIRMATION and
        // posts on id 3 with the pending-confirmation text.
        push("verified", json("email", "anna.schmidt@example.org", "firstName", "Anna"));
        Notification verified = awaitNotification(3, app.getString(R.string.title_user_login_verified));
        assertEquals(app.getString(R.string.message_user_confirmation_pending),
                verified.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(UserDataRepository.LoginState.USER_CONFIRMATION, users.getLoginState());
        assertEquals(MainActivity.class.getName(), target(verified).getComponent().getClassName());

        // confirmed "true" logs the user in, posts on id 4 and must finish the open LoginActivity.
        push("confirmed", "true");
        Notification confirmed = awaitNotification(4, app.getString(R.string.title_user_confirmed));
        TestSupport.idleUntil(login::isFinishing);
        assertEquals(UserDataRepository.LoginState.LOGGED_IN, users.getLoginState());
        assertEquals(MainActivity.class.getName(), target(confirmed).getComponent().getClassName());

        // A later decision replaces the earlier one, as its notification says.
        push("confirmed", "false");
        awaitNotification(4, app.getString(R.string.title_user_rejected));
        assertEquals(UserDataRepository.LoginState.REJECTED, users.getLoginState());
        // A second verification with user data present is a registration.
        push("verified", json("email", "anna.schmidt@example.org", "confirmed", true));
        verified = awaitNotification(3, app.getString(R.string.title_user_register_verified));
        assertEquals(app.getString(R.string.message_user_registered),
                verified.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, used as offsets for date().
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    /** Delivers a push as GCM does: the data keys as string extras, one message after the other. */
    void push(String... keysAndValues) {
        // The "from" value matches the sender used to fetch the token.
        Intent intent = new Intent(app, GcmListenerService.class).putExtra("from", "sender");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // keysAndValues alternates key and value; an odd count throws
            // ArrayIndexOutOfBoundsException on the missing value.
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Built once on the first push; later pushes reuse the created service.
        if (gcm == null) {
            gcm = Robolectric.buildService(GcmListenerService.class).create();
        }
        // withIntent swaps in this push's intent, and each push gets the next start id: 1, 2, 3
        // and so on.
        gcm.withIntent(intent).startCommand(0, ++startId);
    }

    void pushMessage(String topicId, String topicName, String authorId, String authorName, String content) {
        // A message push carries four extras: topic, message and author as JSON objects and an
        // empty attachments array; a new random message id makes each push a distinct message.
        push("topic", json("id", topicId, "name", topicName, "type", "inquiry"),
                "message", json("id", UUID.randomUUID().toString(), "topicId", topicId, "authorId", authorId,
                        "content", content, "sentAt", date(0), "own", false),
                "author", json("id", authorId, "name", authorName, "picture", "staff-1.png"),
                "attachments", "[]");
    }

    Notification awaitNotification(int id, String title) throws Exception {
        // A null text means only the id and title are checked.
        return awaitNotification(id, title, null);
    }

    /** Waits for the notification with this id, title and (unless null) text. */
    Notification awaitNotification(int id, String title, String text) throws Exception {
        // The notification is read again on every poll because a later post can replace it under
        // the same id; String.valueOf turns a missing title or text into "null" instead of
        // throwing.
        TestSupport.idleUntil(() -> notifications().getNotification(id) != null
                && title.equals(String.valueOf(notifications().getNotification(id).extras.getCharSequence(Notification.EXTRA_TITLE)))
                && (text == null || text.equals(String.valueOf(notifications().getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT)))));
        return notifications().getNotification(id);
    }

    org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    static Intent target(Notification notification) {
        // A content intent can hold a stack of intents; the last one is the activity that ends up
        // shown.
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    static String json(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            // Numbers and booleans become JSON primitives and anything else is cast to String, so
            // json("id", 10, "own", false) gives {"id":10,"own":false}; a non-String key or a
            // value of another type throws ClassCastException.
            if (value instanceof Number) {
                object.addProperty((String) keysAndValues[i], (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty((String) keysAndValues[i], (Boolean) value);
            } else {
                object.addProperty((String) keysAndValues[i], (String) value);
            }
        }
        return object.toString();
    }

    /** Now plus the offset, in the app's JSON date format. */
    static String date(long offset) {
        // Z prints a numeric zone offset, and milliseconds are dropped; date(-DAY) is this time
        // yesterday, date(0) is now.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date(System.currentTimeMillis() + offset));
    }

    static String format(Date date) {
        // German day.month.year with a 24-hour clock to the minute, used to build the expected
        // notification texts.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY).format(date);
    }
}
