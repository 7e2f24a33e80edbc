// Stand-in for the app's backend server: one user's trip (itinerary) and its rebooking results.
// Derives what the real backend would: per-leg stops/schedule differences, dates difference,
// identical flag, airline categories, savings, rank, and the deal indicator within the trip's preferences.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Trips {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    static final List<String> AIRLINE_PREFS = Arrays.asList("any_airline", "same_alliances", "same_airlines");
    static final List<String> AGENT_TYPES = Arrays.asList("travelagent", "airline", "ota", "inhouse", "unknown");

    final JsonObject itin, airlines, airports;
    final List<JsonObject> results = new ArrayList<>();
    final Set<String> declined = new HashSet<>();

    /** Takes an itinerary of the data file (wire format plus its "results") and fills what it leaves out. */
    Trips(JsonObject itin, JsonObject data) {
        this.itin = itin;
        this.airlines = data.getAsJsonObject("airlines");
        this.airports = data.getAsJsonObject("airports");
        if (itin.has("results")) for (JsonElement r : itin.remove("results").getAsJsonArray()) results.add(r.getAsJsonObject());
        String now = now(), cur = itin.get("price_currency").getAsString();
        for (String k : new String[]{"created_at", "updated_at", "ready_for_view"}) def(itin, k, now);
        def(itin, "missing_data", new JsonArray());
        def(itin, "travelers", new JsonArray());
        def(itin, "airline_pref", "any_airline");
        def(itin, "is_tracked", true);
        def(itin, "booking_data", null);
        def(itin, "price", null);
        def(itin, "dates_diff_pref", 0);
        for (JsonElement leg : itin.getAsJsonArray("legs")) {
            def(leg.getAsJsonObject(), "stops_diff_pref", 0);
            def(leg.getAsJsonObject(), "scheduling_diff_pref", 120);
        }
        for (JsonObject o : all()) {
            def(o, "created_at", itin.get("created_at").getAsString());
            def(o, "updated_at", itin.get("updated_at").getAsString());
            def(o, "cabin_class_id", itin.get("cabin_class_id").getAsInt());
            for (String k : new String[]{"price_currency", "change_fee_currency", "cancellation_fee_currency", "cancellation_fee_converted_currency"})
                def(o, k, cur);
        }
        refresh();
    }

    String id() {
        return itin.get("unique_id").getAsString();
    }

    JsonObject result(String uid) {
        for (JsonObject r : results) if (r.get("unique_id").getAsString().equals(uid)) return r;
        return null;
    }

    List<JsonObject> all() {
        List<JsonObject> l = new ArrayList<>(results);
        l.add(itin);
        return l;
    }

    /** Results sent to the app: not declined, cheaper and within the trip-wide preferences, sorted by price; the app applies the per-leg ones itself. */
    JsonArray visibleResults() {
        JsonArray a = new JsonArray();
        for (JsonObject r : visible(false)) a.add(r);
        return a;
    }

    /** Results still offered: not declined, cheaper, within the dates and airline preferences and, if asked, the per-leg ones. The booked one always stays. */
    List<JsonObject> visible(boolean preferences) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement bd = itin.get("booking_data");
        String booked = bd.isJsonObject() ? bd.getAsJsonObject().get("result_itinerary_id").getAsString() : "";
        for (JsonObject r : results) if (r.get("unique_id").getAsString().equals(booked) || passes(r, preferences)) l.add(r);
        l.sort((a, b) -> Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble()));
        return l;
    }

    boolean passes(JsonObject r, boolean preferences) {
        if (declined.contains(r.get("unique_id").getAsString())) return false;
        if (!withinTripPreferences(r) || preferences && !withinLegPreferences(r)) return false;
        return itin.get("price").isJsonNull() || r.get("savings").getAsDouble() > 0;
    }

    /** The app's database query applies these two itself only where it reads results without a list. */
    boolean withinTripPreferences(JsonObject r) {
        return r.get("dates_diff").getAsInt() <= itin.get("dates_diff_pref").getAsInt()
                && r.get("airline_categories").getAsString().contains(itin.get("airline_pref").getAsString());
    }

    boolean withinLegPreferences(JsonObject r) {
        JsonArray legs = itin.getAsJsonArray("legs"), rl = r.getAsJsonArray("legs");
        for (int i = 0; i < rl.size() && i < legs.size(); i++) {
            JsonObject l = rl.get(i).getAsJsonObject(), p = legs.get(i).getAsJsonObject();
            if (l.get("stops_diff").getAsInt() > p.get("stops_diff_pref").getAsInt()
                    || l.get("scheduling_diff").getAsInt() > p.get("scheduling_diff_pref").getAsInt()) return false;
        }
        return true;
    }

    /** Recomputes every derived field of the results and the itinerary's deal summary. */
    void refresh() {
        JsonArray legs = itin.getAsJsonArray("legs");
        Set<String> ownAirlines = new HashSet<>(), ownAlliances = new HashSet<>();
        for (JsonObject s : segments(itin)) {
            ownAirlines.add(s.get("airline").getAsString());
            String alliance = airline(s).has("alliance") ? airline(s).get("alliance").getAsString() : "";
            if (!alliance.isEmpty()) ownAlliances.add(alliance);
        }
        boolean priced = !itin.get("price").isJsonNull();
        for (JsonObject r : results) {
            JsonArray rl = r.getAsJsonArray("legs");
            boolean identical = rl.size() == legs.size(), timesDiffer = false;
            int days = 0;
            long[] own = new long[3], res = new long[3]; // segments, duration, layover minutes
            for (int i = 0; i < rl.size() && i < legs.size(); i++) {
                JsonArray is = legs.get(i).getAsJsonObject().getAsJsonArray("segments");
                JsonObject l = rl.get(i).getAsJsonObject();
                JsonArray rs = l.getAsJsonArray("segments");
                l.addProperty("stops_diff", Math.max(0, rs.size() - is.size()));
                long dep = minutes(rs.get(0), "departure_time") - minutes(is.get(0), "departure_time");
                long arr = minutes(rs.get(rs.size() - 1), "arrival_time") - minutes(is.get(is.size() - 1), "arrival_time");
                int sched = (int) Math.max(timeOfDay(dep), timeOfDay(arr));
                l.addProperty("scheduling_diff", sched);
                timesDiffer |= sched > 0;
                days = Math.max(days, (int) Math.abs(Math.floorDiv(minutes(rs.get(0), "departure_time"), 1440)
                        - Math.floorDiv(minutes(is.get(0), "departure_time"), 1440)));
                identical &= rs.size() == is.size();
                for (int k = 0; identical && k < rs.size(); k++)
                    for (String f : new String[]{"airline", "flight_number", "departure_time"})
                        identical &= rs.get(k).getAsJsonObject().get(f).equals(is.get(k).getAsJsonObject().get(f));
                add(own, legs.get(i).getAsJsonObject());
                add(res, l);
            }
            r.addProperty("is_identical", identical);
            r.addProperty("dates_diff", Math.min(3, days));
            boolean sameAirlines = true, sameAlliances = true;
            for (JsonObject s : segments(r)) {
                sameAirlines &= ownAirlines.contains(s.get("airline").getAsString());
                sameAlliances &= airline(s).has("alliance") && ownAlliances.contains(airline(s).get("alliance").getAsString());
            }
            JsonArray categories = new JsonArray();
            if (sameAirlines) categories.add("same_airlines");
            if (sameAirlines || sameAlliances) categories.add("same_alliances");
            categories.add("any_airline");
            r.addProperty("airline_categories", categories.toString());
            JsonObject diff = new JsonObject();
            String[] names = {"connections", "flight_duration", "layovers"};
            for (int k = 0; k < 3; k++) if (res[k] != own[k]) diff.addProperty(names[k], res[k] > own[k] ? 1 : -1);
            if (timesDiffer || days > 0) diff.addProperty("dep_arr", 0);
            JsonObject extras = r.has("status_extras") ? r.getAsJsonObject("status_extras") : new JsonObject();
            extras.add("differences", diff);
            def(extras, "categories", new JsonArray());
            r.add("status_extras", extras);
            r.addProperty("savings", priced ? Math.round((itin.get("price").getAsDouble() - r.get("price").getAsDouble()) * 100) / 100.0 : 0);
            r.addProperty("savings_currency", itin.get("price_currency").getAsString());
        }
        JsonArray missing = itin.getAsJsonArray("missing_data");
        itin.addProperty("has_missing_data", missing.size() > 0);
        List<JsonObject> sent = visible(false), offered = visible(true);
        for (int i = 0; i < sent.size(); i++) sent.get(i).addProperty("rank", i + 1);
        JsonObject best = offered.isEmpty() ? null : offered.get(0);
        for (JsonObject r : offered) if (r.get("is_identical").getAsBoolean()) { best = r; break; }
        int deal = !priced ? 0 : best == null ? 3 : best.get("is_identical").getAsBoolean() ? 1 : 2;
        itin.addProperty("deal_indicator", deal);
        itin.addProperty("deal_indicator_price", deal == 1 || deal == 2 ? best.get("price").getAsDouble() : 0);
        itin.addProperty("deal_indicator_saving", deal == 1 || deal == 2 ? best.get("savings").getAsDouble() : 0);
        itin.addProperty("deal_indicator_price_currency", itin.get("price_currency").getAsString());
        itin.addProperty("deal_indicator_saving_currency", itin.get("price_currency").getAsString());
        analytics(legs);
    }

    /** The trip's analytics properties the client sends with its events. */
    void analytics(JsonArray legs) {
        JsonObject a = new JsonObject(), agent = itin.has("booking_agent") && itin.get("booking_agent").isJsonObject() ? itin.getAsJsonObject("booking_agent") : null;
        long minutes = 0;
        boolean direct = true;
        for (JsonElement l : legs) {
            minutes += l.getAsJsonObject().get("duration").getAsLong();
            direct &= l.getAsJsonObject().getAsJsonArray("segments").size() == 1;
        }
        a.addProperty("IsMultiTraveler", itin.getAsJsonArray("travelers").size() > 1);
        a.addProperty("CabinClass", itin.get("cabin_class_id").getAsInt() == 2 ? "business" : "economy");
        a.addProperty("OriginArea", airports.getAsJsonObject(segments(itin).get(0).get("departure_airport").getAsString()).get("region").getAsString());
        a.addProperty("DestArea", airports.getAsJsonObject(itin.get("main_destination").getAsString()).get("region").getAsString());
        a.addProperty("AgentType", agent == null ? "unknown" : AGENT_TYPES.get(agent.get("type").getAsInt()));
        a.addProperty("isDirect", direct);
        a.addProperty("isRefundable", itin.has("is_refundable") && itin.get("is_refundable").getAsBoolean());
        a.addProperty("tripType", legs.size() == 1 ? "oneway" : "roundtrip");
        a.addProperty("FlightLength", minutes / legs.size() < 240 ? "short" : minutes / legs.size() < 480 ? "medium" : "long");
        itin.add("analytics", a);
    }

    /** update_itinerary: price and currency, refundable, cancellation fee, booking agent. */
    void update(JsonObject d) {
        if (d.has("price")) itin.addProperty("price", amount(d, "price"));
        if (d.has("price_currency")) itin.add("price_currency", d.get("price_currency"));
        if (d.has("is_refundable")) itin.add("is_refundable", d.get("is_refundable"));
        if (d.has("cancellation_fee")) {
            double fee = amount(d, "cancellation_fee");
            itin.addProperty("cancellation_fee", fee);
            itin.addProperty("cancellation_fee_converted", fee);
            itin.addProperty("user_confirmed_cancellation_fee", true);
        }
        if (d.has("booking_agent_type") || d.has("booking_agent_email") || d.has("booking_agent_phone")) {
            if (!itin.has("booking_agent") || !itin.get("booking_agent").isJsonObject()) itin.add("booking_agent", new JsonObject());
            JsonObject agent = itin.getAsJsonObject("booking_agent");
            if (d.has("booking_agent_email")) agent.add("mail", d.get("booking_agent_email"));
            if (d.has("booking_agent_phone")) agent.add("phone", d.get("booking_agent_phone"));
            if (d.has("booking_agent_type")) {
                String t = d.get("booking_agent_type").getAsString().replace(" ", "").toLowerCase();
                int type = t.matches("[0-4]") ? Integer.parseInt(t) : AGENT_TYPES.indexOf(t);
                agent.addProperty("type", type < 0 ? 4 : type);
            }
        }
        JsonArray missing = itin.getAsJsonArray("missing_data");
        for (int i = missing.size() - 1; i >= 0; i--)
            if (d.has(missing.get(i).getAsJsonObject().get("field_model_name").getAsString())) missing.remove(i);
        itin.addProperty("updated_at", now());
        refresh();
    }

    /** update_itinerary_preferences: stored on the itinerary; the offered results follow them. */
    void preferences(JsonObject p) {
        String airline = BackendServer.str(p, "airline_pref");
        int dates = p.has("dates_diff_pref") ? p.get("dates_diff_pref").getAsInt() : -1;
        if (!AIRLINE_PREFS.contains(airline) || dates < 0 || dates > 3) throw bad("Invalid airline or dates preference");
        JsonArray legs = itin.getAsJsonArray("legs");
        JsonArray given = p.has("legs") ? p.getAsJsonArray("legs") : new JsonArray();
        for (int pass = 0; pass < 2; pass++) // check all legs first, then store them
            for (JsonElement e : given) {
                JsonObject l = e.getAsJsonObject();
                int i = l.get("index").getAsInt(), stops = l.get("stops_diff_pref").getAsInt(), sched = l.get("scheduling_diff_pref").getAsInt();
                if (i < 0 || i >= legs.size() || stops < 0 || stops > 2 || sched < 0) throw bad("Invalid leg preference");
                if (pass == 1) legs.get(i).getAsJsonObject().addProperty("stops_diff_pref", stops);
                if (pass == 1) legs.get(i).getAsJsonObject().addProperty("scheduling_diff_pref", sched);
            }
        itin.addProperty("airline_pref", airline);
        itin.addProperty("dates_diff_pref", dates);
        itin.addProperty("updated_at", now());
        refresh();
    }

    void decline(String uid) {
        if (uid == null || result(uid) == null) throw new BackendServer.Err(404, 2003, "No such result");
        declined.add(uid);
        refresh();
    }

    JsonObject airline(JsonObject segment) {
        JsonElement a = airlines.get(segment.get("airline").getAsString());
        return a == null ? new JsonObject() : a.getAsJsonObject();
    }

    static List<JsonObject> segments(JsonObject itinerary) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement leg : itinerary.getAsJsonArray("legs"))
            for (JsonElement s : leg.getAsJsonObject().getAsJsonArray("segments")) l.add(s.getAsJsonObject());
        return l;
    }

    static void add(long[] sums, JsonObject leg) {
        JsonArray segs = leg.getAsJsonArray("segments");
        sums[0] += segs.size();
        sums[1] += leg.get("duration").getAsLong();
        for (JsonElement s : segs)
            if (s.getAsJsonObject().has("connection_time")) sums[2] += s.getAsJsonObject().get("connection_time").getAsLong();
    }

    static long minutes(JsonElement segment, String key) {
        return OffsetDateTime.parse(segment.getAsJsonObject().get(key).getAsString(), DATE).toEpochSecond() / 60;
    }

    /** Minutes between two times of day, ignoring the date (the dates difference counts that). */
    static long timeOfDay(long diff) {
        long d = Math.floorMod(diff, 1440);
        return Math.min(d, 1440 - d);
    }

    static double amount(JsonObject d, String key) {
        try {
            double v = Double.parseDouble(d.get(key).getAsString().trim().replace(',', '.'));
            if (v >= 0 && !Double.isInfinite(v)) return v;
        } catch (RuntimeException ignored) {
        }
        throw bad("Invalid amount for " + key);
    }

    static BackendServer.Err bad(String message) {
        return new BackendServer.Err(400, 2001, message);
    }

    static void def(JsonObject o, String key, Object value) {
        if (!o.has(key)) o.add(key, BackendServer.GSON.toJsonTree(value));
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).withNano(0).format(DATE);
    }
}
