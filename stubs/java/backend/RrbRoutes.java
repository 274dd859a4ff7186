// Backend replacement (see Main): the paths of one area of jobs, over the shared Store.
// Same-city (RRB) orders, kept in the seed's "rrbOrders": type 1 帮我买 (HelpManage), 2 帮我送/取 (HelpGive),
// 3 帮我办 (HelpBuy). Statuses as the screens read them: 0 cancelled, 1/3 open (type 2 opens at 3), 2 taken
// (type 3: waiting for the customer's payment), 3 paid (type 3), 7 at the merchant, 8 picked up,
// 4 waiting for the customer's confirmation, 5 done. "driverId" 0 means nobody has taken it. Other fields of an order:
// buy_type (3 merchant: arrival and pick-up steps, checked against "code"), insured ("" none), paid (type 3 paid
// before it is taken), arriveIn (minutes from the backend's start until it is due), before_image/after_image (HelpGive's
// photos, set by pickGoods/DriverConfirm), reason (set by CancelOrder); change_state/fuid/expire_time/realName if a
// transfer sets them.
package backend;

import static backend.Routes.ALL;
import static backend.Routes.fail;
import static backend.Routes.missing;
import static backend.Routes.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class RrbRoutes {
    private static final String RELOGIN = "登录已失效，请重新登录";

    static void register() {
        ALL.put("order/showgetmoneylist", (store, r) -> {
            String bad = check(r, "0", "type", "time_type", "page");
            if (bad != null) return fail(400, bad);
            if (rider(store, r) == null) return fail(401, RELOGIN);
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject o : orders(store)) {
                if (!isOpen(o)) continue;
                if (!r.get("type").equals("0") && !r.get("type").equals(o.get("type").getAsString())) continue;
                if (!withinTime(r.get("time_type"), secondsLeft(o))) continue;
                open.add(o);
            }
            open.sort((a, b) -> Long.compare(secondsLeft(a), secondsLeft(b)));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject o : open) rows.add(row(o, r));
            JsonObject data = new JsonObject();
            data.add("row", Routes.page(rows, r.get("page"), 10));
            data.addProperty("total", rows.size());
            return ok(data, "");
        });
        ALL.put("order/showdriverorderdetail", (store, r) -> {
            String bad = check(r, "1", "orderid");
            if (bad != null) return fail(400, bad);
            JsonObject driver = rider(store, r);
            if (driver == null) return fail(401, RELOGIN);
            JsonObject o = order(store, r.get("orderid"));
            if (o == null) return fail(404, "订单不存在");
            if (!isOpen(o) && !isMine(o, driver)) return fail(403, "该订单已被其他司机接走");
            return ok(detail(o), "");
        });
        ALL.put("order/pendingpay", (store, r) -> {
            String bad = check(r, "1", "orderid");
            if (bad != null) return fail(400, bad);
            JsonObject driver = rider(store, r);
            if (driver == null) return fail(401, RELOGIN);
            JsonObject o = order(store, r.get("orderid"));
            if (o == null) return fail(404, "订单不存在");
            if (!isOpen(o)) return fail(400, "该订单已被接走或已取消");
            if (driver.get("rrbAuth").getAsInt() != 2) return fail(403, "您还没有通过同城配送认证");
            if (driver.get("balance").getAsDouble() <= 200) return fail(300, "余额不足，请充值后接单");
            o.addProperty("driverId", driver.get("driverId").getAsInt());
            o.addProperty("takenAt", System.currentTimeMillis() / 1000);
            int type = o.get("type").getAsInt();
            o.addProperty("status", type == 3 && o.get("paid").getAsBoolean() ? 3 : 2);
            JsonObject data = new JsonObject();
            data.addProperty("status", o.get("status").getAsInt());
            String insured = o.get("insured").getAsString();
            data.addProperty("insured", insured.isEmpty() ? "false" : insured);
            return ok(data, "接单成功");
        });
        ALL.put("order/goshop", held((store, r, o) -> {
            if (!isMerchantWaiting(o)) return fail(400, "订单当前状态不能到达商户");
            double lat, lng;
            try {
                lat = Double.parseDouble(r.get("lat"));
                lng = Double.parseDouble(r.get("lng"));
            } catch (NumberFormatException e) {
                return fail(400, "lat/lng 参数错误");
            }
            if (Routes.distanceKm(lat, lng, o.get("start_lat").getAsDouble(), o.get("start_lng").getAsDouble()) > 0.5) {
                return fail(10010, "您不在商户附近，请输入客户提供的暗号");
            }
            o.addProperty("status", 7);
            return ok(status(o), "已到达商户");
        }, "orderid", "lat", "lng"));
        ALL.put("order/checkcode", held((store, r, o) -> {
            if (!isMerchantWaiting(o)) return fail(400, "订单当前状态不能到达商户");
            if (!o.get("code").getAsString().equals(r.get("code"))) return fail(400, "暗号错误");
            o.addProperty("status", 7);
            return ok(status(o), "已到达商户");
        }, "orderid", "code"));
        ALL.put("order/pickgoods", held((store, r, o) -> {
            int type = o.get("type").getAsInt(), status = o.get("status").getAsInt();
            if (type == 1 && status == 7) {
                o.addProperty("status", 8);
            } else if (type == 2 && status == 2) {
                String image = image(store, r);
                if (image == null) return fail(400, "请重新拍照上传取货相片");
                o.addProperty("before_image", image);
                o.addProperty("status", 8);
            } else {
                return fail(400, "订单当前状态不能取货");
            }
            return ok(status(o), "取货成功");
        }, "orderid"));
        ALL.put("order/driverconfirm", held((store, r, o) -> {
            int type = o.get("type").getAsInt(), status = o.get("status").getAsInt();
            boolean merchant = o.get("buy_type").getAsInt() == 3;
            if (type == 1 && (status == 8 || status == 2 && !merchant) || type == 3 && status == 3) {
                o.addProperty("status", 4);
            } else if (type == 2 && status == 8) {
                String image = image(store, r);
                if (image == null) return fail(400, "请重新拍照上传送达相片");
                o.addProperty("after_image", image);
                o.addProperty("status", 4);
            } else {
                return fail(400, "订单当前状态不能完成");
            }
            return ok(status(o), "已通知客户确认");
        }, "orderid"));
        ALL.put("order/cancelorder", held((store, r, o) -> {
            int status = o.get("status").getAsInt();
            if (status == 0 || status == 4 || status == 5) return fail(400, "订单当前状态不能取消");
            o.addProperty("status", 0);
            o.addProperty("reason", r.get("reason"));
            return ok(status(o), "订单已取消");
        }, "orderid", "reason"));
        // The image host: the photo as "upfile" and what it shows as "source"; the app reads url and path beside status.
        ALL.put("saveoss", (store, r) -> {
            byte[] file = r.files.get("upfile");
            if (file == null || file.length == 0) return fail(400, "图片为空");
            String source = r.get("source");
            if (!"driver_order_before_img".equals(source) && !"driver_order_after_img".equals(source)) {
                return fail(400, "source 参数错误");
            }
            JsonObject stored = store.upload(r.base, file);
            JsonObject answer = ok(stored, "上传成功");
            answer.addProperty("url", stored.get("path").getAsString());
            answer.addProperty("path", "upload/" + stored.get("filename").getAsString());
            return answer;
        });
    }

    /** A missing field or a user_type other than the one the path takes, or null. */
    private static String check(Main.Request r, String userType, String... names) {
        String bad = missing(r, names);
        if (bad != null) return bad;
        return userType.equals(r.get("user_type")) ? null : "user_type 参数错误";
    }

    /** The logged-in driver that uid and ApiToken name, or null. */
    private static JsonObject rider(Store store, Main.Request r) {
        return Routes.driver(store, r, "uid");
    }

    /** What a path does with the request's order once the logged-in driver is known to hold it. */
    private interface OrderStep {
        JsonObject handle(Store store, Main.Request r, JsonObject order);
    }

    /**
     * A path on the logged-in driver's order: the fields (orderid first) and user_type 1 are checked, then
     * the credentials, then that the order exists and is the driver's, before the step runs.
     */
    private static Routes.Handler held(OrderStep step, String... fields) {
        return (store, r) -> {
            String bad = check(r, "1", fields);
            if (bad != null) return fail(400, bad);
            JsonObject driver = rider(store, r);
            if (driver == null) return fail(401, RELOGIN);
            JsonObject o = order(store, r.get("orderid"));
            if (o == null) return fail(404, "订单不存在");
            if (!isMine(o, driver)) return fail(403, "这不是您的订单");
            return step.handle(store, r, o);
        };
    }

    /** The stored upload that the request's image names (as saveOss answered its path), as its URL, or null. */
    private static String image(Store store, Main.Request r) {
        String image = r.get("image");
        if (image == null || image.isEmpty() || store.file("/img/" + image) == null) return null;
        return r.base + "/img/" + image;
    }

    private static List<JsonObject> orders(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement o : store.seed.getAsJsonArray("rrbOrders")) list.add(o.getAsJsonObject());
        return list;
    }

    private static JsonObject order(Store store, String id) {
        for (JsonObject o : orders(store)) if (o.get("id").getAsString().equals(id)) return o;
        return null;
    }

    private static boolean isOpen(JsonObject o) {
        int status = o.get("status").getAsInt();
        int type = o.get("type").getAsInt();
        boolean takeable = type == 1 ? status == 1 || status == 3 || status == 6 : type == 2 ? status == 3 : status == 1;
        return o.get("driverId").getAsInt() == 0 && takeable;
    }

    private static boolean isMine(JsonObject o, JsonObject driver) {
        return o.get("driverId").getAsInt() == driver.get("driverId").getAsInt();
    }

    private static boolean isMerchantWaiting(JsonObject o) {
        return o.get("type").getAsInt() == 1 && o.get("buy_type").getAsInt() == 3 && o.get("status").getAsInt() == 2;
    }

    /** Seconds until the order is due; the seed gives minutes from the backend's start ("arriveIn"). */
    private static long secondsLeft(JsonObject o) {
        if (!o.has("arriveAt")) o.addProperty("arriveAt", System.currentTimeMillis() / 1000 + o.get("arriveIn").getAsLong() * 60);
        return Math.max(0, o.get("arriveAt").getAsLong() - System.currentTimeMillis() / 1000);
    }

    /** time_type: 0 all, 1..4 due within 1, 2, 4, 6 hours, 5 due in 8 hours or more. */
    private static boolean withinTime(String timeType, long seconds) {
        switch (timeType) {
            case "1": return seconds <= 3600;
            case "2": return seconds <= 2 * 3600;
            case "3": return seconds <= 4 * 3600;
            case "4": return seconds <= 6 * 3600;
            case "5": return seconds >= 8 * 3600;
            default: return true;
        }
    }

    private static JsonObject status(JsonObject o) {
        JsonObject data = new JsonObject();
        data.addProperty("id", o.get("id").getAsInt());
        data.addProperty("status", o.get("status").getAsInt());
        return data;
    }

    private static boolean hasStart(JsonObject o) {
        return !o.get("start_address").getAsString().isEmpty();
    }

    private static String km(double km) {
        return String.format("%.1fkm", km);
    }

    private static String mileage(JsonObject o) {
        if (!hasStart(o)) return "0.0km";
        return km(Routes.distanceKm(o.get("start_lat").getAsDouble(), o.get("start_lng").getAsDouble(),
                o.get("end_lat").getAsDouble(), o.get("end_lng").getAsDouble()));
    }

    private static String due(JsonObject o) {
        long at = System.currentTimeMillis() + secondsLeft(o) * 1000;
        Calendar now = Calendar.getInstance(), then = Calendar.getInstance();
        then.setTimeInMillis(at);
        String day = now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "今天 " : "明天 ";
        return day + new SimpleDateFormat("HH:mm").format(new Date(at));
    }

    private static String price(JsonObject o) {
        double p = o.get("all_price").getAsDouble();
        return p == Math.rint(p) ? String.valueOf((long) p) : String.valueOf(p);
    }

    /** One row of the open-order list, in the shape RrbHomeList.RowBean parses. */
    private static JsonObject row(JsonObject o, Main.Request r) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "type", "remark", "start_address", "end_address", "bname", "category_name",
                "source_type", "origin_id", "all_price"}) {
            row.add(key, o.get(key));
        }
        row.addProperty("diffTime", secondsLeft(o));
        row.addProperty("showtime", due(o));
        row.addProperty("show_mileage", mileage(o));
        String distance = "未知";
        try {
            double lat = Double.parseDouble(r.get("lat")), lng = Double.parseDouble(r.get("lng"));
            if (lat != 0 || lng != 0) {
                String side = hasStart(o) ? "start" : "end";
                distance = km(Routes.distanceKm(lat, lng, o.get(side + "_lat").getAsDouble(), o.get(side + "_lng").getAsDouble()));
            }
        } catch (RuntimeException e) {
            // no fix: the distance stays unknown
        }
        row.addProperty("show_start_kilometers", distance);
        return row;
    }

    /** The order in the shape RrbOrderDetails.DataBean parses. */
    private static JsonObject detail(JsonObject o) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"type", "status", "userimg", "nickname", "gender", "mobile", "evaluationScore", "origin_id",
                "source_type", "buy_type", "showbuy_type", "category_name", "content", "remark", "start_address",
                "start_name", "start_mobile", "end_address", "end_name", "end_mobile", "before_image", "after_image"}) {
            d.add(key, o.get(key));
        }
        for (String key : new String[]{"start_lat", "start_lng", "end_lat", "end_lng"}) d.addProperty(key, o.get(key).getAsString());
        d.addProperty("orderNum", o.get("orderNum").getAsString());
        d.addProperty("number", o.get("number").getAsString());
        d.addProperty("order_id", String.format("RRB2026%06d", o.get("id").getAsInt()));
        d.addProperty("time2", o.has("takenAt") ? o.get("takenAt").getAsLong() : 0);
        d.addProperty("showtime", due(o));
        d.addProperty("show_time", due(o));
        d.addProperty("showtip", o.get("tip").getAsString() + "元");
        d.addProperty("showprice", price(o));
        d.addProperty("show_mileage", mileage(o));
        d.addProperty("realName", o.has("realName") ? o.get("realName").getAsString() : "");
        d.addProperty("change_state", o.has("change_state") ? o.get("change_state").getAsInt() : 0);
        d.addProperty("fuid", o.has("fuid") ? o.get("fuid").getAsInt() : 0);
        d.addProperty("expire_time", o.has("expire_time") ? o.get("expire_time").getAsLong() : 0);
        return d;
    }
}
