// Backend replacement (see Main): the paths of one area of jobs, over the shared Store.
// Express orders (seed key "expressOrders", ids 4000-4999) and express companies ("expressCompanies").
// Status of an express order: 1 open, 2 taken at no price (the courier quotes), 6 quoted or taken at its price (the
// customer pays), 3/4 paid, 5 handed over (a waybill number "express_num" and/or a network point "cid"), 7 cancelled.
// "driverId" is the courier who took it (0 while open). Shared paths answer only the request type "3" (express).
package backend;

import static backend.Routes.ALL;
import static backend.Routes.fail;
import static backend.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class ExpressRoutes {
    /** The list's time windows by the request's "time" index: all, 1, 2, 4, 6 and 8 hours. */
    private static final int[] WINDOW_HOURS = {0, 1, 2, 4, 6, 8};
    private static final int OPEN = 1, TAKEN = 2, PAID = 3, PAID_TOO = 4, HANDED_OVER = 5, WAIT_PAY = 6, CANCELLED = 7;

    static void register() {
        ALL.put("orderhy/getexpress", (store, r) -> {
            JsonArray companies = new JsonArray();
            for (JsonElement c : store.seed.getAsJsonArray("expressCompanies")) {
                JsonObject company = new JsonObject();
                company.add("id", c.getAsJsonObject().get("id"));
                company.add("name", c.getAsJsonObject().get("name"));
                companies.add(company);
            }
            return ok(companies, "");
        });
        ALL.put("orderhy/v1_getexpresslist", (store, r) -> {
            int company, window;
            double lat, lng;
            try {
                company = Integer.parseInt(r.get("express_id"));
                window = Integer.parseInt(r.get("time"));
                lat = Double.parseDouble(r.get("lat"));
                lng = Double.parseDouble(r.get("lng"));
            } catch (RuntimeException e) {
                return fail(400, "缺少参数 express_id/time/lat/lng");
            }
            if (window < 0 || window >= WINDOW_HOURS.length) return fail(400, "time 参数错误");
            if (Routes.missing(r, "page") != null) return fail(400, Routes.missing(r, "page"));
            List<JsonObject> open = new ArrayList<>();
            for (JsonElement e : orders(store)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("status").getAsInt() != OPEN) continue;
                if (company != 0 && o.get("express_type").getAsInt() != company) continue;
                if (WINDOW_HOURS[window] != 0 && ageMinutes(store, o) > WINDOW_HOURS[window] * 60) continue;
                open.add(o);
            }
            open.sort(Comparator.comparingDouble(o -> ageMinutes(store, o)));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject o : open) rows.add(row(store, o, lat, lng));
            return ok(Routes.page(rows, r.get("page"), 10), "");
        });
        Routes.typed("driver/orderdetail", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, "登录已失效，请重新登录");
            JsonObject o = order(store, r.get("orderId"));
            if (o == null) return fail(404, "订单不存在");
            if (!visibleTo(o, driver)) return fail(403, "该订单已被其他快递员接单");
            return ok(detail(o), "");
        }, "3");
        Routes.typed("driver/ordertaking", (store, r) -> take(store, r, true), "3");
        Routes.typed("driver/ordertaking2", (store, r) -> take(store, r, false), "3");
        ALL.put("order/getexpressprice", (store, r) -> {
            JsonObject o = mine(store, r);
            if (o == null) return refusal(store, r);
            int weight = weight(r.get("weight"));
            if (weight <= 0) return fail(400, "重量格式错误");
            return ok(new com.google.gson.JsonPrimitive(String.valueOf(price(store, o, weight))), "");
        });
        ALL.put("express/quotedprices", (store, r) -> {
            JsonObject o = mine(store, r);
            if (o == null) return refusal(store, r);
            int status = o.get("status").getAsInt();
            if (status != TAKEN && status != WAIT_PAY) return fail(400, "订单当前状态不能报价");
            int weight = weight(r.get("weight"));
            if (weight <= 0) return fail(400, "重量不能为空");
            double fen;
            try {
                fen = Double.parseDouble(r.get("base_price"));
            } catch (RuntimeException e) {
                return fail(400, "缺少参数 base_price");
            }
            if (fen <= 0) return fail(400, "报价必须大于0");
            o.addProperty("base_price", Math.round(fen));
            o.addProperty("weight_high", weight);
            o.addProperty("status", WAIT_PAY);
            event(o, "快递员已报价 " + new DecimalFormat("0.00").format(Math.round(fen) / 100.0) + " 元（" + weight + "公斤），等待客户支付");
            return ok(null, "报价成功");
        });
        Routes.typed("driver/v1_cancelorder", (store, r) -> {
            JsonObject o = mine(store, r);
            if (o == null) return refusal(store, r);
            int status = o.get("status").getAsInt();
            if (status != TAKEN && status != WAIT_PAY && status != PAID && status != PAID_TOO) {
                return fail(400, "订单当前状态不能取消");
            }
            if (Routes.missing(r, "reason") != null) return fail(400, "请选择取消原因");
            o.addProperty("status", CANCELLED);
            o.addProperty("cancelReason", r.get("reason"));
            event(o, "快递员取消了订单：" + r.get("reason"));
            return ok(null, "订单已取消");
        }, "3");
        Routes.typed("driver/successorder2", (store, r) -> {
            JsonObject o = mine(store, r);
            if (o == null) return refusal(store, r);
            int status = o.get("status").getAsInt();
            if (status != PAID && status != PAID_TOO && status != HANDED_OVER) return fail(400, "订单未支付，不能录入");
            String number = r.get("express_num"), cid = r.get("cid");
            if (cid != null && !cid.isEmpty()) {
                JsonObject outlet = null;
                for (JsonElement e : store.seed.getAsJsonArray("outlets")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(cid)) outlet = e.getAsJsonObject();
                }
                if (outlet == null) return fail(400, "网点不存在");
                o.addProperty("cid", Integer.parseInt(cid));
                o.addProperty("cname", outlet.get("name").getAsString());
                o.addProperty("status", HANDED_OVER);
                event(o, "快件已交至【" + outlet.get("name").getAsString() + "】");
                return ok(null, "网点提交成功");
            }
            if (number == null || number.trim().isEmpty()) return fail(400, "缺少参数 express_num");
            if (!number.matches("[0-9A-Za-z]{8,20}")) return fail(400, "快递单号格式错误");
            for (JsonElement e : orders(store)) {
                JsonObject other = e.getAsJsonObject();
                if (other != o && number.equals(other.get("express_num").getAsString())) return fail(400, "该快递单号已被其他订单使用");
            }
            o.addProperty("express_num", number);
            o.addProperty("status", HANDED_OVER);
            event(o, "快递员已揽收，快递单号 " + number);
            return ok(null, "快递单号提交成功");
        }, "3");
        ALL.put("common/getexpress", (store, r) -> {
            JsonObject o = order(store, r.get("id"));
            if (o == null) return fail(404, "订单不存在");
            if (o.get("express_num").getAsString().isEmpty()) return fail(400, "暂无物流信息");
            JsonArray steps = new JsonArray();
            JsonArray events = o.getAsJsonArray("events");
            for (int i = events.size() - 1; i >= 0; i--) steps.add(events.get(i).deepCopy());
            return ok(steps, "");
        });
        ALL.put("order/print", (store, r) -> {
            JsonObject o = mine(store, r);
            if (o == null) return withData(refusal(store, r));
            int status = o.get("status").getAsInt();
            if (status != PAID && status != PAID_TOO && status != HANDED_OVER) return withData(fail(400, "订单未支付，不能打印面单"));
            String code = o.has("printCode") ? o.get("printCode").getAsString() : "77" + String.format("%010d", o.get("id").getAsInt());
            o.addProperty("printCode", code);
            JsonObject order = new JsonObject();
            order.addProperty("LogisticCode", code);
            order.addProperty("ShipperCode", "C" + o.get("express_type").getAsInt());
            order.addProperty("OrderCode", o.get("orderCode").getAsString());
            order.addProperty("KDNOrderCode", "KDN" + o.get("id").getAsInt());
            order.addProperty("MarkDestination", o.get("end_city").getAsString() + " " + o.get("end_dist").getAsString());
            order.addProperty("PackageName", o.get("end_city").getAsString() + "集散中心");
            order.addProperty("PackageCode", "P" + o.get("id").getAsInt());
            order.addProperty("SortingCode", "S-" + (o.get("id").getAsInt() % 100));
            order.addProperty("OriginName", "北京");
            order.addProperty("DestinatioName", o.get("end_city").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("EBusinessID", "slzd");
            data.add("Order", order);
            data.addProperty("PrintTemplate", "<html><body><h3>" + o.get("expressName").getAsString() + "</h3><p>运单号 " + code
                    + "</p><p>收件人 " + o.get("end_name").getAsString() + " " + o.get("end_mobile").getAsString() + "</p><p>"
                    + o.get("endName").getAsString() + "</p><p>寄件人 " + o.get("begin_name").getAsString() + " "
                    + o.get("begin_mobile").getAsString() + "</p><p>" + o.get("startName").getAsString() + "</p></body></html>");
            data.addProperty("UniquerRequestNumber", "R" + o.get("id").getAsInt());
            data.addProperty("Success", true);
            data.addProperty("ResultCode", "100");
            data.addProperty("Reason", "");
            return ok(data, "");
        });
    }

    private static JsonObject take(Store store, Main.Request r, boolean atNoPrice) {
        JsonObject driver = Routes.driver(store, r);
        if (driver == null) return fail(401, "登录已失效，请重新登录");
        if (!driver.has("expressAuthStatus") || driver.get("expressAuthStatus").getAsInt() != 2) return fail(403, "您还未通过快递员认证");
        JsonObject o = order(store, r.get("orderId"));
        if (o == null) return fail(404, "订单不存在");
        if (o.get("status").getAsInt() != OPEN) return fail(400, "该订单已被其他快递员接单");
        boolean free = o.get("base_price").getAsDouble() == 0;
        if (free != atNoPrice) return fail(400, free ? "该订单需先报价" : "该订单已有价格，请直接接单");
        o.addProperty("driverId", driver.get("driverId").getAsInt());
        o.addProperty("status", atNoPrice ? TAKEN : WAIT_PAY);
        event(o, "快递员" + driver.get("nickname").getAsString() + "已接单");
        return ok(null, "接单成功");
    }

    private static JsonArray orders(Store store) {
        return store.seed.getAsJsonArray("expressOrders");
    }

    private static JsonObject order(Store store, String id) {
        if (id == null) return null;
        for (JsonElement e : orders(store)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The order of the request's orderId when the logged-in driver took it, else null (see refusal). */
    private static JsonObject mine(Store store, Main.Request r) {
        JsonObject driver = Routes.driver(store, r);
        JsonObject o = order(store, r.get("orderId"));
        return driver != null && o != null && o.get("driverId").getAsInt() == driver.get("driverId").getAsInt() ? o : null;
    }

    private static JsonObject refusal(Store store, Main.Request r) {
        if (Routes.driver(store, r) == null) return fail(401, "登录已失效，请重新登录");
        if (order(store, r.get("orderId")) == null) return fail(404, "订单不存在");
        return fail(403, "这不是您的订单");
    }

    /** Order/print's screen shows "data" on failure. */
    private static JsonObject withData(JsonObject failure) {
        failure.add("data", failure.get("msg"));
        return failure;
    }

    private static boolean visibleTo(JsonObject o, JsonObject driver) {
        int taker = o.get("driverId").getAsInt();
        return taker == 0 ? o.get("status").getAsInt() == OPEN : taker == driver.get("driverId").getAsInt();
    }

    private static int weight(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The company's rate: the first kilogram, then each further one, in fen. */
    private static int price(Store store, JsonObject o, int weight) {
        for (JsonElement c : store.seed.getAsJsonArray("expressCompanies")) {
            JsonObject company = c.getAsJsonObject();
            if (company.get("id").getAsInt() == o.get("express_type").getAsInt()) {
                return company.get("first").getAsInt() + company.get("extra").getAsInt() * (weight - 1);
            }
        }
        return 1000 + 300 * (weight - 1);
    }

    /** Minutes since the order was published; the seed's ages count from the moment this backend was seeded. */
    private static double ageMinutes(Store store, JsonObject o) {
        if (!store.seed.has("expressSeededAt")) store.seed.addProperty("expressSeededAt", System.currentTimeMillis());
        double since = (System.currentTimeMillis() - store.seed.get("expressSeededAt").getAsLong()) / 60000.0;
        return o.get("publishedMinutesAgo").getAsDouble() + since;
    }

    private static JsonObject row(Store store, JsonObject o, double lat, double lng) {
        JsonObject row = new JsonObject();
        row.add("orderId", o.get("id"));
        row.addProperty("diffTime", Math.max(0, (int) Math.round((o.get("pickupMinutes").getAsDouble()
                - (ageMinutes(store, o) - o.get("publishedMinutesAgo").getAsDouble())) * 60)));
        row.addProperty("begin", o.get("startName").getAsString());
        row.addProperty("end", o.get("endName").getAsString());
        row.add("nickname", o.get("nickname"));
        row.add("note", o.get("note"));
        row.add("expressName", o.get("expressName"));
        row.add("base_price", o.get("base_price"));
        row.addProperty("showPrice", o.get("base_price").getAsDouble() / 100.0);
        row.add("showTime", o.get("time_text"));
        row.addProperty("show_start_kilometers", lat == 0 && lng == 0 ? "未知" : new DecimalFormat("0.0").format(
                Routes.distanceKm(lat, lng, o.get("startLat").getAsDouble(), o.get("startLng").getAsDouble())) + "km");
        return row;
    }

    /** The order as ExpressOrderInfo.DataBean reads it. */
    private static JsonObject detail(JsonObject o) {
        JsonObject data = o.deepCopy();
        data.remove("events");
        data.remove("publishedMinutesAgo");
        data.remove("pickupMinutes");
        data.add("orderId", o.get("id"));
        return data;
    }

    private static void event(JsonObject o, String context) {
        JsonObject step = new JsonObject();
        step.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        step.addProperty("context", context);
        o.getAsJsonArray("events").add(step);
    }
}
