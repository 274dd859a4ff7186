// Backend replacement (see Main): the paths of one area of jobs, over the shared Store.
// Itineraries: the routes a driver publishes, kept in the seed's "itineraries" array. Each holds
// itineraryId, driverId, type (1 ride-share, 2 cargo), status (0 open, 1 cancelled), date ("yyyy-MM-dd HH:mm:ss" or
// "0" for any time), startName/startLat/startLng, endName/endLat/endLng, for cargo the halfway stops
// (oneHalfwayName/Lat/Lng, twoHalfwayName/Lat/Lng), cargoType and additionalServices, notes, cancelReason and
// created_at. Matching orders come from the cargo area's "rideOrders" and "cargoOrders".
package backend;

import static backend.Routes.ALL;
import static backend.Routes.driver;
import static backend.Routes.fail;
import static backend.Routes.missing;
import static backend.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ItineraryRoutes {
    /** How near (km) an order's start and end must lie to the itinerary's stops to match it. */
    static final double NEAR_KM = 15;
    static final String EXPIRED = "登录已失效，请重新登录";

    static void register() {
        ALL.put("driver/releaseitinerary", (store, r) -> release(store, r, 1));
        ALL.put("driver/releaseitinerarytruck", (store, r) -> release(store, r, 2));
        ALL.put("driver/getitinerarycount", (store, r) -> {
            JsonObject me = driver(store, r);
            if (me == null) return fail(401, EXPIRED);
            JsonObject data = new JsonObject();
            data.addProperty("count", open(store, me).size());
            return ok(data, "");
        });
        ALL.put("driver/getitinerarylist", (store, r) -> {
            JsonObject me = driver(store, r);
            if (me == null) return fail(401, EXPIRED);
            JsonArray rows = new JsonArray();
            for (JsonObject it : open(store, me)) {
                JsonObject row = new JsonObject();
                row.add("itineraryId", it.get("itineraryId"));
                row.add("type", it.get("type"));
                row.add("status", it.get("status"));
                row.add("date", it.get("date"));
                row.add("startName", it.get("startName"));
                row.add("endName", it.get("endName"));
                row.addProperty("expressName", "");
                rows.add(row);
            }
            return ok(rows, "");
        });
        ALL.put("driver/getitinerary", (store, r) -> {
            JsonObject me = driver(store, r);
            if (me == null) return fail(401, EXPIRED);
            JsonObject it = mine(store, me, r);
            if (it == null) return fail(404, "行程不存在");
            JsonObject data = it.deepCopy();
            data.addProperty("itineraryId", it.get("itineraryId").getAsString());
            return ok(data, "");
        });
        ALL.put("driver/getpassengerorder", (store, r) -> {
            JsonObject me = driver(store, r);
            if (me == null) return fail(401, EXPIRED);
            JsonObject it = mine(store, me, r);
            if (it == null) return fail(404, "行程不存在");
            if (it.get("status").getAsInt() != 0) return fail(400, "该行程已取消");
            boolean ride = it.get("type").getAsInt() == 1;
            List<double[]> stops = stops(it);
            JsonArray rows = new JsonArray();
            JsonArray orders = store.seed.getAsJsonArray(ride ? "rideOrders" : "cargoOrders");
            if (orders == null) return ok(rows, "");
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject();
                int booked = o.has("bookedDriverId") ? o.get("bookedDriverId").getAsInt() : 0;
                if (o.get("status").getAsInt() != 1 || o.get("driverId").getAsInt() != 0
                        || (booked != 0 && booked != me.get("driverId").getAsInt())) continue;
                double[] from = point(o, "start"), to = point(o, "end");
                if (!along(stops, from, to)) continue;
                rows.add(ride ? rideRow(o) : cargoRow(o, stops.get(0), now));
            }
            return ok(rows, "");
        });
        ALL.put("driver/setreleaseitinerarynotes", (store, r) -> {
            JsonObject me = driver(store, r);
            if (me == null) return fail(401, EXPIRED);
            String lack = missing(r, "itineraryId", "notes", "type");
            if (lack != null) return fail(400, lack);
            JsonObject it = mine(store, me, r);
            if (it == null) return fail(404, "行程不存在");
            if (it.get("status").getAsInt() != 0) return fail(400, "该行程已取消");
            it.addProperty("notes", r.get("notes").trim());
            return ok(null, "留言已保存");
        });
        ALL.put("driver/cancelitinerary", (store, r) -> {
            JsonObject me = driver(store, r);
            if (me == null) return fail(401, EXPIRED);
            JsonObject it = mine(store, me, r);
            if (it == null) return fail(404, "行程不存在");
            if (it.get("status").getAsInt() != 0) return fail(400, "该行程已取消");
            it.addProperty("status", 1);
            it.addProperty("cancelReason", r.get("cancelReason") == null ? "" : r.get("cancelReason"));
            return ok(null, "行程已取消");
        });
    }

    /** Driver/releaseItinerary (type 1) and Driver/releaseItineraryTruck (type 2): stores a new open itinerary. */
    private static JsonObject release(Store store, Main.Request r, int type) {
        JsonObject me = driver(store, r);
        if (me == null) return fail(401, EXPIRED);
        String lack = missing(r, "startName", "startLng", "startLat", "endName", "endLng", "endLat", "date");
        if (lack != null) return fail(400, lack);
        if (me.get("authStatus").getAsInt() != 3) return fail(403, "您的账号还没有通过认证，不能发布行程");
        String date = r.get("date").trim().replaceAll("\\s+", " ");
        if (!date.equals("0")) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                format.setLenient(false);
                Date when = format.parse(date);
                // A few minutes of grace: the form's default time is the moment it opened.
                if (when.getTime() < System.currentTimeMillis() - 10 * 60 * 1000) return fail(400, "出发时间已过");
            } catch (ParseException e) {
                return fail(400, "出发时间格式错误");
            }
        }
        JsonObject it = new JsonObject();
        List<String> prefixes = new ArrayList<>(List.of("start", "end"));
        if (type == 2) prefixes.addAll(List.of("oneHalfway", "twoHalfway"));
        for (String p : prefixes) {
            if (r.get(p + "Name") == null) continue;
            try {
                double lat = Double.parseDouble(r.get(p + "Lat")), lng = Double.parseDouble(r.get(p + "Lng"));
                if (Math.abs(lat) > 90 || Math.abs(lng) > 180 || (lat == 0 && lng == 0)) throw new NumberFormatException();
            } catch (RuntimeException e) {
                return fail(400, "坐标错误: " + p);
            }
            it.addProperty(p + "Name", r.get(p + "Name"));
            it.addProperty(p + "Lat", r.get(p + "Lat"));
            it.addProperty(p + "Lng", r.get(p + "Lng"));
        }
        JsonArray all = itineraries(store);
        int id = 6000;
        for (JsonElement e : all) id = Math.max(id, e.getAsJsonObject().get("itineraryId").getAsInt() + 1);
        it.addProperty("itineraryId", id);
        it.add("driverId", me.get("driverId"));
        it.addProperty("type", type);
        it.addProperty("status", 0);
        it.addProperty("date", date);
        it.addProperty("notes", r.get("notes") == null ? "" : r.get("notes").trim());
        if (type == 2) {
            it.addProperty("cargoType", r.get("cargoType") == null ? "" : r.get("cargoType").trim());
            it.addProperty("additionalServices", r.get("additionalServices") == null ? "" : r.get("additionalServices").trim());
        }
        it.addProperty("cancelReason", "");
        it.addProperty("created_at", System.currentTimeMillis() / 1000);
        all.add(it);
        JsonObject data = new JsonObject();
        data.addProperty("itineraryId", String.valueOf(id));
        return ok(data, "行程发布成功");
    }

    private static JsonArray itineraries(Store store) {
        if (!store.seed.has("itineraries")) store.seed.add("itineraries", new JsonArray());
        return store.seed.getAsJsonArray("itineraries");
    }

    /** The driver's open itineraries, newest first. */
    private static List<JsonObject> open(Store store, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : itineraries(store)) {
            JsonObject it = e.getAsJsonObject();
            if (it.get("driverId").getAsInt() == me.get("driverId").getAsInt() && it.get("status").getAsInt() == 0) out.add(0, it);
        }
        return out;
    }

    /** The request's itinerary (itineraryId) if it is the driver's and of the request's type family (1 ride, 2 cargo). */
    private static JsonObject mine(Store store, JsonObject me, Main.Request r) {
        String id = r.get("itineraryId"), type = r.get("type");
        if (id == null || type == null) return null;
        for (JsonElement e : itineraries(store)) {
            JsonObject it = e.getAsJsonObject();
            if (it.get("itineraryId").getAsString().equals(id.trim())
                    && it.get("driverId").getAsInt() == me.get("driverId").getAsInt()
                    && it.get("type").getAsString().equals(type.trim())) return it;
        }
        return null;
    }

    /** The itinerary's stops in driving order: start, the halfway stops, end. */
    private static List<double[]> stops(JsonObject it) {
        List<double[]> out = new ArrayList<>();
        for (String p : new String[]{"start", "oneHalfway", "twoHalfway", "end"}) {
            if (it.has(p + "Lat")) out.add(point(it, p));
        }
        return out;
    }

    private static double[] point(JsonObject o, String prefix) {
        return new double[]{o.get(prefix + "Lat").getAsDouble(), o.get(prefix + "Lng").getAsDouble()};
    }

    /** Whether the order starts near one stop and ends near a later one. */
    private static boolean along(List<double[]> stops, double[] from, double[] to) {
        for (int i = 0; i < stops.size(); i++) {
            if (km(stops.get(i), from) > NEAR_KM) continue;
            for (int j = i + 1; j < stops.size(); j++) if (km(stops.get(j), to) <= NEAR_KM) return true;
        }
        return false;
    }

    private static double km(double[] a, double[] b) {
        return Routes.distanceKm(a[0], a[1], b[0], b[1]);
    }

    /** A ride order in the shape HomeOrderSharingList.DataBean reads. */
    private static JsonObject rideRow(JsonObject o) {
        JsonObject row = new JsonObject();
        row.add("orderId", o.get("orderId"));
        row.add("nickname", o.get("nickname"));
        row.add("gender", o.get("gender"));
        row.add("headimg_path", o.get("headimg_path"));
        row.add("begin", o.get("startName"));
        row.add("end", o.get("endName"));
        row.add("time", o.get("date"));
        row.add("number", o.get("seats"));
        row.add("base_price", o.get("base_price"));
        row.add("thanks_fee", o.get("thanks_fee"));
        row.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(o.get("created_at").getAsLong() * 1000)));
        return row;
    }

    /** A cargo order in the shape HomeOrderCargoList.DataBean reads; driver_meter is measured from the itinerary's start. */
    private static JsonObject cargoRow(JsonObject o, double[] start, long now) {
        JsonObject row = new JsonObject();
        row.add("orderId", o.get("orderId"));
        row.addProperty("diffTime", Math.max(0, o.get("time").getAsLong() - now));
        row.add("begin", o.get("startName"));
        row.add("end", o.get("endName"));
        row.add("nickname", o.get("nickname"));
        row.add("note", o.get("note"));
        row.add("server", o.get("server"));
        row.add("motorcycle_type", o.get("motorcycle_type"));
        row.addProperty("base_price", o.get("base_price").getAsDouble() / 100);
        row.addProperty("showPrice", o.get("base_price").getAsDouble() / 100);
        row.add("showTime", o.get("date"));
        row.addProperty("showMileage", o.get("distance").getAsString() + "公里");
        row.addProperty("driver_meter", String.format(Locale.US, "%.1f", km(start, point(o, "start"))));
        row.addProperty("show_start_kilometers", String.format(Locale.US, "%.1f", km(start, point(o, "start"))));
        row.addProperty("expressName", "");
        return row;
    }
}
