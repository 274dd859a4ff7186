// Backend replacement (see Main): the paths of one area of jobs, over the shared Store.
// The Home tab's cargo list (Orderhy/getHyList): the open cargo orders of "cargoOrders" (status 1, no driver, not
// booked for another driver), filtered by destination area, range, car type, load, departure day and "other", sorted
// and paged, in the HomeOrderCargoList shape. The orders of seed-home.json give their departure as a day offset from
// today ("departDays", "departHour"): their "time" and "date" are set from it the first time the list is asked for.
package backend;

import static backend.Routes.ALL;
import static backend.Routes.fail;
import static backend.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class HomeRoutes {
    private static final int PAGE_SIZE = 10;
    /** The load ranges of SoreMoreActivity in kg: "load" k (1..10) is [LOADS[k-1], LOADS[k]); "0" is any load. */
    private static final long[] LOADS = {0, 100, 500, 1000, 5000, 10000, 20000, 30000, 40000, 50000, Long.MAX_VALUE};

    static void register() {
        ALL.put("orderhy/gethylist", HomeRoutes::cargoList);
    }

    private static int num(Main.Request r, String name) {
        return Integer.parseInt(r.get(name).trim());
    }

    /** Orderhy/getHyList: page, endCityId, type, sort, driverId?, laytime, load, other, lat, lng, cartype. */
    private static JsonObject cargoList(Store store, Main.Request r) {
        int page, endCityId, range, load, layTime, other, sort;
        double lat, lng;
        String carType = r.get("cartype") == null ? "0" : r.get("cartype").trim();
        try {
            page = num(r, "page");
            endCityId = num(r, "endCityId");
            range = num(r, "type");
            sort = num(r, "sort");
            load = r.get("load") == null ? 0 : num(r, "load");
            layTime = r.get("laytime") == null ? 0 : num(r, "laytime");
            other = r.get("other") == null ? 1 : num(r, "other");
            lat = Double.parseDouble(r.get("lat"));
            lng = Double.parseDouble(r.get("lng"));
        } catch (RuntimeException e) {
            return fail(400, "参数错误");
        }
        JsonArray carTypes = store.seed.getAsJsonObject("cargoCarTypes").getAsJsonArray(carType);
        if (page < 1) return fail(400, "page 参数错误");
        if (range < 0 || range > 3) return fail(400, "type 参数错误");
        if (carType.equals("0") ? false : carTypes == null) return fail(400, "cartype 参数错误");
        if (load < 0 || load >= LOADS.length) return fail(400, "load 参数错误");
        if (layTime < 0 || layTime > 7) return fail(400, "laytime 参数错误");
        if (other != 1 && other != 2) return fail(400, "other 参数错误");
        if (sort != 1 && sort != 2) return fail(400, "sort 参数错误");
        JsonObject endArea = endCityId == 0 ? null : area(store, endCityId);
        if (endCityId != 0 && endArea == null) return fail(400, "目的地不存在");
        String me = r.get("driverId") == null ? "0" : r.get("driverId").trim();
        dateHomeOrders(store);
        long dayStart = today() + (layTime - 1) * 86400L;

        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("cargoOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("status").getAsInt() != 1 || o.get("driverId").getAsInt() != 0) continue;
            int booked = o.get("bookedDriverId").getAsInt();
            if (booked != 0 && !String.valueOf(booked).equals(me)) continue;
            String start = o.get("startName").getAsString(), end = o.get("endName").getAsString();
            if (endArea != null && !inArea(store, endArea, end)) continue;
            if (range != 0 && range != range(start, end)) continue;
            if (carTypes != null && !carTypes.contains(o.get("motorcycle_type"))) continue;
            if (load != 0 && !(o.get("weight_low").getAsLong() < LOADS[load] && o.get("weight_high").getAsLong() > LOADS[load - 1])) continue;
            long time = o.get("time").getAsLong();
            if (layTime != 0 && (time < dayStart || time >= dayStart + 86400)) continue;
            if (other == 2 && !o.get("server").getAsString().isEmpty()) continue;
            rows.add(o);
        }
        rows.sort(sort == 1 ? Comparator.comparingLong((JsonObject o) -> -o.get("created_at").getAsLong())
                : Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()));
        List<JsonElement> shown = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject o : rows) shown.add(row(o, lat, lng, now));
        return ok(Routes.page(shown, String.valueOf(page), PAGE_SIZE), "");
    }

    /** One row as HomeOrderCargoList.DataBean reads it (base_price in yuan, diffTime in seconds to departure). */
    private static JsonObject row(JsonObject o, double lat, double lng, long now) {
        JsonObject d = new JsonObject();
        d.add("orderId", o.get("orderId"));
        d.addProperty("begin", o.get("startName").getAsString());
        d.addProperty("end", o.get("endName").getAsString());
        d.add("nickname", o.get("nickname"));
        d.add("note", o.get("note"));
        d.add("server", o.get("server"));
        d.add("motorcycle_type", o.get("motorcycle_type"));
        d.addProperty("base_price", o.get("base_price").getAsInt() / 100.0);
        d.addProperty("diffTime", Math.max(0, o.get("time").getAsLong() - now));
        d.addProperty("showTime", o.get("date").getAsString() + " 装货");
        d.addProperty("showMileage", o.get("distance").getAsString() + "公里");
        double meters = lat == 0 && lng == 0 ? -1 : Routes.distanceKm(lat, lng,
                o.get("startLat").getAsDouble(), o.get("startLng").getAsDouble());
        d.addProperty("driver_meter", meters < 0 ? "--" : String.format("%.1f", meters));
        return d;
    }

    /** 1 same city, 3 same province (another city), 2 another province; cities and provinces are read off the address. */
    private static int range(String start, String end) {
        if (city(start).equals(city(end))) return 1;
        return province(start).equals(province(end)) ? 3 : 2;
    }

    /** "河北省保定市莲池区" -> "河北省保定市"; "北京市大兴区" -> "北京市". */
    private static String city(String address) {
        int i = address.indexOf('市');
        return i < 0 ? address : address.substring(0, i + 1);
    }

    /** "河北省保定市莲池区" -> "河北省"; a municipality is its own province. */
    private static String province(String address) {
        int i = address.indexOf('省');
        return i < 0 ? city(address) : address.substring(0, i + 1);
    }

    private static JsonObject area(Store store, int id) {
        for (JsonElement a : store.seed.getAsJsonArray("areas")) {
            if (a.getAsJsonObject().get("area_id").getAsInt() == id) return a.getAsJsonObject();
        }
        return null;
    }

    /** The address lies in the area (a province, city or district of Common/getAreasIndex and getCity): it names the area and its parent. */
    private static boolean inArea(Store store, JsonObject area, String address) {
        if (!address.contains(area.get("area_name").getAsString())) return false;
        JsonObject parent = area(store, area.get("parent").getAsInt());
        return parent == null || address.contains(parent.get("area_name").getAsString());
    }

    /** Midnight today, epoch seconds (the device's and this server's time zone). */
    private static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** Gives the orders seeded with a day offset their departure "time" and "date", once per backend. */
    private static void dateHomeOrders(Store store) {
        for (JsonElement e : store.seed.getAsJsonArray("cargoOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("departDays") || o.get("time").getAsLong() != 0) continue;
            long time = today() + o.get("departDays").getAsLong() * 86400 + o.get("departHour").getAsLong() * 3600;
            o.addProperty("time", time);
            o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000)));
        }
    }
}
