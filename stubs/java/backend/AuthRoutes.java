// Backend replacement (see Main): the paths of one area of jobs, over the shared Store.
// Verification: the driver's three steps (Auth/auth types driver, car, certificate), the courier
// (Express/auth) and same-city delivery (Auth/realAuth) forms, their prefills, and the review that moves a submitted
// verification on and answers the push message the server sends about it (Admin/reviewAuth, called by no app screen).
// State: "authDrivers", "authCouriers", "authRiders" (one record per driverId), "authReviews"; the statuses live on
// the driver (authStatus 1 none, 2 submitted, 3 verified, 4 refused; expressAuthStatus and rrbAuth 0, 1, 2, 3).
package backend;

import static backend.Routes.ALL;
import static backend.Routes.fail;
import static backend.Routes.missing;
import static backend.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AuthRoutes {
    private static final String LOGGED_OUT = "登录已失效，请重新登录";

    static void register() {
        ALL.put("auth/getauthinfo", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, LOGGED_OUT);
            String type = r.get("type");
            if ("driver".equals(type)) {
                JsonObject a = record(store, "authDrivers", driver, false);
                if (a == null) return ok(null, "尚未提交认证资料");
                JsonObject data = new JsonObject();
                data.addProperty("idNumber", str(a, "idNumber"));
                data.addProperty("realName", str(a, "realName"));
                data.addProperty("driverHead", str(a, "driverHead"));
                data.addProperty("driverHead_path", url(store, r, str(a, "driverHead")));
                data.addProperty("reason", str(a, "reason"));
                return ok(data, "");
            }
            if ("car".equals(type)) {
                JsonObject a = record(store, "authDrivers", driver, false);
                if (a == null || !a.has("plateNumber")) return ok(null, "尚未提交车辆信息");
                JsonObject data = new JsonObject();
                for (String name : new String[]{"plateNumber", "carColor", "motorcycleType"}) data.addProperty(name, str(a, name));
                data.addProperty("carType", a.get("carType").getAsInt());
                return ok(data, "");
            }
            if ("2".equals(type)) {
                JsonObject a = record(store, "authCouriers", driver, false);
                if (a == null) return ok(null, "尚未提交认证资料");
                JsonObject data = new JsonObject();
                for (String name : new String[]{"truename", "mobile", "headImg", "zfzzphoto", "zfzfphoto", "reason"}) {
                    data.addProperty(name, str(a, name));
                }
                data.addProperty("expressHeadImg_path", url(store, r, str(a, "headImg")));
                data.addProperty("zfzzphoto_path", url(store, r, str(a, "zfzzphoto")));
                data.addProperty("zfzfphoto_path", url(store, r, str(a, "zfzfphoto")));
                data.addProperty("expressAuthType", a.get("expressAuthType").getAsInt());
                JsonObject outlet = outlet(store, str(a, "cid"));
                data.addProperty("cid", outlet == null ? "-1" : str(a, "cid"));
                data.addProperty("companyname", outlet == null ? "" : outlet.get("name").getAsString());
                return ok(data, "");
            }
            return fail(400, "type 参数错误");
        });

        Routes.typed("auth/auth", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, LOGGED_OUT);
            String refused = driverEditable(driver);
            if (refused == null) refused = missing(r, "driverHead", "realName", "IdNumber");
            if (refused == null && !isIdNumber(r.get("IdNumber").trim())) refused = "身份证号码有误";
            if (refused == null && r.get("realName").trim().length() < 2) refused = "姓名有误";
            if (refused == null && !stored(store, r.get("driverHead"))) refused = "头像不存在，请重新上传";
            if (refused != null) return fail(400, refused);
            JsonObject a = record(store, "authDrivers", driver, true);
            a.addProperty("driverHead", r.get("driverHead"));
            a.addProperty("realName", r.get("realName").trim());
            a.addProperty("idNumber", r.get("IdNumber").trim());
            return ok(null, "保存成功");
        }, "driver");
        Routes.typed("auth/auth", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, LOGGED_OUT);
            String refused = driverEditable(driver);
            if (refused == null) refused = missing(r, "plateNumber", "motorcycleType", "carType", "carColor");
            JsonObject a = record(store, "authDrivers", driver, false);
            if (refused == null && (a == null || !a.has("idNumber"))) refused = "请先完成实名认证";
            String plate = refused == null ? r.get("plateNumber").trim() : "";
            if (refused == null && (plate.length() < 7 || plate.length() > 8)) refused = "车牌号有误";
            int carType = refused == null ? index(r.get("carType")) : -1;
            if (refused == null && (carType < 0 || carType > 5)) refused = "车辆类型有误";
            if (refused != null) return fail(400, refused);
            a.addProperty("plateNumber", plate);
            a.addProperty("motorcycleType", r.get("motorcycleType").trim());
            a.addProperty("carType", carType);
            a.addProperty("carColor", r.get("carColor"));
            return ok(null, "保存成功");
        }, "car");
        Routes.typed("auth/auth", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, LOGGED_OUT);
            String refused = driverEditable(driver);
            if (refused == null) refused = missing(r, "driversLicense", "drivingLicense", "scDrivingLicense", "lat", "lng");
            JsonObject a = record(store, "authDrivers", driver, false);
            if (refused == null && (a == null || !a.has("plateNumber"))) refused = "请先完善车辆信息";
            if (refused == null) {
                for (String name : new String[]{"driversLicense", "drivingLicense", "scDrivingLicense"}) {
                    if (!stored(store, r.get(name))) refused = "证件照片不存在，请重新上传";
                }
            }
            if (refused == null && !isCoordinate(r)) refused = "定位有误";
            if (refused != null) return fail(400, refused);
            for (String name : new String[]{"driversLicense", "drivingLicense", "scDrivingLicense", "lat", "lng"}) {
                a.addProperty(name, r.get(name));
            }
            a.addProperty("reason", "");
            driver.addProperty("authStatus", 2);
            return ok(null, "提交成功，请等待审核");
        }, "certificate");

        ALL.put("express/auth", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, LOGGED_OUT);
            String refused = editable(driver.get("expressAuthStatus").getAsInt());
            if (refused == null) refused = missing(r, "headImg", "truename", "mobile", "zfzzphoto", "zfzfphoto",
                    "expressAuthType", "cid", "lat", "lng");
            if (refused == null && r.get("truename").trim().length() < 2) refused = "姓名有误";
            if (refused == null && !r.get("mobile").matches("1\\d{10}")) refused = "手机号有误";
            if (refused == null) {
                for (String name : new String[]{"headImg", "zfzzphoto", "zfzfphoto"}) {
                    if (!stored(store, r.get(name))) refused = "照片不存在，请重新上传";
                }
            }
            if (refused == null && !isCoordinate(r)) refused = "定位有误";
            int type = refused == null ? index(r.get("expressAuthType")) : -1;
            if (refused == null && type != 1 && type != 2) refused = "认证类型有误";
            JsonObject outlet = type == 1 ? outlet(store, r.get("cid")) : null;
            if (refused == null && type == 1 && (outlet == null || Routes.distanceKm(Double.parseDouble(r.get("lat")),
                    Double.parseDouble(r.get("lng")), outlet.get("lat").getAsDouble(), outlet.get("lng").getAsDouble()) > 20)) {
                refused = "请选择附近的代理商";
            }
            if (refused != null) return fail(400, refused);
            JsonObject a = record(store, "authCouriers", driver, true);
            for (String name : new String[]{"headImg", "mobile", "zfzzphoto", "zfzfphoto", "lat", "lng"}) a.addProperty(name, r.get(name));
            a.addProperty("truename", r.get("truename").trim());
            a.addProperty("expressAuthType", type);
            a.addProperty("cid", type == 1 ? r.get("cid") : "-1");
            a.addProperty("reason", "");
            driver.addProperty("expressAuthStatus", 1);
            return ok(null, "提交成功，请等待审核");
        });

        ALL.put("auth/getrealauth", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, LOGGED_OUT);
            if (!"2".equals(r.get("type"))) return fail(400, "type 参数错误");
            JsonObject a = record(store, "authRiders", driver, false);
            if (a == null) return ok(null, "尚未提交认证资料");
            JsonObject data = new JsonObject();
            for (String name : new String[]{"realName", "idNumber", "headimg", "faceimg", "conimg", "failureReason"}) {
                data.addProperty(name, str(a, name));
            }
            for (String name : new String[]{"headimg", "faceimg", "conimg"}) data.addProperty(name + "_path", url(store, r, str(a, name)));
            return ok(data, "");
        });

        ALL.put("auth/realauth", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, LOGGED_OUT);
            if (!"2".equals(r.get("type"))) return fail(400, "type 参数错误");
            String refused = editable(driver.get("rrbAuth").getAsInt());
            if (refused == null) refused = missing(r, "headimg", "faceimg", "conimg", "idNumber", "realName", "lat", "lng");
            if (refused == null && r.get("realName").trim().length() < 2) refused = "姓名有误";
            if (refused == null && !isIdNumber(r.get("idNumber"))) refused = "身份证号码有误";
            if (refused == null) {
                for (String name : new String[]{"headimg", "faceimg", "conimg"}) {
                    if (!stored(store, r.get(name))) refused = "照片不存在，请重新上传";
                }
            }
            if (refused == null && !isCoordinate(r)) refused = "定位有误";
            if (refused != null) return fail(400, refused);
            JsonObject a = record(store, "authRiders", driver, true);
            for (String name : new String[]{"headimg", "faceimg", "conimg", "idNumber", "lat", "lng"}) a.addProperty(name, r.get(name));
            a.addProperty("realName", r.get("realName").trim());
            a.addProperty("failureReason", "");
            driver.addProperty("rrbAuth", 1);
            return ok(null, "提交成功，请等待审核");
        });

        // The platform's review of a submitted verification (kind driver, express or rrb; pass 1 or 0 with a reason);
        // it answers the push message that the server sends the driver about it (codes 2417, 2418, 2419).
        ALL.put("admin/reviewauth", (store, r) -> {
            String refused = missing(r, "driverId", "kind", "pass");
            if (refused != null) return fail(400, refused);
            JsonObject driver = store.driverById(r.get("driverId"));
            if (driver == null) return fail(400, "司机不存在");
            boolean pass = "1".equals(r.get("pass"));
            String reason = pass ? "" : r.get("reason");
            if (!pass && (reason == null || reason.trim().isEmpty())) return fail(400, "请填写拒绝原因");
            String kind = r.get("kind");
            int code;
            if ("driver".equals(kind)) {
                if (driver.get("authStatus").getAsInt() != 2) return fail(400, "该认证不在审核中");
                driver.addProperty("authStatus", pass ? 3 : 4);
                record(store, "authDrivers", driver, true).addProperty("reason", reason);
                code = 2417;
            } else if ("express".equals(kind)) {
                if (driver.get("expressAuthStatus").getAsInt() != 1) return fail(400, "该认证不在审核中");
                driver.addProperty("expressAuthStatus", pass ? 2 : 3);
                JsonObject a = record(store, "authCouriers", driver, true);
                a.addProperty("reason", reason);
                if (pass) driver.add("expressAuthType", a.get("expressAuthType"));
                code = 2418;
            } else if ("rrb".equals(kind)) {
                if (driver.get("rrbAuth").getAsInt() != 1) return fail(400, "该认证不在审核中");
                driver.addProperty("rrbAuth", pass ? 2 : 3);
                record(store, "authRiders", driver, true).addProperty("failureReason", reason);
                code = 2419;
            } else {
                return fail(400, "kind 参数错误");
            }
            JsonArray reviews = array(store, "authReviews");
            JsonObject data = new JsonObject();
            data.addProperty("id", 8000 + reviews.size());
            data.add("driverId", driver.get("driverId"));
            data.add("authStatus", driver.get("authStatus"));
            data.add("expressAuthStatus", driver.get("expressAuthStatus"));
            data.add("rrbAuth", driver.get("rrbAuth"));
            data.add("expressAuthType", driver.get("expressAuthType"));
            data.addProperty("reason", reason);
            JsonObject push = new JsonObject();
            push.addProperty("code", code);
            push.add("data", data);
            reviews.add(push);
            return ok(push, pass ? "已通过" : "已拒绝");
        });

        // What the platform's reviewer sees of one submitted verification (kind driver, express or rrb), as stored.
        ALL.put("admin/authrecord", (store, r) -> {
            String refused = missing(r, "driverId", "kind");
            if (refused != null) return fail(400, refused);
            JsonObject driver = store.driverById(r.get("driverId"));
            if (driver == null) return fail(400, "司机不存在");
            String list = "driver".equals(r.get("kind")) ? "authDrivers" : "express".equals(r.get("kind")) ? "authCouriers"
                    : "rrb".equals(r.get("kind")) ? "authRiders" : null;
            if (list == null) return fail(400, "kind 参数错误");
            JsonObject a = record(store, list, driver, false);
            return a == null ? fail(400, "没有认证资料") : ok(a.deepCopy(), "");
        });
    }

    /** Why the driver verification cannot be changed now, or null. */
    private static String driverEditable(JsonObject driver) {
        int status = driver.get("authStatus").getAsInt();
        if (status == 2) return "认证资料审核中，请等待审核结果";
        if (status == 3 || status == 5) return "您已通过认证";
        return null;
    }

    /** The same for the courier and same-city delivery verifications (1 submitted, 2 and 5 verified). */
    private static String editable(int status) {
        if (status == 1) return "认证资料审核中，请等待审核结果";
        if (status == 2 || status == 5) return "您已通过认证";
        return null;
    }

    private static JsonArray array(Store store, String name) {
        if (!store.seed.has(name)) store.seed.add(name, new JsonArray());
        return store.seed.getAsJsonArray(name);
    }

    /** The driver's record in the named list; with create, a new empty one if there is none. */
    private static JsonObject record(Store store, String list, JsonObject driver, boolean create) {
        JsonArray records = array(store, list);
        String id = driver.get("driverId").getAsString();
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get("driverId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        if (!create) return null;
        JsonObject a = new JsonObject();
        a.add("driverId", driver.get("driverId"));
        records.add(a);
        return a;
    }

    private static JsonObject outlet(Store store, String id) {
        for (JsonElement o : store.seed.getAsJsonArray("outlets")) {
            if (o.getAsJsonObject().get("id").getAsString().equals(id)) return o.getAsJsonObject();
        }
        return null;
    }

    /** True if name is an uploaded or seeded file. */
    private static boolean stored(Store store, String name) {
        return name != null && !name.isEmpty() && !name.contains("/")
                && (store.file("/img/upload/" + name) != null || store.file("/img/" + name) != null);
    }

    private static String url(Store store, Main.Request r, String name) {
        if (name.isEmpty()) return "";
        return r.base + (store.file("/img/upload/" + name) != null ? "/img/upload/" : "/img/") + name;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static int index(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** 15 digits, or 17 digits and a digit or X. */
    private static boolean isIdNumber(String id) {
        return id.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    private static boolean isCoordinate(Main.Request r) {
        try {
            double lat = Double.parseDouble(r.get("lat")), lng = Double.parseDouble(r.get("lng"));
            return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 && (lat != 0 || lng != 0);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
