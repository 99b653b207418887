/*
 * Checks the data layer through the app's component after the real synchronization has filled it
 * from a newly started server. Tests that need data first put or delete records on the server,
 * then call TestSupport.synchronize. They read results either directly or through repository
 * callbacks, polling the main looper until a callback's list is filled. The json and date helpers
 * build the records in the shape the server takes.
 */
package de.miritra.gdirekt.app.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import de.miritra.gdirekt.app.TestSupport;
import de.miritra.gdirekt.app.domain.database.DatabaseHelper;
import de.miritra.gdirekt.app.domain.models.UserData;
import de.miritra.gdirekt.app.domain.models.input.Topic;
import de.miritra.gdirekt.app.domain.models.view.ViewContact;
import de.miritra.gdirekt.app.domain.models.view.ViewEmergencyContact;
import de.miritra.gdirekt.app.domain.models.view.ViewTopic;
import de.miritra.gdirekt.app.domain.repositories.interfaces.ReminderRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository;
import de.miritra.gdirekt.app.domain.repositories.interfaces.UserDataRepository.LoginState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stubs.server.ApiServer;

/** The data layer's database, queries and rules, filled by the app's own sync from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * The seeded tenant's email, used as the owner of records put to the server and as the email
     * expected after login.
     */
    private static final String ANNA = "anna.schmidt@example.org";
    private static final String PARKING_TOPIC = "c0000000-0000-4000-8000-000000000001";

    private ApiServer server;

    @Before
    public void setUp() {
        // No sync runs here; each test decides whether it syncs and as whom.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void databaseHelperCreatesEveryTable() {
        Set<String> tables = new HashSet<>();
        try (Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (cursor.moveToNext())
                tables.add(cursor.getString(0));
        }
        // containsAll allows further tables, and the failure message lists the tables that were
        // found.
        assertTrue(tables.toString(), tables.containsAll(Arrays.asList("announcements", "appointments", "attachments",
                "contacts", "contact_categories", "contact_category_relationships", "damage_categories",
                "emergency_contacts", "emergency_contact_categories", "emergency_contact_category_relationships",
                "messages", "office_hours", "additional_free_times", "holidays", "topics", "users")));
    }

    @Test
    public void topicsShowTheirLastMessageAndItsAttachmentCountNewestFirst() throws Exception {
        TestSupport.useTenantInstall();
        // A topic with no messages, which must not be one of the two topics listed.
        server.put(ANNA, "topics", json("id", "c0000000-0000-4000-8000-0000000000ff", "name", "Without messages", "type", "inquiry"));
        // This message is sent now, so it becomes the parking topic's last message and puts that
        // topic first.
        server.put(ANNA, "messages", json("id", "d0000000-0000-4000-8000-0000000000ff", "topicId", PARKING_TOPIC,
                "authorId", "b0000000-0000-4000-8000-000000000001", "content", "Here is the contract.",
                "sentAt", date(new Date()), "own", false, "position", 3));
        // Two attachments on the new message give it an attachment count of 2.
        for (String id : new String[]{"e0000000-0000-4000-8000-0000000000fe", "e0000000-0000-4000-8000-0000000000ff"})
            server.put(ANNA, "attachments", json("id", id, "messageId", "d0000000-0000-4000-8000-0000000000ff",
                    "type", "image", "mimeType", "image/png", "name", "page.png", "thumbnail", true));
        assertEquals("success", TestSupport.synchronize());

        final List<ViewTopic> topics = new ArrayList<>();
        TestSupport.component().conversationRepository().loadTopics(topics::addAll);
        // loadTopics answers through a callback, so the list is polled while the main looper runs.
        TestSupport.idleUntil(() -> !topics.isEmpty());

        assertEquals(2, topics.size());
        assertEquals("Parking space", topics.get(0).name);
        assertEquals(Topic.TopicType.INQUIRY, topics.get(0).type);
        assertEquals("Here is the contract.", topics.get(0).lastMessage.content);
        assertEquals(2, topics.get(0).lastMessage.attachmentCount);
        assertEquals("Damage report: Heating", topics.get(1).name);
        assertEquals(Topic.TopicType.DAMAGE_REPORT, topics.get(1).type);
        assertEquals("I will come by tomorrow between 8 and 10.", topics.get(1).lastMessage.content);
        assertEquals(0, topics.get(1).lastMessage.attachmentCount);
    }

    @Test
    public void contactsAreListedPerCategoryInPositionThenNameOrder() throws Exception {
        // Nothing is stored before the first sync.
        assertFalse(TestSupport.component().contactRepository().hasContacts());
        assertEquals("success", TestSupport.synchronize());
        assertTrue(TestSupport.component().contactRepository().hasContacts());

        List<String> shown = new ArrayList<>();
        for (ViewContact contact : TestSupport.component().contactRepository().loadContactsByCategory())
            shown.add(contact.category + ": " + contact.name + " " + contact.recall + "/" + contact.messageRecipient);
        // A contact can appear under several categories, as Maria Keller does under two.
        assertEquals(Arrays.asList("Tenant services: Maria Keller true/true", "Tenant services: Reception false/true",
                "Caretakers: Thomas Brandt true/false", "Management: Maria Keller true/true",
                "Management: Sabine Roth true/true"), shown);
    }

    @Test
    public void emergencyContactsFollowOfficeHoursUnlessFreeTimeOrHoliday() throws Exception {
        List<String> office = Arrays.asList("Heating and water: Caretaker on duty", "Heating and water: Service desk",
                "Electricity: Service desk", "Locks and doors: Service desk");
        List<String> outside = Arrays.asList("Heating and water: Heating and plumbing emergency service",
                "Electricity: Electrician on call", "Locks and doors: Locksmith");
        Calendar today = Calendar.getInstance();
        // Calendar numbers Sunday 1 to Saturday 7; (d + 6) % 7 turns that into 0 to 6 with Sunday
        // 0, so Wednesday 4 becomes 3.
        int weekday = (today.get(Calendar.DAY_OF_WEEK) + 6) % 7;
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Removes the seeded office hours, so record 3 alone decides.
        server.delete("officeHours", 1L);
        server.delete("officeHours", 2L);
        JsonArray otherDays = new JsonArray();
        // Gives days weekday+2 to weekday+6, leaving out today and tomorrow; for weekday 3 they
        // are 5, 6, 0, 1, 2.
        for (int i = 2; i < 7; i++)
            otherDays.add(new JsonPrimitive((weekday + i) % 7));
        server.put("officeHours", json("id", 3, "weekdays", otherDays, "start", "00:00", "end", "23:59"));
        assertEquals(outside, emergencyContacts());

        JsonArray allDays = new JsonArray();
        for (int i = 0; i < 7; i++)
            allDays.add(new JsonPrimitive(i));
        // Reusing id 3 replaces the record, and with every weekday it now covers the current
        // moment.
        server.put("officeHours", json("id", 3, "weekdays", allDays, "start", "00:00", "end", "23:59"));
        assertEquals(office, emergencyContacts());

        long now = System.currentTimeMillis();
        // A free time from one hour ago to one hour ahead covers now and overrides the office
        // hours.
        server.put("additionalFreeTimes", json("id", 2, "start", date(new Date(now - 3600000)), "end", date(new Date(now + 3600000))));
        assertEquals(outside, emergencyContacts());

        server.delete("additionalFreeTimes", 2L);
        // With the free time gone, a holiday dated today turns the office hours off again; a
        // second holiday follows one day later.
        server.put("holidays", json("id", 3, "nextDate", date(today.getTime())));
        today.add(Calendar.DAY_OF_MONTH, 1);
        server.put("holidays", json("id", 4, "nextDate", date(today.getTime())));
        assertEquals(outside, emergencyContacts());
    }

    @Test
    public void nextAppointmentIsTheEarliestFromNowOn() throws Exception {
        assertNull(TestSupport.component().appointmentRepository().loadNextAppointment());
        TestSupport.useTenantInstall();
        // This appointment began an hour ago, so it is not the next one; the seed's heating
        // maintenance is.
        server.put(ANNA, "appointments", json("id", 9, "moment", date(new Date(System.currentTimeMillis() - 3600000)), "subject", "Just begun"));
        assertEquals("success", TestSupport.synchronize());

        assertEquals("Heating maintenance", TestSupport.component().appointmentRepository().loadNextAppointment().getSubject());
    }

    @Test
    public void loginStateFollowsVerificationAndConfirmation() throws Exception {
        UserDataRepository repository = TestSupport.component().userDataRepository();
        assertEquals(LoginState.LOGGED_OUT, repository.getLoginState());

        // While a verification email is pending it decides the state, even after user data has
        // been stored.
        repository.setVerificationEmail("new@example.org");
        assertEquals(LoginState.EMAIL_VERIFICATION, repository.getLoginState());
        UserData userData = new UserData(null, true, null, "Max", "Muster", "new@example.org", "0202 1", "Street", "1", "12345", "Town", null);
        repository.updateUserData(userData);
        assertEquals(LoginState.EMAIL_VERIFICATION, repository.getLoginState());

        // With the verification email cleared, the stored user data decides: as built it gives
        // USER_CONFIRMATION, and after setConfirmed(false) it gives REJECTED.
        repository.setVerificationEmail(null);
        assertEquals(LoginState.USER_CONFIRMATION, repository.getLoginState());
        userData.setConfirmed(false);
        repository.updateUserData(userData);
        assertEquals(LoginState.REJECTED, repository.getLoginState());

        TestSupport.useTenantInstall();
        // A sync as the tenant install stores that tenant's user data, which turns the state to
        // LOGGED_IN.
        assertEquals("success", TestSupport.synchronize());
        assertEquals(LoginState.LOGGED_IN, repository.getLoginState());
        assertEquals(ANNA, repository.loadUserData().getEmail());
    }

    @Test
    public void reminderIntervalsAreNamedFromTheirMinutesAndDefaultToOneHour() {
        ReminderRepository repository = TestSupport.component().reminderRepository();
        // Values are minutes as strings, with -1 for no reminder; for example, 2880 is two days.
        assertEquals(Arrays.asList("-1", "15", "30", "60", "120", "1440", "2880", "10080"), Arrays.asList(repository.getReminderValues()));
        assertEquals(Arrays.asList("No reminder", "15 minutes before", "30 minutes before", "1 hour before", "2 hours before",
                "24 hours before", "2 days before", "1 week before"), Arrays.asList(repository.getReminderNames()));
        assertEquals("60", repository.getSelectedReminderValue());
        assertEquals(60, repository.getReminderInterval());

        // The value is written straight to the default preferences, and the repository reads the
        // new value on its next calls.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("reminder_interval", "-1").commit();
        assertEquals("-1", repository.getSelectedReminderValue());
        assertEquals(-1, repository.getReminderInterval());
    }

    /**
     * Runs a new sync and loads the emergency contacts through the callback; an empty result would
     * make idleUntil time out instead of returning.
     */
    private List<String> emergencyContacts() throws Exception {
        assertEquals("success", TestSupport.synchronize());
        final List<ViewEmergencyContact> contacts = new ArrayList<>();
        TestSupport.component().emergencyContactRepository().loadContactsByCategory(contacts::addAll);
        TestSupport.idleUntil(() -> !contacts.isEmpty());
        List<String> shown = new ArrayList<>();
        for (ViewEmergencyContact contact : contacts)
            shown.add(contact.category + ": " + contact.name);
        return shown;
    }

    private static String date(Date date) {
        // Local time followed by the numeric zone offset, such as +0100, formatted with the US
        // locale so digits stay ASCII.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
    }

    private static JsonObject json(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        // Keys and values alternate, and Gson turns each value into a JSON tree, so strings,
        // numbers, booleans and JsonArrays all fit; an odd count fails with an index error.
        for (int i = 0; i < keysAndValues.length; i += 2)
            object.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        return object;
    }
}
