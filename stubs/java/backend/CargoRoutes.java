// Backend replacement (see Main): the paths of one area of jobs, over the shared Store.
// Ride-share (type "1", seed key "rideOrders") and cargo (type "2", seed key "cargoOrders") orders: the detail in the
// OrderSucceedInfo / OrderSucceedCargoInfo shape, and the status moves of the order screen's bottom buttons
// (1 open -> 2 taken, waiting for payment -> 3 paid -> 4 on board / loaded -> 5 arrived; 0 cancelled with a reason),
// the rating of the customer, the price breakdown (OrderPriceDetail) and the cargo price rule (PriceDiscipline).
package backend;

import static backend.Routes.ALL;
import static backend.Routes.fail;
import static backend.Routes.missing;
import static backend.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CargoRoutes {
    private static final String[] TYPES = {"1", "2"};
    private static final String RELOGIN = "登录已失效，请重新登录";

    static void register() {
        Routes.typed("driver/orderdetail", CargoRoutes::detail, TYPES);
        Routes.typed("driver/ordertaking2", CargoRoutes::take, TYPES);
        Routes.typed("driver/v1_cancelorder", CargoRoutes::cancel, TYPES);
        Routes.typed("driver/arrivaldestination", CargoRoutes::onBoard, TYPES);
        Routes.typed("driver/successorder2", CargoRoutes::arrived, TYPES);
        Routes.typed("evaluate/add", CargoRoutes::rate, TYPES);
        ALL.put("order/pricedetail", CargoRoutes::priceDetail);
        ALL.put("order/pricerule", (store, r) -> Routes.driver(store, r) == null ? fail(401, RELOGIN)
                : ok(store.seed.getAsJsonObject("cargoPriceRule").deepCopy(), ""));
    }

    /** The orders of a type: "1" ride, "2" cargo. */
    static JsonArray orders(Store store, String type) {
        return store.seed.getAsJsonArray("2".equals(type) ? "cargoOrders" : "rideOrders");
    }

    static JsonObject find(Store store, String type, String orderId) {
        for (JsonElement o : orders(store, type)) {
            if (o.getAsJsonObject().get("orderId").getAsString().equals(orderId)) return o.getAsJsonObject();
        }
        return null;
    }

    private static int num(JsonObject o, String name) {
        return o.get(name).getAsInt();
    }

    private static String word(String type, String ride, String cargo) {
        return "2".equals(type) ? cargo : ride;
    }

    /** The logged-in driver's id, or -1 when driverId/ApiToken do not match a login. */
    private static int me(Store store, Main.Request r) {
        JsonObject driver = Routes.driver(store, r);
        return driver == null ? -1 : driver.get("driverId").getAsInt();
    }

    /** Why this driver may not see or act on the order, or null. */
    private static String notMine(JsonObject o, int me) {
        if (num(o, "driverId") == me) return null;
        if (num(o, "status") == 0) return "订单已取消";
        if (num(o, "driverId") != 0) return "该订单已被其他司机接单";
        int booked = num(o, "bookedDriverId");
        return booked != 0 && booked != me ? "该订单已预约其他司机" : null;
    }

    /** Driver/orderDetail: the order as OrderSucceedInfo / OrderSucceedCargoInfo read it. */
    private static JsonObject detail(Store store, Main.Request r) {
        int me = me(store, r);
        if (me < 0) return fail(401, RELOGIN);
        if (missing(r, "orderId") != null) return fail(400, missing(r, "orderId"));
        JsonObject o = find(store, r.get("type"), r.get("orderId"));
        if (o == null) return fail(404, "订单不存在");
        String refused = notMine(o, me);
        if (refused != null) return fail(403, refused);
        boolean taken = num(o, "driverId") == me;
        JsonObject d = new JsonObject();
        for (String name : new String[]{"orderId", "userId", "startName", "endName", "date", "nickname", "gender",
                "evaluationScore", "headimg_path", "base_price", "thanks_fee", "eid", "star", "comment", "reason", "note", "startLat",
                "startLng", "endLat", "endLng", "status", "change_state", "fuid"}) {
            d.add(name, o.get(name));
        }
        d.add("number", o.get("rides"));
        // The customer's and the contact's numbers are handed over once the driver has taken the order.
        d.addProperty("mobile", taken ? o.get("mobile").getAsString() : "");
        if (o.has("contactsName")) {
            d.add("contactsName", o.get("contactsName"));
            d.addProperty("contactsMobile", taken ? o.get("contactsMobile").getAsString() : "");
            d.add("orderCode", o.get("orderCode"));
            d.add("order_meter", o.get("order_meter"));
            d.add("weight_low", o.get("weight_low"));
            d.add("weight_high", o.get("weight_high"));
        }
        return ok(d, "");
    }

    /** Driver/orderTaking2: 1 -> 2, the order becomes this driver's, waiting for the customer to pay. */
    private static JsonObject take(Store store, Main.Request r) {
        int me = me(store, r);
        if (me < 0) return fail(401, RELOGIN);
        if (missing(r, "orderId") != null) return fail(400, missing(r, "orderId"));
        JsonObject o = find(store, r.get("type"), r.get("orderId"));
        if (o == null) return fail(404, "订单不存在");
        if (num(o, "status") != 1) {
            if (num(o, "driverId") == me) return fail(400, "您已接过该订单");
            return fail(400, num(o, "status") == 0 ? "订单已取消" : "该订单已被其他司机接单");
        }
        String refused = notMine(o, me);
        if (refused != null) return fail(403, refused);
        o.addProperty("status", 2);
        o.addProperty("driverId", me);
        o.addProperty("taken_at", System.currentTimeMillis() / 1000);
        return ok(null, "接单成功");
    }

    /**
     * Driver/v1_cancelOrder: the driver cancels a taken order (2 unpaid, or 3 paid with a reason) -> 0; with
     * "appointment" the driver turns down a booking of an open order, which goes back to every driver.
     */
    private static JsonObject cancel(Store store, Main.Request r) {
        int me = me(store, r);
        if (me < 0) return fail(401, RELOGIN);
        if (missing(r, "orderId") != null) return fail(400, missing(r, "orderId"));
        JsonObject o = find(store, r.get("type"), r.get("orderId"));
        if (o == null) return fail(404, "订单不存在");
        String reason = r.get("reason") == null ? "" : r.get("reason").trim();
        if (r.get("appointment") != null) {
            if (num(o, "status") != 1 || num(o, "bookedDriverId") != me) return fail(400, "该预约已取消或不是预约您的订单");
            o.addProperty("bookedDriverId", 0);
            o.addProperty("bookingDeclined", reason);
            return ok(null, "预约已取消");
        }
        if (num(o, "driverId") != me) return fail(403, "这不是您的订单");
        int status = num(o, "status");
        if (status != 2 && status != 3) return fail(400, "订单当前状态不能取消");
        if (status == 3 && reason.isEmpty()) return fail(400, "请选择取消理由");
        o.addProperty("status", 0);
        o.addProperty("reason", reason.isEmpty() ? "司机取消了订单" : reason);
        o.addProperty("cancelled_at", System.currentTimeMillis() / 1000);
        return ok(null, "订单已取消");
    }

    /** Driver/arrivalDestination: the passenger boarded / the goods were loaded, 3 -> 4. */
    private static JsonObject onBoard(Store store, Main.Request r) {
        int me = me(store, r);
        if (me < 0) return fail(401, RELOGIN);
        if (missing(r, "orderId") != null) return fail(400, missing(r, "orderId"));
        String type = r.get("type");
        JsonObject o = find(store, type, r.get("orderId"));
        if (o == null) return fail(404, "订单不存在");
        if (num(o, "driverId") != me) return fail(403, "这不是您的订单");
        if (num(o, "status") == 2) return fail(400, word(type, "乘客尚未支付", "货主尚未支付"));
        if (num(o, "status") != 3) return fail(400, "订单当前状态不能确认" + word(type, "上车", "装车"));
        o.addProperty("status", 4);
        o.addProperty("boarded_at", System.currentTimeMillis() / 1000);
        return ok(null, word(type, "乘客已上车", "货物已装车"));
    }

    /** Driver/successOrder2: arrived, 4 -> 5; the driver's share of the paid fare goes to the balance (cents) and the money log. */
    private static JsonObject arrived(Store store, Main.Request r) {
        JsonObject driver = Routes.driver(store, r);
        if (driver == null) return fail(401, RELOGIN);
        if (missing(r, "orderId") != null) return fail(400, missing(r, "orderId"));
        String type = r.get("type");
        JsonObject o = find(store, type, r.get("orderId"));
        if (o == null) return fail(404, "订单不存在");
        if (num(o, "driverId") != driver.get("driverId").getAsInt()) return fail(403, "这不是您的订单");
        if (num(o, "status") != 4) return fail(400, word(type, "乘客还未上车", "货物还未装车"));
        o.addProperty("status", 5);
        o.addProperty("finished_at", System.currentTimeMillis() / 1000);
        long earned = Math.round(paid(o) / o.get("rate").getAsDouble());
        WalletRoutes.log(store, driver, 1, earned, word(type, "顺风车订单收入", "货急送订单收入"), "订单 " + o.get("orderId").getAsString());
        return ok(null, "订单已完成");
    }

    /** What the customer paid, in cents: base price and thanks fee, with the discount (tenths) taken off. */
    private static double paid(JsonObject o) {
        double total = num(o, "base_price") + num(o, "thanks_fee");
        int discount = num(o, "discount");
        return discount > 0 ? Math.round(total * discount / 10) : total;
    }

    /** Evaluate/add: the driver rates the customer of a completed order, once. */
    private static JsonObject rate(Store store, Main.Request r) {
        int me = me(store, r);
        if (me < 0) return fail(401, RELOGIN);
        if (missing(r, "orderid", "star") != null) return fail(400, missing(r, "orderid", "star"));
        JsonObject o = find(store, r.get("type"), r.get("orderid"));
        if (o == null) return fail(404, "订单不存在");
        if (num(o, "driverId") != me) return fail(403, "这不是您的订单");
        if (num(o, "status") != 5) return fail(400, "订单完成后才能评价");
        if (num(o, "eid") != 0) return fail(400, "该订单已评价");
        if (!o.get("userId").getAsString().equals(r.get("for"))) return fail(400, "评价对象错误");
        int star;
        try {
            star = Integer.parseInt(r.get("star"));
        } catch (NumberFormatException e) {
            star = 0;
        }
        if (star < 1 || star > 5) return fail(400, "请选择星级");
        o.addProperty("eid", o.get("orderId").getAsInt());
        o.addProperty("star", star);
        o.addProperty("tag", r.get("tag") == null ? "" : r.get("tag"));
        o.addProperty("comment", r.get("text") == null ? "" : r.get("text"));
        return ok(null, "评价成功");
    }

    /** Order/pricedetail: the breakdown of one of the driver's ride or cargo orders. */
    private static JsonObject priceDetail(Store store, Main.Request r) {
        int me = me(store, r);
        if (me < 0) return fail(401, RELOGIN);
        if (missing(r, "orderId") != null) return fail(400, missing(r, "orderId"));
        JsonObject o = find(store, "1", r.get("orderId"));
        boolean cargo = o == null;
        if (cargo) o = find(store, "2", r.get("orderId"));
        if (o == null) return fail(404, "订单不存在");
        if (num(o, "driverId") != me) return fail(403, "这不是您的订单");
        double start;
        if (cargo) {
            String car = new String[]{"sjc", "xmb", "dmb", "zxhc", "zpbc", "xpbc"}[num(o, "motorcycle_type")];
            start = Double.parseDouble(store.seed.getAsJsonObject("cargoPriceRule").get(car + "_base_price").getAsString()) * 100;
        } else {
            start = store.seed.getAsJsonObject("rideFare").get("start_price").getAsDouble();
        }
        int total = num(o, "base_price") + num(o, "thanks_fee");
        int discount = num(o, "discount");
        JsonObject d = new JsonObject();
        d.addProperty("order_type", discount > 0 ? 1 : 0);
        d.addProperty("totalPrice", total);
        d.addProperty("discount", discount);
        d.addProperty("discountPrice", paid(o));
        d.add("rate", o.get("rate"));
        d.addProperty("totalDistance", o.get("distance").getAsString());
        JsonObject item = new JsonObject();
        JsonObject startRow = new JsonObject();
        startRow.addProperty("right", yuan(start));
        JsonObject distanceRow = new JsonObject();
        distanceRow.addProperty("right", yuan(num(o, "base_price") - start));
        item.add("start", startRow);
        item.add("distance", distanceRow);
        JsonArray list = new JsonArray();
        list.add(item);
        d.add("detailList", list);
        return ok(d, "");
    }

    private static String yuan(double cents) {
        return String.format("%.2f元", cents / 100);
    }
}
