/*
 * Stand-in for the app's REST server (the API that Utilities.getApiUrl() names): the
 * HTTP side, on the JDK's com.sun.net.httpserver, bound to 127.0.0.1 only. It answers every call
 * of the app's Retrofit interfaces (domain/rest_service) on their paths, serves attachment files,
 * thumbnails and images, and answers the links a real server would mail to the tenant (device
 * verification) or show the landlord (confirm or reject a registration); it prints those links.
 * The data and the sync rule are in ServerState, the body parsing in Multipart.
 * Alone: main starts it on the port given as argument (default 8080) and prints its base URL.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ApiServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final HttpServer server;
    private final ExecutorService executor;
    private final ServerState state;
    private final String baseUrl;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        state = new ServerState(baseUrl, ApiServer.class.getResourceAsStream(ServerState.RESOURCES + "seed.json"));
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ApiServer");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                ApiServer.this.handle(exchange);
            }
        });
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the state from the seed. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.getBaseUrl());
        Thread.currentThread().join();
    }

    /** http://127.0.0.1:PORT/api, the app's API root. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- for tests ----

    public int getMinimumApiVersion() {
        return state.getMinimumApiVersion();
    }

    public void setMinimumApiVersion(int version) {
        state.setMinimumApiVersion(version);
    }

    /** Adds or changes an entity (JSON keys as the app's models; "id" required) of a diff every device gets, or a staff user ("users"). */
    public void put(String collection, JsonObject entity) {
        state.put(collection, null, entity);
    }

    /** Adds or changes an entity of a registered user's own diffs (appointments, topics, messages, attachments, users). */
    public void put(String userEmail, String collection, JsonObject entity) {
        String userId = state.userIdByEmail(userEmail);
        if (userId == null)
            throw new IllegalArgumentException("no user " + userEmail);
        state.put(collection, userId, entity);
    }

    /** Deletes an entity by id (a number or a UUID); false if there was none. */
    public boolean delete(String collection, Object id) {
        return state.delete(collection, String.valueOf(id));
    }

    /** Binds a device (install id) to a registered user, as the verification link does. */
    public void bindDevice(String installId, String userEmail) {
        state.bindDevice(installId, userEmail);
    }

    public boolean isVerificationPending(String installId) {
        return state.isVerificationPending(installId);
    }

    /** The link of the device's pending verification mail, or null. */
    public String getVerificationLink(String installId) {
        return state.verificationLink(installId);
    }

    /** The landlord's link to confirm the user's pending registration, or null. */
    public String getConfirmLink(String userEmail) {
        return state.decisionLink(userEmail, true);
    }

    /** The landlord's link to reject the user's pending registration, or null. */
    public String getRejectLink(String userEmail) {
        return state.decisionLink(userEmail, false);
    }

    /** Install id (UserId header) -> the contact ids of its recall requests, in order. */
    public Map<String, List<Long>> getRecallRequests() {
        return state.recallRequests();
    }

    /** Install id (UserId header) -> the last registration token posted to /push. */
    public Map<String, String> getPushTokens() {
        return state.pushTokens();
    }

    /** "installId/tag" (tag announcement or message) -> enabled by the last reactivate / deactivate. */
    public Map<String, Boolean> getPushSwitches() {
        return state.pushSwitches();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String version = exchange.getRequestHeaders().getFirst("ApiVersion");
            if (version != null && Integer.parseInt(version.trim()) < state.getMinimumApiVersion()) {
                send(exchange, 410, null, null);
                return;
            }
            String device = exchange.getRequestHeaders().getFirst("UserId");
            route(exchange, exchange.getRequestMethod(), segments(exchange.getRequestURI().getPath()), device == null ? "" : device);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(UTF8));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange ex, String method, List<String> segments, String device) throws IOException {
        int n = segments.size();
        String resource = n > 0 ? segments.get(0) : "";
        if (method.equals("GET")) {
            if (n == 1 && resource.equals("sync")) {
                String timestamp = query(ex, "timestamp");
                json(ex, state.sync(device, timestamp == null || timestamp.isEmpty() ? null : Long.valueOf(timestamp)));
            } else if (n == 2 && resource.equals("verify")) {
                String email = state.verify(segments.get(1));
                page(ex, email == null ? 404 : 200, email == null ? "Unknown or used link." : "Device verified for " + email + ".");
            } else if (n == 2 && (resource.equals("confirm") || resource.equals("reject"))) {
                String email = state.decide(segments.get(1), resource.equals("confirm"));
                page(ex, email == null ? 404 : 200, email == null ? "Unknown or used link." : "Registration of " + email + ": " + resource + "ed.");
            } else if ((n == 2 || n == 3 && segments.get(2).equals("thumbnail")) && resource.equals("attachments")) {
                blob(ex, state.attachmentFile(segments.get(1)));
            } else if (n == 3 && resource.equals("users") && segments.get(1).equals("pictures")) {
                blob(ex, state.picture(segments.get(2)));
            } else if (n == 2 && resource.equals("images")) {
                blob(ex, state.image(segments.get(1)));
            } else if (n == 3 && resource.equals("announcements") && segments.get(1).equals("images")) {
                blob(ex, state.image(segments.get(2)));
            } else {
                send(ex, 404, null, null);
            }
            return;
        }
        if (!method.equals("POST")) {
            send(ex, 405, null, null);
            return;
        }
        byte[] body = read(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (n == 2 && resource.equals("user") && segments.get(1).equals("login")) {
            JsonObject login = new JsonObject();
            login.addProperty("registered", state.login(device, Multipart.parseForm(body).get("email")));
            json(ex, login);
        } else if (n == 1 && resource.equals("user")) {
            Map<String, Multipart.Part> parts = Multipart.parse(contentType, body);
            Map<String, String> fields = new LinkedHashMap<>();
            for (Multipart.Part part : parts.values())
                if (part.filename == null)
                    fields.put(part.name, part.text());
            send(ex, state.saveUser(device, fields, parts.get("picture")), null, null);
        } else if (n == 1 && resource.equals("inquiries")) {
            Map<String, Multipart.Part> parts = Multipart.parse(contentType, body);
            String contactName = parts.containsKey("contactId") ? state.contactName(Long.parseLong(parts.get("contactId").text().trim())) : null;
            send(ex, state.openTopic(device, "inquiry", contactName == null ? "Inquiry" : "Inquiry to " + contactName,
                    text(parts, "content"), attachments(parts)), null, null);
        } else if (n == 1 && resource.equals("damage-reports")) {
            Map<String, Multipart.Part> parts = Multipart.parse(contentType, body);
            String category = parts.containsKey("categoryId") ? state.damageCategoryName(Long.parseLong(parts.get("categoryId").text().trim())) : null;
            send(ex, state.openTopic(device, "damage", category == null ? "Damage report" : "Damage report: " + category,
                    text(parts, "content"), attachments(parts)), null, null);
        } else if (n == 3 && resource.equals("topics") && segments.get(2).equals("messages")) {
            Map<String, Multipart.Part> parts = Multipart.parse(contentType, body);
            send(ex, state.postMessage(device, segments.get(1), text(parts, "id"), text(parts, "content"), attachments(parts)), null, null);
        } else if (n == 3 && resource.equals("contacts") && segments.get(2).equals("recall")) {
            send(ex, state.recall(device, Long.parseLong(segments.get(1))) ? 204 : 404, null, null);
        } else if (n == 1 && resource.equals("push")) {
            JsonElement registration = new JsonParser().parse(new String(body, UTF8)).getAsJsonObject().get("registration");
            state.pushToken(device, registration == null || registration.isJsonNull() ? null : registration.getAsString());
            send(ex, 204, null, null);
        } else if (n == 4 && resource.equals("push") && (segments.get(3).equals("reactivate") || segments.get(3).equals("deactivate"))) {
            state.pushSwitch(segments.get(1), segments.get(2), segments.get(3).equals("reactivate"));
            send(ex, 204, null, null);
        } else {
            send(ex, 404, null, null);
        }
    }

    /** attachments[i][file] parts by their attachments[i][id] (a new UUID when missing). */
    private static Map<String, Multipart.Part> attachments(Map<String, Multipart.Part> parts) {
        Map<String, Multipart.Part> files = new LinkedHashMap<>();
        for (int i = 0; parts.containsKey(String.format(Locale.US, "attachments[%d][file]", i)); i++) {
            String id = text(parts, String.format(Locale.US, "attachments[%d][id]", i));
            files.put(id != null ? id.trim() : UUID.randomUUID().toString(), parts.get(String.format(Locale.US, "attachments[%d][file]", i)));
        }
        return files;
    }

    private static String text(Map<String, Multipart.Part> parts, String name) {
        return parts.containsKey(name) ? parts.get(name).text() : null;
    }

    private static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.substring("/api".length()).split("/"))
            if (!segment.isEmpty())
                segments.add(segment);
        return segments;
    }

    private static String query(HttpExchange ex, String key) {
        String query = ex.getRequestURI().getRawQuery();
        return query == null ? null : Multipart.parseForm(query.getBytes(UTF8)).get(key);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", new Gson().toJson(json).getBytes(UTF8));
    }

    private static void page(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=UTF-8", text.getBytes(UTF8));
    }

    private static void blob(HttpExchange ex, ServerState.Blob blob) throws IOException {
        if (blob == null)
            send(ex, 404, null, null);
        else
            send(ex, 200, blob.mimeType, blob.data);
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null)
            ex.getResponseHeaders().set("Content-Type", contentType);
        boolean empty = body == null || body.length == 0;
        ex.sendResponseHeaders(status, status == 204 || empty ? -1 : body.length);
        if (!empty) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
