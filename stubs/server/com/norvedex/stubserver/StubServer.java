// Stands in for the app's outside servers, on 127.0.0.1 only: the location-finder HTTP API
// (shared/map/location-finder-api.md, in memory), the Firebase Cloud Messaging delivery of that
// API's pushes (polled by the messaging stand-in), the IP-location service, the map tile server
// and the our-apps list. Not compiled into the app: a test source root, and `main` for the README.
package com.norvedex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves one HTTP context: tile and icon paths get a generated PNG, and every other route runs
 * under the server's lock and answers JSON, with an ApiException giving its code and message and
 * any other runtime error a 400. All state is in memory: users matched by their last ten phone
 * digits, permission requests (PENDING, then APPROVED, DECLINED or REMOVED), last locations and
 * follow sessions. Actions that concern another user queue a data message in that user's outbox
 * for the messaging poll. While a follow session lasts, each new location of the followed user is
 * queued for the follower.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 8089;
    static final int FOLLOW_SECONDS = 30;

    /** Thrown by a handler to answer with an APIError body. */
    static final class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        String id, username, phoneNumber, consentType, registrationToken, app, apiToken, createdDate, updatedDate;
    }

    static final class Permission {
        String id, from, fromUser, to, toUser, status, createdDate, updatedDate;
    }

    static final class LastLocation {
        String latitude, longitude, at;
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Permission> permissions = new ArrayList<>();
    private final Map<String, LastLocation> locations = new HashMap<>();
    /** follower id + " " + followed id -> session end (ms) */
    private final Map<String, Long> follows = new HashMap<>();
    /** user id -> data messages waiting for that user's device */
    private final Map<String, List<Map<String, String>>> outbox = new HashMap<>();
    /** caller address -> {lat, lon, city}; any other address gets {@link #defaultIpLocation} */
    private final Map<String, Object[]> ipLocations = new HashMap<>();
    private Object[] defaultIpLocation = {41.0082, 28.9784, "Istanbul"};

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server with empty state on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** What the IP-location endpoint answers for a caller address (e.g. "127.0.0.1"). */
    public synchronized void setIpLocation(String address, double lat, double lon, String city) {
        Object[] location = {lat, lon, city};
        if (address == null) defaultIpLocation = location;
        else ipLocations.put(address, location);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stub server on http://127.0.0.1:" + server.getPort() + "/");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("tiles")) {
                // Every tile request, whatever its coordinates, gets a flat generated PNG coloured
                // from the URL's hash rather than map imagery.
                send(ex, 200, "image/png", tile(ex.getRequestURI().toString().hashCode()));
                return;
            }
            if (path.startsWith("apps/icon/")) {
                send(ex, 200, "image/png", tile(path.hashCode()));
                return;
            }
            synchronized (this) {
                body = route(ex, ex.getRequestMethod() + " " + path);
            }
        } catch (ApiException e) {
            code = e.code;
            JsonObject error = new JsonObject();
            error.addProperty("statusCode", e.code);
            error.addProperty("message", e.getMessage());
            body = error;
        } catch (RuntimeException e) {
            code = 400;
            JsonObject error = new JsonObject();
            error.addProperty("statusCode", 400);
            error.addProperty("message", "Bad request: " + e);
            body = error;
        }
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject json(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buffer);
        }
        String text = buffer.toString(StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String required(JsonObject o, String key) {
        String value = str(o, key);
        if (value == null || value.trim().isEmpty()) throw new ApiException(400, key + " is required");
        return value.trim();
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** Digits only, last 10 of them: "+90 532 123 45 67" and "0532 123 45 67" meet. */
    static String phoneKey(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private User caller(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s+", "").trim();
        for (User u : users.values()) {
            if (!token.isEmpty() && token.equals(u.apiToken)) return u;
        }
        throw new ApiException(401, "Unauthorized");
    }

    private User byPhone(String phone) {
        String key = phoneKey(phone);
        if (key.isEmpty()) return null;
        for (User u : users.values()) {
            if (phoneKey(u.phoneNumber).equals(key)) return u;
        }
        return null;
    }

    private Permission permission(String id) {
        for (Permission p : permissions) {
            if (p.id.equals(id)) return p;
        }
        throw new ApiException(404, "Permission not found");
    }

    private boolean approved(String from, String to) {
        for (Permission p : permissions) {
            if (p.from.equals(from) && p.to.equals(to) && p.status.equals("APPROVED")) return true;
        }
        return false;
    }

    private void push(String userId, String command, String... keyValues) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("command", command);
        for (int i = 0; i + 1 < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        outbox.computeIfAbsent(userId, k -> new ArrayList<>()).add(data);
    }

    // ---- routes ----

    private Object route(HttpExchange ex, String route) throws IOException {
        switch (route) {
            case "GET ip/json": return ipLocation(ex);
            case "GET fcm/messages": return messages(ex);
            case "GET eventor/active": return eventor();
            case "POST auth/preregister": {
                required(json(ex), "phoneNumber");
                JsonObject o = new JsonObject();
                o.addProperty("message", "OK");
                return o;
            }
            case "POST auth/register": return register(ex, json(ex));
            case "POST user/find": return find(caller(ex), json(ex));
            case "POST user/update": return update(caller(ex), json(ex));
            case "POST user/me": return me(caller(ex));
            case "POST per/new": return newPermission(caller(ex), json(ex));
            case "POST per/query": return queryPermissions(caller(ex), json(ex));
            case "POST per/approve": return answer(caller(ex), json(ex), "APPROVED");
            case "POST per/decline": return answer(caller(ex), json(ex), "DECLINED");
            case "POST per/remove": return answer(caller(ex), json(ex), "REMOVED");
            case "POST location/last": return lastLocation(caller(ex), json(ex));
            case "POST location/new": return newLocation(caller(ex), json(ex));
            case "POST rt/follow": return follow(caller(ex), json(ex));
            default:
                if (route.startsWith("GET user/")) {
                    caller(ex);
                    User u = users.get(route.substring("GET user/".length()));
                    if (u == null) throw new ApiException(404, "User not found");
                    return user(u);
                }
                if (route.startsWith("GET apps")) return ourApps(ex);
                throw new ApiException(404, "Not found: " + route);
        }
    }

    private Object ipLocation(HttpExchange ex) {
        String address = ex.getRemoteAddress().getAddress().getHostAddress();
        // The answer comes from the table set by setIpLocation, falling back to the default,
        // instead of being looked up from the address as an IP-location service would.
        Object[] location = ipLocations.getOrDefault(address, defaultIpLocation);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("query", address);
        o.addProperty("lat", (Double) location[0]);
        o.addProperty("lon", (Double) location[1]);
        o.addProperty("city", (String) location[2]);
        return o;
    }

    /** The messaging stand-in's poll: hands over (and drops) what waits for the token's user. */
    private Object messages(HttpExchange ex) {
        String token = query(ex).get("token");
        List<Map<String, String>> due = new ArrayList<>();
        for (User u : users.values()) {
            if (token != null && token.equals(u.registrationToken)) {
                List<Map<String, String>> waiting = outbox.remove(u.id);
                if (waiting != null) due.addAll(waiting);
            }
        }
        return due;
    }

    private Object eventor() {
        JsonObject o = new JsonObject();
        o.addProperty("_id", "eventor-1");
        o.addProperty("secondsRequiredPerFollow", FOLLOW_SECONDS);
        o.addProperty("secondsRequiredPerLocation", 5);
        o.addProperty("status", "ACTIVE");
        o.addProperty("validation", "NONE");
        o.addProperty("pingSeconds", 60);
        o.addProperty("pingCronPattern", "*/1 * * * *");
        o.addProperty("createdDate", "2024-01-01T00:00:00.000Z");
        o.addProperty("updatedDate", "2024-01-01T00:00:00.000Z");
        return o;
    }

    private static String consent(JsonObject body, String old) {
        String consent = str(body, "consentType");
        if (consent == null) return old;
        if (!consent.equals("PUBLIC") && !consent.equals("PRIVATE")) {
            throw new ApiException(400, "consentType must be PUBLIC or PRIVATE");
        }
        return consent;
    }

    private Object register(HttpExchange ex, JsonObject body) {
        String username = required(body, "username");
        String phone = required(body, "phoneNumber");
        if (phoneKey(phone).length() < 7) throw new ApiException(400, "Invalid phone number");
        User u = byPhone(phone);
        if (u == null) {
            u = new User();
            u.id = "u" + ids.incrementAndGet();
            u.phoneNumber = phone;
            u.apiToken = UUID.randomUUID().toString();
            u.createdDate = now();
            u.consentType = "PRIVATE";
            users.put(u.id, u);
        }
        u.username = username;
        u.consentType = consent(body, u.consentType);
        u.registrationToken = str(body, "registrationToken") == null ? "" : str(body, "registrationToken");
        String app = ex.getRequestHeaders().getFirst("app");
        u.app = app == null ? "" : app;
        u.updatedDate = now();
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("phoneNumber", u.phoneNumber);
        o.addProperty("consentType", u.consentType);
        o.addProperty("registrationToken", u.registrationToken);
        o.addProperty("app", u.app);
        o.addProperty("apiToken", u.apiToken);
        return o;
    }

    private static JsonObject user(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("username", u.username);
        o.addProperty("phoneNumber", u.phoneNumber);
        o.addProperty("consentType", u.consentType);
        o.addProperty("userId", u.id);
        return o;
    }

    private Object find(User caller, JsonObject body) {
        JsonArray found = new JsonArray();
        JsonElement numbers = body.get("numbers");
        if (numbers != null && numbers.isJsonArray()) {
            for (JsonElement n : numbers.getAsJsonArray()) {
                User u = n.isJsonNull() ? null : byPhone(n.getAsString());
                if (u != null) found.add(user(u));
            }
        }
        return found;
    }

    private Object update(User caller, JsonObject body) {
        String username = str(body, "username");
        if (username != null && !username.trim().isEmpty()) caller.username = username.trim();
        caller.consentType = consent(body, caller.consentType);
        String token = str(body, "registrationToken");
        if (token != null && !token.isEmpty()) caller.registrationToken = token;
        caller.updatedDate = now();
        for (Permission p : permissions) {
            if (p.from.equals(caller.id)) p.fromUser = caller.username;
            if (p.to.equals(caller.id)) p.toUser = caller.username;
        }
        return me(caller);
    }

    private Object me(User u) {
        JsonArray followers = new JsonArray();
        JsonArray followings = new JsonArray();
        for (Permission p : permissions) {
            if (!p.status.equals("APPROVED")) continue;
            boolean mine = p.to.equals(u.id);
            if (!mine && !p.from.equals(u.id)) continue;
            User other = users.get(mine ? p.from : p.to);
            JsonObject f = new JsonObject();
            f.addProperty("id", other.id);
            f.addProperty("registrationToken", other.registrationToken);
            f.addProperty("followType", mine ? "FOLLOWER" : "FOLLOWING");
            (mine ? followers : followings).add(f);
        }
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("phoneNumber", u.phoneNumber);
        o.addProperty("consentType", u.consentType);
        o.addProperty("registrationToken", u.registrationToken);
        o.addProperty("app", u.app);
        o.add("followers", followers);
        o.add("followings", followings);
        o.addProperty("createdDate", u.createdDate);
        o.addProperty("updatedDate", u.updatedDate);
        return o;
    }

    private static JsonObject item(Permission p) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", p.id);
        o.addProperty("from", p.from);
        o.addProperty("from_user", p.fromUser);
        o.addProperty("to", p.to);
        o.addProperty("to_user", p.toUser);
        o.addProperty("status", p.status);
        o.addProperty("createdDate", p.createdDate);
        o.addProperty("updatedDate", p.updatedDate);
        return o;
    }

    private Object newPermission(User caller, JsonObject body) {
        User target = byPhone(required(body, "phoneNumber"));
        if (target == null) throw new ApiException(404, "User not found");
        if (target == caller) throw new ApiException(400, "You cannot send a request to yourself");
        for (Permission p : permissions) {
            if (p.from.equals(caller.id) && p.to.equals(target.id)
                    && (p.status.equals("PENDING") || p.status.equals("APPROVED"))) {
                return item(p);
            }
        }
        Permission p = new Permission();
        p.id = "p" + ids.incrementAndGet();
        p.from = caller.id;
        p.fromUser = caller.username;
        p.to = target.id;
        p.toUser = target.username;
        p.status = "PENDING";
        p.createdDate = p.updatedDate = now();
        permissions.add(p);
        push(target.id, "PERMISSION_NEW", "permissionId", p.id, "userId", caller.id, "username", caller.username);
        return item(p);
    }

    private Object queryPermissions(User caller, JsonObject body) {
        String status = str(body, "status");
        String type = str(body, "type");
        JsonArray list = new JsonArray();
        for (int i = permissions.size() - 1; i >= 0; i--) {
            Permission p = permissions.get(i);
            boolean side = "from".equals(type) ? p.from.equals(caller.id)
                    : "to".equals(type) ? p.to.equals(caller.id)
                    : p.from.equals(caller.id) || p.to.equals(caller.id);
            if (side && (status == null || status.equals(p.status))) list.add(item(p));
        }
        return list;
    }

    /** approve / decline by the asked user on a pending request; remove by either side. */
    private Object answer(User caller, JsonObject body, String status) {
        Permission p = permission(required(body, "permissionId"));
        if (status.equals("REMOVED")) {
            if (!p.from.equals(caller.id) && !p.to.equals(caller.id)) throw new ApiException(403, "Forbidden");
            if (p.status.equals("REMOVED")) throw new ApiException(409, "Already removed");
            follows.remove(p.from + " " + p.to);
            boolean byFrom = p.from.equals(caller.id);
            push(byFrom ? p.to : p.from, "PERMISSION_REMOVED", "permissionId", p.id, "userId", caller.id, "username", caller.username);
        } else {
            if (!p.to.equals(caller.id)) throw new ApiException(403, "Forbidden");
            if (!p.status.equals("PENDING")) throw new ApiException(409, "Request is not pending");
            push(p.from, "PERMISSION_" + status, "permissionId", p.id, "userId", caller.id, "username", caller.username);
        }
        p.status = status;
        p.updatedDate = now();
        JsonObject data = new JsonObject();
        data.addProperty("permissionId", p.id);
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.add("data", data);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    private String followed(User caller, JsonObject body) {
        String userId = required(body, "userId");
        if (!users.containsKey(userId)) throw new ApiException(404, "User not found");
        if (!approved(caller.id, userId)) throw new ApiException(403, "No approved permission for this user");
        return userId;
    }

    private Object lastLocation(User caller, JsonObject body) {
        LastLocation l = locations.get(followed(caller, body));
        if (l == null) throw new ApiException(404, "No location yet");
        JsonObject location = new JsonObject();
        location.addProperty("latitude", l.latitude);
        location.addProperty("longitude", l.longitude);
        JsonObject o = new JsonObject();
        o.add("location", location);
        o.addProperty("at", l.at);
        return o;
    }

    private Object newLocation(User caller, JsonObject body) {
        JsonElement loc = body.get("location");
        if (loc == null || !loc.isJsonObject()) throw new ApiException(400, "location is required");
        LastLocation l = new LastLocation();
        l.latitude = required(loc.getAsJsonObject(), "latitude");
        l.longitude = required(loc.getAsJsonObject(), "longitude");
        Double.parseDouble(l.latitude);
        Double.parseDouble(l.longitude);
        l.at = now();
        locations.put(caller.id, l);
        JsonObject payload = new JsonObject();
        payload.addProperty("latitude", l.latitude);
        payload.addProperty("longitude", l.longitude);
        payload.addProperty("at", l.at);
        long time = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, Long>> it = follows.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Long> session = it.next();
            String[] pair = session.getKey().split(" ");
            if (session.getValue() < time) it.remove();
            else if (pair[1].equals(caller.id)) push(pair[0], "LOCATION_NEW", "userId", caller.id, "location", payload.toString());
        }
        return status("ok");
    }

    private Object follow(User caller, JsonObject body) {
        String userId = followed(caller, body);
        follows.put(caller.id + " " + userId, System.currentTimeMillis() + FOLLOW_SECONDS * 1000L);
        boolean waiting = false;
        for (Map<String, String> m : outbox.getOrDefault(userId, List.of())) {
            waiting |= "LOCATION_FOLLOW".equals(m.get("command")) && caller.id.equals(m.get("userId"));
        }
        if (!waiting) push(userId, "LOCATION_FOLLOW", "userId", caller.id);
        return status("ok");
    }

    private static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private Object ourApps(HttpExchange ex) {
        String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/apps/icon/";
        String[][] apps = {
                {"Radar Maps", "com.norvedex.radar.mapapp22"},
                {"Stub Compass", "com.norvedex.stub.compass"},
                {"Stub Weather", "com.norvedex.stub.weather"},
                {"Stub Notes", "com.norvedex.stub.notes"},
        };
        JsonArray list = new JsonArray();
        for (String[] app : apps) {
            JsonObject o = new JsonObject();
            o.addProperty("appName", app[0]);
            o.addProperty("appPackageName", app[1]);
            o.addProperty("appStoreUrl", "market://details?id=" + app[1]);
            o.addProperty("appIconUrl", host + app[1] + ".png");
            list.add(o);
        }
        return list;
    }

    // ---- a plain 256x256 PNG: one colour from the seed, with a darker border ----

    static byte[] tile(int seed) {
        int size = 256;
        int r = 180 + (seed & 0x3f), g = 200 + ((seed >> 6) & 0x1f), b = 160 + ((seed >> 11) & 0x3f);
        byte[] raw = new byte[size * (1 + size * 3)];
        int i = 0;
        for (int y = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                boolean edge = x == 0 || y == 0;
                raw[i++] = (byte) (edge ? r / 2 : r);
                raw[i++] = (byte) (edge ? g / 2 : g);
                raw[i++] = (byte) (edge ? b / 2 : b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
