// Backend replacement (see Main): the paths of the start and app-shell jobs (location report, announcement,
// alias error log), over the shared Store.
package backend;

import static backend.Routes.ALL;
import static backend.Routes.driver;
import static backend.Routes.fail;
import static backend.Routes.missing;
import static backend.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class ShellRoutes {
    static void register() {
        // The driver's last reported position; Driver/getInfo shows it as lat/lng/locationTime.
        ALL.put("driver/setlocation", (store, r) -> {
            JsonObject driver = driver(store, r);
            if (driver == null) return fail(401, "登录已失效，请重新登录");
            if (missing(r, "lat", "lng") != null) return fail(400, missing(r, "lat", "lng"));
            double lat, lng;
            try {
                lat = Double.parseDouble(r.get("lat"));
                lng = Double.parseDouble(r.get("lng"));
            } catch (NumberFormatException e) {
                return fail(400, "坐标错误");
            }
            if (lat == 0 || lng == 0 || Math.abs(lat) > 90 || Math.abs(lng) > 180) return fail(400, "坐标错误");
            driver.addProperty("lat", lat);
            driver.addProperty("lng", lng);
            driver.addProperty("locationTime", System.currentTimeMillis() / 1000);
            return ok(null, "位置已更新");
        });
        // The current announcement (title, content, version) of the seed's "announcement".
        ALL.put("active/isshowactive", (store, r) -> {
            JsonObject announcement = store.seed.getAsJsonObject("announcement");
            if (announcement == null || !announcement.get("show").getAsBoolean()) return fail(404, "暂无活动");
            JsonObject data = new JsonObject();
            data.add("title", announcement.get("title"));
            data.add("content", announcement.get("content"));
            data.add("version", announcement.get("version"));
            return ok(data, "");
        });
        // A failed push-alias binding is logged for the driver ("pushErrors" in the state).
        ALL.put("driver/pusherrorlog", (store, r) -> {
            JsonObject driver = driver(store, r);
            if (driver == null) return fail(401, "登录已失效，请重新登录");
            if (missing(r, "code") != null) return fail(400, missing(r, "code"));
            JsonArray log = store.seed.getAsJsonArray("pushErrors");
            JsonObject entry = new JsonObject();
            entry.add("driverId", driver.get("driverId"));
            entry.addProperty("code", r.get("code"));
            entry.addProperty("time", System.currentTimeMillis() / 1000);
            log.add(entry);
            return ok(null, "已记录");
        });
    }
}
