/*
 * Stand-in for the app's REST server: the server's data and rules. It starts from
 * the seed file stubs/server/resources/stubs/server/seed.json (client texts, contacts, emergency
 * contacts, office hours, free times, holidays, damage categories, announcements, landlord staff,
 * registered tenants with their appointments and topics, bound devices, the minimum API version)
 * and the placeholder images beside it. Devices are keyed by the install id the app sends as
 * `UserId`. Every entity row carries the server time of its last change (or deletion), which is
 * what a sync diffs on.
 * A seed string "@+2d 10:00" is a date 2 days from today at 10:00, "@-3h" one 3 hours ago.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ServerState {
    static final String RESOURCES = "/stubs/server/";
    /** Diffs every device gets. */
    static final String[] GLOBAL = {"damageCategories", "contacts", "contactCategories", "emergencyContacts",
            "emergencyContactCategories", "announcements", "officeHours", "additionalFreeTimes", "holidays"};
    /** Diffs only a verified device gets, holding its user's rows (and, for users, the staff). */
    static final String[] PERSONAL = {"appointments", "topics", "messages", "attachments", "users"};
    private static final String[] PROFILE_TEXTS = {"title", "firstName", "lastName", "email", "phone", "street",
            "houseNumber", "postalCode", "city", "membershipNumber"};
    private static final Pattern RELATIVE_DATE = Pattern.compile("^@([+-]\\d+)([dhm])(?: (\\d{2}):(\\d{2}))?$");

    private static final class Row {
        final JsonElement id;
        final String owner;
        JsonObject json;
        long stamp;
        boolean deleted;

        Row(JsonElement id, String owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    private static final class Device {
        String userId;
        long boundAt;
        String pendingUserId;
        String token;
    }

    static final class Blob {
        final byte[] data;
        final String mimeType;

        Blob(byte[] data, String mimeType) {
            this.data = data;
            this.mimeType = mimeType;
        }
    }

    private final String baseUrl;
    private final Map<String, Map<String, Row>> tables = new HashMap<>();
    private final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, String> verificationTokens = new HashMap<>();
    private final Map<String, String> decisionTokens = new HashMap<>();
    private final Map<String, Blob> attachmentFiles = new HashMap<>();
    private final Map<String, Blob> pictures = new HashMap<>();
    private final Map<String, List<Long>> recallRequests = new LinkedHashMap<>();
    private final Map<String, String> pushTokens = new LinkedHashMap<>();
    private final Map<String, Boolean> pushSwitches = new LinkedHashMap<>();
    private JsonObject client;
    private JsonArray contactCategoryRelationships;
    private JsonArray emergencyContactCategoryRelationships;
    private int minimumApiVersion;
    private long clock;
    private int pictureCount;

    ServerState(String baseUrl, InputStream seedStream) throws IOException {
        this.baseUrl = baseUrl;
        for (String c : GLOBAL)
            tables.put(c, new LinkedHashMap<String, Row>());
        for (String c : PERSONAL)
            tables.put(c, new LinkedHashMap<String, Row>());
        JsonObject seed;
        try {
            seed = new JsonParser().parse(new InputStreamReader(seedStream, Charset.forName("UTF-8"))).getAsJsonObject();
        } finally {
            seedStream.close();
        }
        resolveDates(seed);
        minimumApiVersion = seed.get("minimumApiVersion").getAsInt();
        client = seed.getAsJsonObject("client");
        contactCategoryRelationships = seed.getAsJsonArray("contactCategoryRelationships");
        emergencyContactCategoryRelationships = seed.getAsJsonArray("emergencyContactCategoryRelationships");
        for (String c : GLOBAL)
            for (JsonElement e : seed.getAsJsonArray(c))
                put(c, null, e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("staff"))
            put("users", null, e.getAsJsonObject());
        for (JsonElement t : seed.getAsJsonArray("tenants")) {
            JsonObject tenant = t.getAsJsonObject();
            JsonObject profile = tenant.getAsJsonObject("profile");
            String userId = profile.get("userId").getAsString();
            profiles.put(userId, profile);
            put("users", userId, userRow(profile));
            if (!profile.has("confirmed"))
                offerDecision(userId);
            for (JsonElement a : tenant.getAsJsonArray("appointments"))
                put("appointments", userId, a.getAsJsonObject());
            for (JsonElement tp : tenant.getAsJsonArray("topics")) {
                JsonObject topic = tp.getAsJsonObject();
                JsonArray messages = (JsonArray) topic.remove("messages");
                put("topics", userId, topic);
                for (JsonElement m : messages) {
                    JsonObject message = m.getAsJsonObject();
                    JsonArray attachments = (JsonArray) message.remove("attachments");
                    message.add("topicId", topic.get("id"));
                    put("messages", userId, message);
                    for (JsonElement at : attachments) {
                        JsonObject attachment = at.getAsJsonObject();
                        String file = attachment.remove("file").getAsString();
                        attachment.add("messageId", message.get("id"));
                        attachmentFiles.put(attachment.get("id").getAsString(),
                                new Blob(resource(file), attachment.get("mimeType").getAsString()));
                        put("attachments", userId, attachment);
                    }
                }
            }
        }
        for (JsonElement d : seed.getAsJsonArray("devices")) {
            JsonObject device = d.getAsJsonObject();
            bindDevice(device.get("installId").getAsString(), device.get("email").getAsString());
        }
    }

    // ---- sync ----

    synchronized JsonObject sync(String installId, Long since) {
        Device device = devices.get(installId);
        JsonObject out = new JsonObject();
        out.addProperty("timestamp", tick());
        JsonObject deviceJson = new JsonObject();
        deviceJson.addProperty("verificationPending", device != null && device.pendingUserId != null);
        out.add("device", deviceJson);
        out.add("client", client);
        for (String c : GLOBAL)
            out.add(c, diff(c, since, null));
        out.add("contactCategoryRelationships", contactCategoryRelationships);
        out.add("emergencyContactCategoryRelationships", emergencyContactCategoryRelationships);
        if (device != null && device.userId != null) {
            // A device bound after its last sync gets all of its user's rows.
            Long personalSince = since != null && since >= device.boundAt ? since : null;
            out.add("profile", profiles.get(device.userId));
            for (String c : PERSONAL)
                out.add(c, diff(c, personalSince, device.userId));
        }
        return out;
    }

    /** What changed or was deleted after `since` (everything when null); both arrays always. */
    private JsonObject diff(String collection, Long since, String userId) {
        JsonArray changed = new JsonArray();
        JsonArray deleted = new JsonArray();
        for (Row row : tables.get(collection).values()) {
            if (row.owner != null && !row.owner.equals(userId))
                continue;
            if (!row.deleted && (since == null || row.stamp > since))
                changed.add(row.json);
            else if (row.deleted && since != null && row.stamp > since)
                deleted.add(row.id);
        }
        JsonObject diff = new JsonObject();
        diff.add("changed", changed);
        diff.add("deleted", deleted);
        return diff;
    }

    private long tick() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    synchronized void put(String collection, String ownerUserId, JsonObject entity) {
        Map<String, Row> table = table(collection);
        String key = entity.get("id").getAsString();
        Row row = table.get(key);
        if (row == null || (row.owner == null ? ownerUserId != null : !row.owner.equals(ownerUserId))) {
            row = new Row(entity.get("id"), ownerUserId);
            table.remove(key);
            table.put(key, row);
        }
        row.json = entity;
        row.deleted = false;
        row.stamp = tick();
    }

    synchronized boolean delete(String collection, String id) {
        Row row = table(collection).get(id);
        if (row == null || row.deleted)
            return false;
        row.deleted = true;
        row.json = null;
        row.stamp = tick();
        return true;
    }

    private Map<String, Row> table(String collection) {
        Map<String, Row> table = tables.get(collection);
        if (table == null)
            throw new IllegalArgumentException("no collection " + collection);
        return table;
    }

    private JsonObject find(String collection, String id) {
        Row row = tables.get(collection).get(id);
        return row == null || row.deleted ? null : row.json;
    }

    // ---- login, registration, profile ----

    synchronized String userIdByEmail(String email) {
        for (Entry<String, JsonObject> e : profiles.entrySet())
            if (email != null && e.getValue().has("email") && e.getValue().get("email").getAsString().equalsIgnoreCase(email.trim()))
                return e.getKey();
        return null;
    }

    /** POST /user/login: a registered e-mail puts the device in verification. */
    synchronized boolean login(String installId, String email) {
        String userId = userIdByEmail(email);
        if (userId != null)
            startVerification(installId, userId);
        return userId != null;
    }

    /** POST /user: an unverified device registers (or, known e-mail, verifies); a verified one updates. */
    synchronized int saveUser(String installId, Map<String, String> fields, Multipart.Part picture) {
        String email = fields.get("email");
        if (email == null || email.trim().isEmpty())
            return 400;
        Device device = devices.get(installId);
        String userId = device == null ? null : device.userId;
        if (userId == null) {
            userId = userIdByEmail(email);
            if (userId != null) {
                startVerification(installId, userId);
                return 204;
            }
            userId = UUID.randomUUID().toString();
            JsonObject profile = new JsonObject();
            profile.addProperty("userId", userId);
            profiles.put(userId, profile);
            fillProfile(userId, profile, fields, picture);
            startVerification(installId, userId);
            offerDecision(userId);
            return 204;
        }
        fillProfile(userId, profiles.get(userId), fields, picture);
        return 204;
    }

    private void fillProfile(String userId, JsonObject profile, Map<String, String> fields, Multipart.Part picture) {
        String salutation = fields.get("salutation");
        profile.remove("salutation");
        if (salutation != null)
            profile.addProperty("salutation", Boolean.valueOf(salutation.trim()));
        for (String key : PROFILE_TEXTS) {
            profile.remove(key);
            if (fields.get(key) != null)
                profile.addProperty(key, fields.get(key));
        }
        if (picture != null) {
            String mime = picture.contentType == null ? "image/jpeg" : picture.contentType;
            String name = "user-" + userId.substring(0, 8) + "-" + (++pictureCount) + (mime.contains("png") ? ".png" : ".jpg");
            pictures.put(name, new Blob(picture.data, mime));
            profile.addProperty("picture", name);
        }
        put("users", userId, userRow(profile));
    }

    /** Prints the landlord's links to confirm or reject the registration of that user. */
    private void offerDecision(String userId) {
        String token = UUID.randomUUID().toString();
        decisionTokens.put(token, userId);
        System.out.println("[ApiServer] registration of " + profiles.get(userId).get("email").getAsString()
                + " awaits the landlord: confirm " + baseUrl + "/confirm/" + token + " | reject " + baseUrl + "/reject/" + token);
    }

    private static JsonObject userRow(JsonObject profile) {
        StringBuilder name = new StringBuilder();
        for (String key : new String[]{"title", "firstName", "lastName"})
            if (profile.has(key) && !profile.get(key).getAsString().isEmpty())
                name.append(name.length() > 0 ? " " : "").append(profile.get(key).getAsString());
        JsonObject user = new JsonObject();
        user.add("id", profile.get("userId"));
        user.addProperty("name", name.toString());
        if (profile.has("picture"))
            user.add("picture", profile.get("picture"));
        return user;
    }

    private void startVerification(String installId, String userId) {
        Device device = device(installId);
        if (device.token != null)
            verificationTokens.remove(device.token);
        device.pendingUserId = userId;
        device.token = UUID.randomUUID().toString();
        verificationTokens.put(device.token, installId);
        System.out.println("[ApiServer] verification mail to " + profiles.get(userId).get("email").getAsString()
                + ": " + baseUrl + "/verify/" + device.token);
    }

    /** GET /verify/{token}: binds the device to the user; the e-mail of that user, or null. */
    synchronized String verify(String token) {
        String installId = verificationTokens.remove(token);
        if (installId == null)
            return null;
        Device device = devices.get(installId);
        String userId = device.pendingUserId;
        bind(device, userId);
        return profiles.get(userId).get("email").getAsString();
    }

    /** GET /confirm/{token} and /reject/{token}: the landlord's decision; the e-mail, or null. */
    synchronized String decide(String token, boolean confirmed) {
        String userId = decisionTokens.remove(token);
        if (userId == null)
            return null;
        profiles.get(userId).addProperty("confirmed", confirmed);
        return profiles.get(userId).get("email").getAsString();
    }

    synchronized void bindDevice(String installId, String email) {
        String userId = userIdByEmail(email);
        if (userId == null)
            throw new IllegalArgumentException("no user " + email);
        bind(device(installId), userId);
    }

    private void bind(Device device, String userId) {
        if (device.token != null)
            verificationTokens.remove(device.token);
        device.token = null;
        device.pendingUserId = null;
        device.userId = userId;
        device.boundAt = tick();
    }

    private Device device(String installId) {
        Device device = devices.get(installId);
        if (device == null) {
            device = new Device();
            devices.put(installId, device);
        }
        return device;
    }

    synchronized boolean isVerificationPending(String installId) {
        Device device = devices.get(installId);
        return device != null && device.pendingUserId != null;
    }

    synchronized String verificationLink(String installId) {
        Device device = devices.get(installId);
        return device == null || device.token == null ? null : baseUrl + "/verify/" + device.token;
    }

    synchronized String decisionLink(String email, boolean confirm) {
        String userId = userIdByEmail(email);
        for (Entry<String, String> e : decisionTokens.entrySet())
            if (e.getValue().equals(userId))
                return baseUrl + (confirm ? "/confirm/" : "/reject/") + e.getKey();
        return null;
    }

    // ---- topics and messages ----

    private String verifiedUser(String installId) {
        Device device = devices.get(installId);
        return device == null ? null : device.userId;
    }

    /** POST /inquiries and /damage-reports: a new topic with its first message; the status. */
    synchronized int openTopic(String installId, String type, String name, String content, Map<String, Multipart.Part> files) {
        String userId = verifiedUser(installId);
        if (userId == null)
            return 403;
        JsonObject topic = new JsonObject();
        topic.addProperty("id", UUID.randomUUID().toString());
        topic.addProperty("name", name);
        topic.addProperty("type", type);
        put("topics", userId, topic);
        addMessage(userId, topic.get("id").getAsString(), UUID.randomUUID().toString(), content, files);
        return 204;
    }

    /** POST /topics/{topicId}/messages; the status. */
    synchronized int postMessage(String installId, String topicId, String messageId, String content, Map<String, Multipart.Part> files) {
        String userId = verifiedUser(installId);
        if (userId == null)
            return 403;
        Row topic = tables.get("topics").get(topicId);
        if (topic == null || topic.deleted || !userId.equals(topic.owner))
            return 404;
        addMessage(userId, topicId, messageId != null ? messageId : UUID.randomUUID().toString(), content, files);
        return 204;
    }

    private void addMessage(String userId, String topicId, String messageId, String content, Map<String, Multipart.Part> files) {
        int position = 0;
        for (Row row : tables.get("messages").values())
            if (!row.deleted && row.json.get("topicId").getAsString().equals(topicId) && row.json.has("position"))
                position = Math.max(position, row.json.get("position").getAsInt() + 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        JsonObject message = new JsonObject();
        message.addProperty("id", messageId);
        message.addProperty("topicId", topicId);
        message.addProperty("authorId", userId);
        message.addProperty("content", content);
        message.addProperty("sentAt", format.format(new java.util.Date()));
        message.addProperty("own", true);
        message.addProperty("position", position);
        put("messages", userId, message);
        for (Entry<String, Multipart.Part> e : files.entrySet()) {
            Multipart.Part file = e.getValue();
            String mime = file.contentType == null ? "application/octet-stream" : file.contentType;
            JsonObject attachment = new JsonObject();
            attachment.addProperty("id", e.getKey());
            attachment.addProperty("messageId", messageId);
            attachment.addProperty("type", mime.startsWith("image/") ? "image" : "file");
            attachment.addProperty("mimeType", mime);
            attachment.addProperty("name", file.filename);
            attachment.addProperty("thumbnail", mime.startsWith("image/"));
            attachmentFiles.put(e.getKey(), new Blob(file.data, mime));
            put("attachments", userId, attachment);
        }
    }

    synchronized String contactName(long contactId) {
        JsonObject contact = find("contacts", String.valueOf(contactId));
        return contact == null ? null : contact.get("name").getAsString();
    }

    synchronized String damageCategoryName(long categoryId) {
        JsonObject category = find("damageCategories", String.valueOf(categoryId));
        return category == null ? null : category.get("name").getAsString();
    }

    // ---- recorded calls ----

    synchronized boolean recall(String installId, long contactId) {
        if (find("contacts", String.valueOf(contactId)) == null)
            return false;
        if (!recallRequests.containsKey(installId))
            recallRequests.put(installId, new ArrayList<Long>());
        recallRequests.get(installId).add(contactId);
        return true;
    }

    synchronized void pushToken(String installId, String registration) {
        pushTokens.put(installId, registration);
    }

    synchronized void pushSwitch(String installId, String tag, boolean enabled) {
        pushSwitches.put(installId + "/" + tag, enabled);
    }

    synchronized Map<String, List<Long>> recallRequests() {
        Map<String, List<Long>> copy = new LinkedHashMap<>();
        for (Entry<String, List<Long>> e : recallRequests.entrySet())
            copy.put(e.getKey(), Collections.unmodifiableList(new ArrayList<>(e.getValue())));
        return Collections.unmodifiableMap(copy);
    }

    synchronized Map<String, String> pushTokens() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(pushTokens));
    }

    synchronized Map<String, Boolean> pushSwitches() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(pushSwitches));
    }

    synchronized int getMinimumApiVersion() {
        return minimumApiVersion;
    }

    synchronized void setMinimumApiVersion(int version) {
        minimumApiVersion = version;
    }

    // ---- files ----

    synchronized Blob attachmentFile(String id) {
        return attachmentFiles.get(id);
    }

    /** An uploaded user picture, else a placeholder image of that name. */
    synchronized Blob picture(String name) throws IOException {
        Blob blob = pictures.get(name);
        return blob != null ? blob : image(name);
    }

    Blob image(String name) throws IOException {
        if (!name.matches("[A-Za-z0-9._-]+") || ServerState.class.getResource(RESOURCES + "images/" + name) == null)
            return null;
        return new Blob(resource(name), name.endsWith(".png") ? "image/png" : "image/jpeg");
    }

    private static byte[] resource(String imageName) throws IOException {
        InputStream in = ServerState.class.getResourceAsStream(RESOURCES + "images/" + imageName);
        if (in == null)
            throw new IOException("no image " + imageName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Replaces every seed string "@±N(d|h|m)[ HH:mm]" by that date, relative to now. */
    private static void resolveDates(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray())
                resolveDates(e);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Entry<String, JsonElement> e : new ArrayList<>(object.entrySet())) {
                JsonElement value = e.getValue();
                Matcher m = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                        ? RELATIVE_DATE.matcher(value.getAsString()) : null;
                if (m != null && m.matches()) {
                    Calendar c = Calendar.getInstance();
                    int amount = Integer.parseInt(m.group(1).replace("+", ""));
                    c.add(m.group(2).equals("d") ? Calendar.DAY_OF_MONTH : m.group(2).equals("h") ? Calendar.HOUR_OF_DAY : Calendar.MINUTE, amount);
                    if (m.group(3) != null) {
                        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
                        c.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
                        c.set(Calendar.SECOND, 0);
                    }
                    c.set(Calendar.MILLISECOND, 0);
                    object.add(e.getKey(), new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(c.getTime())));
                } else {
                    resolveDates(value);
                }
            }
        }
    }
}
