// Stand-in for the app's backend server (the real one can't be had): accounts, devices, trips,
// promo codes, payment (billing stand-in answers unpaid), remote logs, the FAQ file and airline logos.
package stubserver;

import com.google.gson.Gson;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    static final long TOKEN_TTL = 30L * 24 * 3600 * 1000, RESET_TTL = 3600 * 1000;
    static final SecureRandom RANDOM = new SecureRandom();
    static final Gson GSON = new Gson();
    static final Pattern RESULTS = Pattern.compile("/api/v4/itineraries/([^/]+)/results/?");
    static final Pattern LOGO = Pattern.compile("/res/images/air/2x/([A-Z0-9]{2,3})\\.png");

    final JsonObject data;
    final HttpServer http;
    final ExecutorService pool = Executors.newFixedThreadPool(4);
    final Map<String, User> users = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>(), forgotten = new HashMap<>(); // installation id -> registration
    final Map<String, String[]> resets = new HashMap<>(); // token -> {email, issued millis}
    final Map<String, Payment> payments = new HashMap<>();
    final List<String> logLines = new ArrayList<>(), events = new ArrayList<>();

    static class User {
        String email, id = hex(16), phone, salt, hash;
        long created = System.currentTimeMillis();
        boolean verified;
        final Map<String, Trips> trips = new LinkedHashMap<>();
        final Set<String> promos = new LinkedHashSet<>();
    }

    static class Session {
        User user;
        String device;
        long expires = System.currentTimeMillis() + TOKEN_TTL;
    }

    static class Payment {
        String token = hex(16), payerId, transactionId;
        User user;
        Trips trip;
        JsonObject result;
        boolean paid;
        int status;
    }

    /** An API error: the HTTP status plus the {error_message, error_code} body the client reads. */
    static class Err extends RuntimeException {
        final int status, code;

        Err(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    BackendServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port, String dataFile) throws IOException {
        return new BackendServer(port, dataFile);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Billing stand-in: payments stay unpaid unless a test calls this in-process. No route reaches it. */
    public synchronized boolean markPaid(String paymentToken) {
        Payment p = payments.get(paymentToken);
        if (p == null) return false;
        p.paid = true;
        p.payerId = "PAYER-" + hex(6);
        return true;
    }

    public synchronized List<String> logLines() {
        return new ArrayList<>(logLines);
    }

    /** Recorded push-opened and user-calling notices, e.g. "calling a@b.c itin result phone". */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    /** The last reset-password token mailed to this email (the mail stand-in), or null. */
    public synchronized String resetToken(String email) {
        String found = null;
        for (Map.Entry<String, String[]> e : resets.entrySet())
            if (e.getValue()[0].equalsIgnoreCase(email)) found = e.getKey();
        return found;
    }

    /** Makes a bearer token expired, as if its time had run out. */
    public synchronized void expire(String token) {
        Session s = sessions.get(token);
        if (s != null) s.expires = 0;
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String file = args.length > 0 ? args[0] : "trips.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("stubserver.port", 8000);
        System.out.println("Backend stand-in on http://127.0.0.1:" + start(port, file).port() + " with " + file);
    }

    void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json";
        byte[] out;
        try {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) { // the state and the JSON it hands out are read under the lock
                Object r = route(ex, ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), body);
                type = r instanceof byte[] ? "image/png" : r instanceof String ? "text/plain" : type;
                out = r instanceof byte[] ? (byte[]) r : (r instanceof String ? (String) r : GSON.toJson((JsonElement) r)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Err e) {
            status = e.status;
            out = GSON.toJson(obj("error_message", e.getMessage(), "error_code", e.code)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = GSON.toJson(obj("error_message", "Server error: " + e, "error_code", 500)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=UTF-8"));
        ex.getResponseHeaders().set("Cache-Control", "private, max-age=0");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    Object route(HttpExchange ex, String call, String text) throws IOException {
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        Matcher m = RESULTS.matcher(call.substring(call.indexOf(' ') + 1));
        if (call.startsWith("GET ") && m.matches()) {
            Trips t = trip(session(ex, true).user, m.group(1));
            JsonObject r = maps("results", t.visibleResults());
            if (!"false".equals(query.get("return_itin_data"))) r.add("itinerary_details", t.itin);
            return r;
        }
        m = LOGO.matcher(call.substring(call.indexOf(' ') + 1));
        if (call.startsWith("GET ") && m.matches()) return logo(m.group(1));
        if (call.startsWith("GET /billing/")) {
            Payment p = payments.get(call.substring(13));
            if (p == null) throw new Err(404, 4002, "Unknown payment");
            return "Billing stand-in: payment " + p.token + " of " + p.result.get("price") + " " + p.trip.itin.get("price_currency").getAsString()
                    + " is " + (p.paid ? "paid" : "unpaid") + ".\n" + "Return: welrino://payment/return?itin_id=" + p.trip.id() + "&token=" + p.token
                    + "\nCancel: welrino://payment/cancel?itin_id=" + p.trip.id() + "&token=" + p.token + "\n";
        }
        if (call.equals("GET /welrino-client-resources/faq.json")) return data.has("faq") ? data.get("faq") : new JsonArray();
        if (call.equals("POST /")) { // bulk remote log lines, one JSON object per line
            for (String line : text.split("\n")) if (!line.trim().isEmpty()) logLines.add(line);
            return new JsonObject();
        }
        if (call.startsWith("POST /api/v1/register_device")) {
            String id = hex(16);
            for (Map.Entry<String, JsonObject> d : devices.entrySet()) // a known device keeps its id (the app encrypts with it)
                if (sameDevice(d.getValue(), body(text))) id = d.getKey();
            devices.put(id, body(text));
            for (Session s : sessions.values()) // logins of a forgotten installation of this device move to the new one
                if (forgotten.containsKey(s.device) && sameDevice(forgotten.get(s.device), body(text))) s.device = id;
            Session s = optionalSession(ex);
            if (s != null) s.device = id;
            JsonObject r = obj("unique_id", id, "version", data.has("latest_version") ? data.get("latest_version").getAsString() : "1.0",
                    "mandatory", data.has("mandatory_update") && data.get("mandatory_update").getAsBoolean());
            r.add("features", data.has("features") ? data.get("features") : new JsonArray());
            return r;
        }
        if (call.startsWith("POST /api/v1/unregister_device")) {
            String id = str(body(text), "generated_uid");
            JsonObject device = id == null ? null : devices.remove(id);
            if (device == null) throw new Err(404, 3001, "Unknown installation");
            forgotten.put(id, device);
            return new JsonObject();
        }
        if (call.startsWith("POST /auth/")) return auth(ex, call.substring(11), body(text));
        if (!call.contains(" /api/")) throw new Err(404, 404, "No such endpoint: " + call);
        User u = session(ex, true).user;
        if (call.equals("GET /api/v4/itineraries/")) {
            JsonArray itins = new JsonArray();
            boolean processing = false, active = false;
            for (Trips t : u.trips.values()) {
                itins.add(t.itin);
                processing |= t.itin.get("ready_for_view").isJsonNull();
                active |= t.itin.get("is_tracked").getAsBoolean();
            }
            JsonObject r = maps("itins", itins);
            r.add("user", user(u));
            r.add("analytics", obj("NewUser", System.currentTimeMillis() - u.created < 24 * 3600 * 1000, "ActiveUser", active,
                    "UserRank", data.has("user_rank") ? data.get("user_rank").getAsString() : "economy"));
            r.addProperty("processing", processing);
            return r;
        }
        if (call.startsWith("GET /api/v1/push_notification_opened")) {
            if (query.get("notification_id") == null) throw new Err(400, 1000, "notification_id is required");
            events.add("push_opened " + u.email + " " + query.get("notification_id"));
            return new JsonObject();
        }
        if (call.equals("GET /api/v4/active_promo_codes/")) {
            JsonArray list = new JsonArray();
            List<String> mine = new ArrayList<>(u.promos);
            Collections.reverse(mine); // the newest first: the client shows the first one
            for (String code : mine) list.add(promo(code));
            return obj("promo_codes", list);
        }
        JsonObject b = body(text);
        switch (call) {
            case "POST /api/v3/update_itinerary": {
                Trips t = trip(u, str(b, "itinerary"));
                if (!b.has("update_data") || !b.get("update_data").isJsonObject()) throw new Err(400, 2001, "update_data is required");
                t.update(b.getAsJsonObject("update_data"));
                return maps("updated_itinerary", t.itin);
            }
            case "POST /api/v4/update_itinerary_preferences": {
                Trips t = trip(u, str(b, "itinerary"));
                if (!b.has("prefs") || !b.get("prefs").isJsonObject()) throw new Err(400, 2001, "prefs are required");
                t.preferences(b.getAsJsonObject("prefs"));
                return maps("updated_itinerary", t.itin);
            }
            case "POST /api/v2/decline_result":
                trip(u, str(b, "itinerary")).decline(str(b, "result_uid"));
                return new JsonObject();
            case "POST /api/v1/notify_support_user_calling":
                trip(u, str(b, "itinerary"));
                events.add("calling " + u.email + " " + str(b, "itinerary") + " " + str(b, "result_itinerary") + " " + str(b, "phone_number"));
                return new JsonObject();
            case "POST /api/v4/submit_promo_code/": {
                String code = str(b, "promo_code");
                JsonObject p = code == null ? null : promo(code.trim());
                if (p == null) throw new Err(400, 5001, "Unknown promo code");
                if (!u.promos.add(p.get("promo_code").getAsString())) throw new Err(400, 5002, "Promo code already used");
                p.addProperty("success", true);
                return p;
            }
            case "POST /api/v4/init_payment/": {
                String resultId = str(b, "result");
                for (Trips t : u.trips.values()) {
                    JsonObject bd = t.itin.get("booking_data").isJsonObject() ? t.itin.getAsJsonObject("booking_data") : null;
                    if (bd != null && bd.get("status").getAsInt() == 1 && bd.get("result_itinerary_id").getAsString().equals(resultId)) {
                        Payment p = new Payment();
                        p.user = u;
                        p.trip = t;
                        p.result = t.result(resultId);
                        payments.put(p.token, p);
                        return obj("paypal_transaction_url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/billing/" + p.token,
                                "payment_status", 0, "token", p.token);
                    }
                }
                throw new Err(400, 4001, "No approved booking for this result");
            }
            case "POST /api/v4/review_payment/": {
                Payment p = payment(u, b);
                p.status = 1;
                return obj("payer_id", p.payerId, "email", u.email, "token", p.token, "amount",
                        String.format("%.2f", p.result.get("price").getAsDouble()), "currency", p.trip.itin.get("price_currency").getAsString());
            }
            case "POST /api/v4/do_payment/": {
                Payment p = payment(u, b);
                if (!p.payerId.equals(str(b, "payer_id"))) throw new Err(400, 4004, "Payer does not match the payment");
                if (p.status != 2) {
                    p.status = 2;
                    p.transactionId = "TX-" + hex(8);
                    p.trip.itin.getAsJsonObject("booking_data").addProperty("status", 2);
                    p.trip.itin.addProperty("updated_at", Trips.now());
                }
                return obj("transaction_id", p.transactionId, "payment_status", 2, "token", p.token);
            }
            default:
                throw new Err(404, 404, "No such endpoint: " + call);
        }
    }

    Object auth(HttpExchange ex, String action, JsonObject b) {
        switch (action) {
            case "register": {
                String email = email(b), pw = str(b, "password");
                if (pw == null || pw.isEmpty()) throw new Err(400, 1001, "A password is required");
                if (users.containsKey(email)) throw new Err(409, 2000, "This email is already registered");
                User u = newUser(email);
                setPassword(u, pw);
                return login(u, b);
            }
            case "login": {
                User u = users.get(email(b));
                if (u != null && u.hash == null) throw new Err(401, 1003, "This account signs in with Facebook or Google");
                if (u == null || !hash(u.salt, str(b, "password")).equals(u.hash)) throw new Err(401, 1001, "Wrong email or password");
                return login(u, b);
            }
            case "login_with_token": {
                String token = str(b, "token");
                int provider = b.has("provider_type") ? b.get("provider_type").getAsInt() : 0;
                if (token == null || token.isEmpty() || (provider != 1 && provider != 2)) throw new Err(401, 1004, "Sign-in token rejected");
                String email = email(b);
                User u = users.containsKey(email) ? users.get(email) : newUser(email);
                u.verified = true; // the sign-in provider vouches for the email
                return login(u, b);
            }
            case "resetpwreq": {
                String email = email(b);
                if (!users.containsKey(email)) throw new Err(404, 1005, "No account for this email");
                String token = hex(16);
                resets.put(token, new String[]{email, String.valueOf(System.currentTimeMillis())});
                System.out.println("[mail stand-in] password reset link for " + email + ": welrino://resetpw?token=" + token);
                return new JsonObject();
            }
            case "resetpwconfirm": {
                String[] r = resets.remove(String.valueOf(str(b, "token")));
                if (r == null) throw new Err(400, 1012, "Unknown or used reset code");
                if (System.currentTimeMillis() - Long.parseLong(r[1]) > RESET_TTL) throw new Err(400, 1013, "Reset code expired");
                String pw = str(b, "password");
                if (pw == null || pw.isEmpty()) throw new Err(400, 1001, "A password is required");
                User u = users.get(r[0]);
                setPassword(u, pw);
                sessions.values().removeIf(s -> s.user == u);
                return new JsonObject();
            }
            case "updatephone": {
                User u = session(ex, false).user;
                String phone = String.valueOf(str(b, "phone_number")).replaceAll("[\\s()-]", "");
                if (!phone.matches("\\+?\\d{7,15}")) throw new Err(400, 1008, "Invalid phone number");
                for (User other : users.values())
                    if (other != u && phone.equals(other.phone)) throw new Err(409, 1007, "This phone number is already used");
                u.phone = phone;
                return new JsonObject();
            }
            default:
                throw new Err(404, 404, "No such endpoint: /auth/" + action);
        }
    }

    User newUser(String email) {
        User u = new User();
        u.email = email;
        JsonObject all = data.getAsJsonObject("trips");
        JsonArray list = all.has(email) ? all.getAsJsonArray(email) : all.getAsJsonArray("default");
        for (JsonElement e : list) {
            Trips t = new Trips(e.getAsJsonObject().deepCopy(), data);
            u.trips.put(t.id(), t);
        }
        users.put(email, u);
        return u;
    }

    JsonObject login(User u, JsonObject b) {
        Session s = new Session();
        s.user = u;
        String installation = str(b, "installation_id");
        if (installation != null && devices.containsKey(installation)) s.device = installation;
        String token = hex(24);
        sessions.put(token, s);
        JsonObject r = new JsonObject();
        r.add("user", user(u));
        r.addProperty("token", token);
        return r;
    }

    /** Two registrations of the same device: the same hardware data (Android ID, model, release). */
    static boolean sameDevice(JsonObject a, JsonObject b) {
        return String.valueOf(a.get("device")).equals(String.valueOf(b.get("device")));
    }

    static JsonObject user(User u) {
        return obj("email", u.email, "unique_id", u.id, "email_verified", u.verified, "has_phone", u.phone != null);
    }

    Session optionalSession(HttpExchange ex) {
        try {
            return session(ex, false);
        } catch (Err e) {
            return null;
        }
    }

    /** The bearer token's session; 1009/1010/1011 make the client log in again, 3001 register the device. */
    Session session(HttpExchange ex, boolean needDevice) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.startsWith("Bearer ")) throw new Err(401, 1009, "Not logged in");
        Session s = sessions.get(h.substring(7).trim());
        if (s == null) throw new Err(401, 1010, "Unknown token");
        if (s.expires < System.currentTimeMillis()) {
            sessions.remove(h.substring(7).trim());
            throw new Err(401, 1011, "Token expired");
        }
        if (needDevice && (s.device == null || !devices.containsKey(s.device))) throw new Err(403, 3001, "Unknown installation");
        return s;
    }

    Trips trip(User u, String id) {
        Trips t = id == null ? null : u.trips.get(id);
        if (t == null) throw new Err(404, 2002, "No such itinerary");
        return t;
    }

    Payment payment(User u, JsonObject b) {
        Payment p = payments.get(String.valueOf(str(b, "token")));
        if (p == null || p.user != u) throw new Err(404, 4002, "Unknown payment");
        if (!p.paid) throw new Err(402, 4003, "Payment not approved yet");
        return p;
    }

    JsonObject promo(String code) {
        if (data.has("promo_codes"))
            for (JsonElement e : data.getAsJsonArray("promo_codes"))
                if (e.getAsJsonObject().get("promo_code").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject().deepCopy();
        return null;
    }

    /** A response with the id-keyed lookup maps the client resolves segments against. */
    JsonObject maps(String key, JsonElement value) {
        JsonObject r = new JsonObject();
        r.add(key, value);
        for (String k : new String[]{"airports", "airlines", "cabins"}) r.add(k, data.get(k));
        return r;
    }

    /** A plain logo: a 64x64 PNG square in a colour taken from the code, with a lighter band (encoded here, without AWT). */
    static byte[] logo(String iata) throws IOException {
        int h = Math.abs(iata.hashCode());
        byte[] dark = {(byte) (h % 160 + 40), (byte) (h / 160 % 160 + 40), (byte) (h / 25600 % 160 + 40)};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 64; y++) {
            raw.write(0); // no filter
            for (int x = 0; x < 64; x++)
                for (byte c : dark) raw.write(y > 24 && y < 40 ? (c & 0xff) + 60 : c & 0xff);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(64).putInt(64).put((byte) 8).put((byte) 2).array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static void setPassword(User u, String clientHash) {
        u.salt = hex(16);
        u.hash = hash(u.salt, clientHash);
    }

    static String hash(String salt, String secret) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + ":" + secret).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String email(JsonObject b) {
        String e = str(b, "email");
        if (e == null || !e.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Err(400, 1001, "Invalid email");
        return e.trim().toLowerCase();
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject body(String text) {
        try {
            return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Err(400, 1000, "Malformed JSON body");
        }
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&"))
            if (kv.indexOf('=') > 0) q.put(URLDecoder.decode(kv.substring(0, kv.indexOf('=')), "UTF-8"), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), "UTF-8"));
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
