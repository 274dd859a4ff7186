// Backend replacement (see Main): one small handler per path of http/BaseService, over the shared Store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class Routes {
    interface Handler {
        JsonObject handle(Store store, Main.Request request);
    }

    static final Map<String, Handler> ALL = new HashMap<>();
    /** Paths that several kinds of order share, by path and then by the request's "type". */
    private static final Map<String, Map<String, Handler>> TYPED = new HashMap<>();

    /** Answers path for requests whose "type" is one of types; other types go to the handlers other areas put. */
    static void typed(String path, Handler handler, String... types) {
        Map<String, Handler> byType = TYPED.computeIfAbsent(path, p -> new HashMap<>());
        for (String type : types) byType.put(type, handler);
        ALL.put(path, (store, r) -> {
            Handler h = byType.get(r.get("type"));
            return h == null ? fail(400, "type 参数错误") : h.handle(store, r);
        });
    }

    /** One page of items: page counts from 1, size items a page. */
    static JsonArray page(java.util.List<JsonElement> items, String page, int size) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (RuntimeException e) {
            p = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(items.size(), p * size); i++) out.add(items.get(i));
        return out;
    }

    static JsonObject ok(JsonElement data, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("code", 200);
        answer.addProperty("msg", msg);
        answer.add("data", data == null ? JsonNull.INSTANCE : data);
        return answer;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", JsonNull.INSTANCE);
        return answer;
    }

    /** The logged-in driver that driverId and ApiToken name, or null. */
    static JsonObject driver(Store store, Main.Request request) {
        return driver(store, request, "driverId");
    }

    /** The logged-in driver whose id the request's idField names (the RRB and transfer paths call it uid), or null. */
    static JsonObject driver(Store store, Main.Request request, String idField) {
        JsonObject driver = store.driverById(String.valueOf(request.get(idField)));
        return driver != null && driver.has("identify")
                && Security.apiToken(driver.get("identify").getAsString()).equals(request.get("ApiToken")) ? driver : null;
    }

    static String missing(Main.Request request, String... names) {
        for (String name : names) {
            String value = request.get(name);
            if (value == null || value.trim().isEmpty()) return "缺少参数 " + name;
        }
        return null;
    }

    private static JsonObject profile(JsonObject driver) {
        JsonObject data = driver.deepCopy();
        data.remove("password");
        data.remove("identify");
        data.remove("payPassword");
        return data;
    }

    static {
        // One class per area of jobs; each puts its paths here.
        ShellRoutes.register();
        MeRoutes.register();
        CargoRoutes.register();
        ExpressRoutes.register();
        RrbRoutes.register();
        ItineraryRoutes.register();
        TransferRoutes.register();
        AuthRoutes.register();
        WalletRoutes.register();
        ShareRoutes.register();
        HomeRoutes.register();
        ALL.put("login/sendcode", (store, r) -> {
            String phone = r.get("phone"), type = r.get("type");
            if (missing(r, "phone", "type") != null) return fail(400, missing(r, "phone", "type"));
            if (!Security.codeSignatureValid(r.headers.get("device"), r.headers.get("timestamp"), r.headers.get("signature"))) {
                return fail(403, "签名错误");
            }
            boolean known = store.driverByPhone(phone) != null;
            if ("1".equals(type) && known) return fail(400, "该手机号已注册");
            if (!"1".equals(type) && !known) return fail(400, "该手机号未注册");
            store.issueCode(phone, type);
            return ok(null, "验证码已发送");
        });
        ALL.put("login/register", (store, r) -> {
            if (missing(r, "username", "password", "code") != null) return fail(400, missing(r, "username", "password", "code"));
            String phone = r.get("username");
            if (store.driverByPhone(phone) != null) return fail(400, "该手机号已注册");
            if (!store.useCode(phone, "1", r.get("code"))) return fail(400, "验证码错误");
            JsonObject driver = store.seed.getAsJsonObject("newDriver").deepCopy();
            int id = 1;
            for (JsonElement d : store.drivers) id = Math.max(id, d.getAsJsonObject().get("driverId").getAsInt() + 1);
            driver.addProperty("driverId", id);
            driver.addProperty("username", phone);
            driver.addProperty("mobile", phone);
            driver.addProperty("alias", "slzd" + id);
            driver.addProperty("password", r.get("password"));
            store.drivers.add(driver);
            return ok(null, "注册成功");
        });
        ALL.put("login/login", (store, r) -> {
            if (missing(r, "username", "password") != null) return fail(400, missing(r, "username", "password"));
            JsonObject driver = store.driverByPhone(r.get("username"));
            if (driver == null || !driver.get("password").getAsString().equals(r.get("password"))) {
                return fail(400, "账号或密码错误");
            }
            driver.addProperty("identify", UUID.randomUUID().toString().replace("-", ""));
            JsonObject data = profile(driver);
            data.addProperty("identify", driver.get("identify").getAsString());
            return ok(data, "登录成功");
        });
        ALL.put("login/setpwd", (store, r) -> {
            if (missing(r, "username", "code", "password") != null) return fail(400, missing(r, "username", "code", "password"));
            JsonObject driver = store.driverByPhone(r.get("username"));
            if (driver == null) return fail(400, "该手机号未注册");
            if (!store.useCode(r.get("username"), "2", r.get("code"))) return fail(400, "验证码错误");
            driver.addProperty("password", r.get("password"));
            driver.remove("identify");
            return ok(null, "密码已修改");
        });
        ALL.put("login/outlogin", (store, r) -> {
            JsonObject driver = driver(store, r);
            if (driver == null) return fail(401, "登录已失效，请重新登录");
            driver.remove("identify");
            return ok(null, "已退出");
        });
        ALL.put("driver/getinfo", (store, r) -> {
            JsonObject driver = driver(store, r);
            return driver == null ? fail(401, "登录已失效，请重新登录") : ok(profile(driver), "");
        });
        ALL.put("common/version", (store, r) -> {
            JsonObject version = store.seed.getAsJsonObject("version");
            JsonObject data = new JsonObject();
            int mine;
            try {
                mine = Integer.parseInt(r.get("version"));
            } catch (RuntimeException e) {
                return fail(400, "缺少参数 version");
            }
            data.addProperty("isnew", version.get("code").getAsInt() > mine);
            data.addProperty("url", r.base + "/img/" + version.get("file").getAsString());
            data.addProperty("size", String.valueOf(store.file("/img/" + version.get("file").getAsString()).length));
            data.addProperty("isforce", version.get("isforce").getAsBoolean());
            data.addProperty("remarks", version.get("remarks").getAsString());
            return ok(data, "");
        });
        ALL.put("appbootsetting", (store, r) -> {
            JsonObject data = new JsonObject();
            JsonArray urls = new JsonArray();
            for (JsonElement ad : store.seed.getAsJsonArray("ads")) urls.add(r.base + "/img/" + ad.getAsString());
            data.add("urls", urls);
            return ok(data, "");
        });
        ALL.put("common/getareasindex", (store, r) -> {
            JsonArray regions = new JsonArray();
            for (JsonElement area : store.seed.getAsJsonArray("areas")) {
                JsonObject a = area.getAsJsonObject();
                if (a.get("parent").getAsInt() != 0) continue;
                int region = a.get("region").getAsInt();
                while (regions.size() <= region) regions.add(new JsonArray());
                regions.get(region).getAsJsonArray().add(brief(a));
            }
            return ok(regions, "");
        });
        ALL.put("common/getcity", (store, r) -> {
            JsonArray cities = new JsonArray();
            for (JsonElement area : store.seed.getAsJsonArray("areas")) {
                if (area.getAsJsonObject().get("parent").getAsString().equals(r.get("cityId"))) cities.add(brief(area.getAsJsonObject()));
            }
            return ok(cities, "");
        });
        ALL.put("driver/getnearbyoutlets", (store, r) -> {
            if (driver(store, r) == null) return fail(401, "登录已失效，请重新登录");
            double lat, lng;
            try {
                lat = Double.parseDouble(r.get("lat"));
                lng = Double.parseDouble(r.get("lng"));
            } catch (RuntimeException e) {
                return fail(400, "缺少参数 lat/lng");
            }
            JsonArray near = new JsonArray();
            for (JsonElement o : store.seed.getAsJsonArray("outlets")) {
                JsonObject outlet = o.getAsJsonObject();
                if (distanceKm(lat, lng, outlet.get("lat").getAsDouble(), outlet.get("lng").getAsDouble()) > 20) continue;
                JsonObject point = new JsonObject();
                point.add("id", outlet.get("id"));
                point.add("name", outlet.get("name"));
                near.add(point);
            }
            return ok(near, "");
        });
        Handler upload = (store, r) -> {
            JsonObject driver = driver(store, r);
            if (driver == null) return fail(401, "登录已失效，请重新登录");
            if (!r.files.containsKey("image")) return fail(400, "缺少参数 image");
            return ok(store.upload(r.base, r.files.get("image")), "上传成功");
        };
        ALL.put("auth/uploadauthimage", upload);
        ALL.put("driver/uploadhheadimg", (store, r) -> {
            JsonObject answer = upload.handle(store, r);
            if (answer.get("status").getAsBoolean()) {
                driver(store, r).addProperty("headImg_path", answer.getAsJsonObject("data").get("path").getAsString());
            }
            return answer;
        });
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject brief(JsonObject area) {
        JsonObject b = new JsonObject();
        b.add("area_id", area.get("area_id"));
        b.add("area_name", area.get("area_name"));
        return b;
    }
}
