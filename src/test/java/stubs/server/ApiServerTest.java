package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server stand-in's diff rule, over real HTTP on 127.0.0.1. */
public class ApiServerTest {
    private static final String[] GLOBAL = {"damageCategories", "contacts", "contactCategories", "emergencyContacts",
            "emergencyContactCategories", "announcements", "officeHours", "additionalFreeTimes", "holidays"};
    private static final String[] PERSONAL = {"appointments", "topics", "messages", "attachments", "users"};
    private static final String ANNA_DEVICE = "00000000-0000-4000-8000-0000000000a1";

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withoutTimestampEverythingIsSentWithBothArrays() throws IOException {
        JsonObject sync = sync("new-device", null);

        for (String diff : GLOBAL) {
            assertTrue(diff, sync.getAsJsonObject(diff).getAsJsonArray("changed").size() > 0);
            assertEquals(diff, 0, sync.getAsJsonObject(diff).getAsJsonArray("deleted").size());
        }
        for (String diff : PERSONAL)
            assertFalse(diff, sync.has(diff));
        assertFalse(sync.has("profile"));
        assertTrue(sync.get("timestamp").getAsLong() > 0);
    }

    @Test
    public void withTimestampOnlyLaterChangesAndDeletionsAreSent() throws IOException {
        long timestamp = sync("new-device", null).get("timestamp").getAsLong();

        JsonObject unchanged = sync("new-device", timestamp);
        for (String diff : GLOBAL)
            assertEmpty(diff, unchanged.getAsJsonObject(diff));

        JsonObject announcement = new JsonObject();
        announcement.addProperty("id", 99);
        announcement.addProperty("title", "New");
        announcement.addProperty("content", "Text");
        announcement.addProperty("publishedAt", "2016-03-01T10:00:00+0100");
        server.put("announcements", announcement);
        assertTrue(server.delete("contacts", 2L));

        JsonObject sync = sync("new-device", timestamp);
        JsonArray changed = sync.getAsJsonObject("announcements").getAsJsonArray("changed");
        assertEquals(1, changed.size());
        assertEquals(99, changed.get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(0, sync.getAsJsonObject("announcements").getAsJsonArray("deleted").size());
        assertEquals(0, sync.getAsJsonObject("contacts").getAsJsonArray("changed").size());
        JsonArray deleted = sync.getAsJsonObject("contacts").getAsJsonArray("deleted");
        assertEquals(1, deleted.size());
        assertEquals(2, deleted.get(0).getAsLong());
        for (String diff : GLOBAL)
            if (!diff.equals("announcements") && !diff.equals("contacts"))
                assertEmpty(diff, sync.getAsJsonObject(diff));

        assertEmpty("announcements", sync("new-device", sync.get("timestamp").getAsLong()).getAsJsonObject("announcements"));
    }

    @Test
    public void verifiedDeviceGetsItsUsersDiffsByTheSameRule() throws IOException {
        JsonObject full = sync(ANNA_DEVICE, null);
        assertEquals("anna.schmidt@example.org", full.getAsJsonObject("profile").get("email").getAsString());
        for (String diff : PERSONAL)
            assertTrue(diff, full.getAsJsonObject(diff).getAsJsonArray("changed").size() > 0);
        long timestamp = full.get("timestamp").getAsLong();

        assertTrue(server.delete("appointments", 2L));
        JsonObject sync = sync(ANNA_DEVICE, timestamp);
        assertEquals(0, sync.getAsJsonObject("appointments").getAsJsonArray("changed").size());
        assertEquals(2, sync.getAsJsonObject("appointments").getAsJsonArray("deleted").get(0).getAsLong());
        for (String diff : PERSONAL)
            if (!diff.equals("appointments"))
                assertEmpty(diff, sync.getAsJsonObject(diff));
    }

    private static void assertEmpty(String name, JsonObject diff) {
        assertEquals(name, 0, diff.getAsJsonArray("changed").size());
        assertEquals(name, 0, diff.getAsJsonArray("deleted").size());
    }

    private JsonObject sync(String device, Long timestamp) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "/sync"
                + (timestamp != null ? "?timestamp=" + timestamp : "")).openConnection();
        connection.setRequestProperty("UserId", device);
        connection.setRequestProperty("ApiVersion", "3");
        try {
            assertEquals(200, connection.getResponseCode());
            return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }
}
