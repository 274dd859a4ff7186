// Backend replacement (see Main): the paths of one area of jobs, over the shared Store.
// Transfers (转单) of the four kinds of order between drivers, the Orders tab's list over all four order arrays
// ("expressOrders", "rrbOrders", "rideOrders", "cargoOrders") and the system messages. A transfer is logged in the
// seed's "transfers" (ids 7000-7999) and written onto its order: change_state (1 waiting, 2 accepted, 3 refused,
// 0 none or expired), fuid (the sender), turnTo (the driver asked), expire_time (epoch s) and realName (the driver
// asked), so the other areas' order details show it. Transfer "type": 1 express, 2 same-city, 3 logistics.
package backend;

import static backend.Routes.ALL;
import static backend.Routes.fail;
import static backend.Routes.missing;
import static backend.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class TransferRoutes {
    private static final String RELOGIN = "登录已失效，请重新登录";
    /** Seconds the driver asked has to answer a transfer. */
    private static final int ANSWER_SECONDS = 600;
    private static final String[] KINDS = {"express", "rrb", "ride", "cargo"};

    static void register() {
        ALL.put("order/changeordersearch", (store, r) -> {
            String bad = check(r, "type", "orderId");
            if (bad != null) return fail(400, bad);
            JsonObject me = me(store, r);
            if (me == null) return fail(401, RELOGIN);
            Found f = held(store, r, me);
            if (f.failure != null) return f.failure;
            String search = r.get("search") == null ? "" : r.get("search").trim();
            if (search.isEmpty()) return fail(400, "请输入司机姓名或手机号");
            JsonArray found = new JsonArray();
            for (JsonElement e : store.drivers) {
                JsonObject d = e.getAsJsonObject();
                if (id(d, "driverId") == id(me, "driverId")) continue;
                if (!(text(d, "reallyName") + " " + text(d, "nickname") + " " + text(d, "username")).contains(search)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("driverId", d.get("driverId").getAsString());
                row.addProperty("username", text(d, "username"));
                row.addProperty("realName", name(d));
                row.addProperty("status", canTake(d, f.kind) ? 1 : 0);
                found.add(row);
            }
            return ok(found, "");
        });
        ALL.put("order/changeorder", (store, r) -> {
            String bad = check(r, "type", "orderId", "from");
            if (bad != null) return fail(400, bad);
            JsonObject me = me(store, r);
            if (me == null) return fail(401, RELOGIN);
            Found f = held(store, r, me);
            if (f.failure != null) return f.failure;
            JsonObject to = store.driverById(r.get("from"));
            if (to == null || id(to, "driverId") == id(me, "driverId")) return fail(400, "请选择其他司机");
            if (!canTake(to, f.kind)) return fail(400, name(to) + "暂时不能接收转单");
            long now = now();
            JsonObject t = new JsonObject();
            t.addProperty("id", nextId(store));
            t.addProperty("kind", f.kind);
            t.addProperty("orderId", id(f.order, key(f.kind)));
            t.addProperty("from", id(me, "driverId"));
            t.addProperty("to", id(to, "driverId"));
            t.addProperty("state", 1);
            t.addProperty("created", now);
            t.addProperty("expire_time", now + ANSWER_SECONDS);
            transfers(store).add(t);
            write(store, t);
            JsonObject data = new JsonObject();
            data.addProperty("expire_time", now + ANSWER_SECONDS);
            data.addProperty("change_state", 1);
            return ok(data, "转单信息已发送");
        });
        ALL.put("order/acceptchangeorder", (store, r) -> answer(store, r, true));
        ALL.put("order/refusechangeorder", (store, r) -> answer(store, r, false));
        ALL.put("order/changeordernumber", (store, r) -> {
            String bad = check(r);
            if (bad != null) return fail(400, bad);
            JsonObject me = me(store, r);
            if (me == null) return fail(401, RELOGIN);
            int count = 0;
            for (JsonObject t : live(store)) if (num(t, "state") == 1 && num(t, "to") == id(me, "driverId")) count++;
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return ok(data, "");
        });
        ALL.put("order/changeorderlist", (store, r) -> {
            String bad = check(r, "lat", "lng");
            if (bad != null) return fail(400, bad);
            JsonObject me = me(store, r);
            if (me == null) return fail(401, RELOGIN);
            double[] at = position(r);
            int mine = id(me, "driverId");
            List<JsonObject> pending = new ArrayList<>(), handled = new ArrayList<>();
            for (JsonObject t : live(store)) {
                if (num(t, "from") != mine && num(t, "to") != mine) continue;
                JsonObject o = order(store, t.get("kind").getAsString(), t.get("orderId").getAsString());
                if (o == null) continue;
                JsonObject row = row(store, t.get("kind").getAsString(), o, at);
                JsonObject other = store.driverById(t.get(num(t, "from") == mine ? "to" : "from").getAsString());
                row.addProperty("uid", num(t, "from"));
                row.addProperty("change_state", num(t, "state"));
                row.addProperty("realName", other == null ? "" : name(other));
                row.addProperty("status_name", transferName(t, mine, other));
                if (num(t, "state") == 1) {
                    row.addProperty("overTime", Math.max(0, num(t, "expire_time") - now()));
                    pending.add(row);
                } else {
                    row.addProperty("handled", t.has("handled") ? t.get("handled").getAsLong() : t.get("created").getAsLong());
                    handled.add(row);
                }
            }
            pending.sort((a, b) -> Integer.compare(num(a, "overTime"), num(b, "overTime")));
            handled.sort((a, b) -> Long.compare(b.get("handled").getAsLong(), a.get("handled").getAsLong()));
            JsonArray data = new JsonArray();
            for (JsonObject row : pending) data.add(row);
            for (JsonObject row : handled) data.add(row);
            return ok(data, "");
        });
        ALL.put("order/showdriverorderlist", (store, r) -> {
            String bad = check(r, "status", "page", "type");
            if (bad != null) return fail(400, bad);
            JsonObject me = me(store, r);
            if (me == null) return fail(401, RELOGIN);
            live(store);
            String status = r.get("status"), type = r.get("type");
            if (!"6".equals(status) && !"2".equals(status) && !"5".equals(status) && !"0".equals(status)) {
                return fail(400, "status 参数错误");
            }
            if (!type.matches("[0-3]")) return fail(400, "type 参数错误");
            String keyWord = r.get("keyWord") == null ? "" : r.get("keyWord").trim();
            double[] at = position(r);
            int mine = id(me, "driverId");
            List<JsonElement> rows = new ArrayList<>();
            for (String kind : KINDS) {
                if (!type.equals("0") && !type.equals(String.valueOf(listType(kind)))) continue;
                for (JsonElement e : store.seed.getAsJsonArray(array(kind))) {
                    JsonObject o = e.getAsJsonObject();
                    boolean holds = num(o, "driverId") == mine;
                    boolean gaveAway = !holds && num(o, "change_state") == 2 && num(o, "fuid") == mine;
                    if (!holds && !gaveAway) continue;
                    String stage = gaveAway ? "away" : stage(kind, o);
                    if (stage == null) continue;
                    if (status.equals("2") && !stage.equals("going") || status.equals("5") && !stage.equals("done")
                            || status.equals("0") && !stage.equals("cancelled")) continue;
                    JsonObject row = row(store, kind, o, at);
                    if (!keyWord.isEmpty() && !(text(row, "begin") + text(row, "end") + text(row, "note") + text(row, "name")
                            + row.get("id").getAsString()).contains(keyWord)) continue;
                    if (gaveAway) {
                        JsonObject to = store.driverById(o.get("turnTo").getAsString());
                        row.addProperty("status_name", "已转给" + (to == null ? "其他司机" : name(to)));
                        row.addProperty("uid", mine);
                    }
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare(a.getAsJsonObject().get("sortTime").getAsLong(),
                    b.getAsJsonObject().get("sortTime").getAsLong()) * -1);
            JsonObject data = new JsonObject();
            data.add("row", Routes.page(rows, r.get("page"), 10));
            data.addProperty("count", (rows.size() + 9) / 10);
            return ok(data, "");
        });
        ALL.put("message/getsysmsglist", (store, r) -> {
            JsonObject me = Routes.driver(store, r);
            if (me == null) return fail(401, RELOGIN);
            if (!store.seed.has("sysMessagesAt")) store.seed.addProperty("sysMessagesAt", System.currentTimeMillis());
            long base = store.seed.get("sysMessagesAt").getAsLong();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.seed.getAsJsonArray("sysMessages")) list.add(e.getAsJsonObject());
            list.sort((a, b) -> Double.compare(a.get("minutesAgo").getAsDouble(), b.get("minutesAgo").getAsDouble()));
            JsonArray data = new JsonArray();
            for (JsonObject m : list) {
                String page = "/msg/" + m.get("id").getAsInt() + ".html";
                store.files.put(page, Store.html(text(m, "title"), text(m, "content")));
                JsonObject row = new JsonObject();
                row.addProperty("msgTitle", text(m, "title"));
                row.addProperty("msgContent", text(m, "content"));
                row.addProperty("msgPic_path", text(m, "pic"));
                row.addProperty("url", r.base + page);
                row.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(base - (long) (m.get("minutesAgo").getAsDouble() * 60000))));
                data.add(row);
            }
            return ok(data, "");
        });
        // The drivers asked see the order they are offered, as its holder does.
        offered("driver/orderdetail");
        offered("order/showdriverorderdetail");
    }

    /** Accept or refuse the request's order that is being handed over to the logged-in driver. */
    private static JsonObject answer(Store store, Main.Request r, boolean accept) {
        String bad = check(r, "type", "orderId");
        if (bad != null) return fail(400, bad);
        JsonObject me = me(store, r);
        if (me == null) return fail(401, RELOGIN);
        String kind = kindOf(store, r.get("type"), r.get("orderId"));
        if (kind == null) return fail(404, "订单不存在");
        JsonObject t = null;
        for (JsonObject each : transferList(store)) {
            if (each.get("kind").getAsString().equals(kind) && each.get("orderId").getAsString().equals(r.get("orderId").trim())
                    && num(each, "to") == id(me, "driverId")) t = each;
        }
        if (t == null) return fail(400, "没有转给您的这个订单");
        live(store);
        if (num(t, "state") == 4) return fail(400, "您已超过确认接单时间");
        if (num(t, "state") != 1) return fail(400, num(t, "state") == 2 ? "您已接收此单" : "您已拒绝此单");
        JsonObject o = order(store, kind, r.get("orderId"));
        if (accept && me.get("balance").getAsDouble() <= 2) return fail(300, "余额不足，请充值后接单");
        t.addProperty("state", accept ? 2 : 3);
        t.addProperty("handled", now());
        if (accept) o.addProperty("driverId", id(me, "driverId"));
        write(store, t);
        return ok(null, accept ? "接单成功" : "已拒绝此单");
    }

    /** Wraps the detail path so that a driver asked to take an order sees it while the transfer waits. */
    private static void offered(String path) {
        Routes.Handler inner = ALL.get(path);
        if (inner == null) return;
        ALL.put(path, (store, r) -> {
            live(store);
            boolean rrb = path.startsWith("order/");
            String kind = rrb ? "rrb" : kindByDetailType(r.get("type"));
            JsonObject o = kind == null ? null : order(store, kind, r.get(rrb ? "orderid" : "orderId"));
            JsonObject me = Routes.driver(store, r, rrb ? "uid" : "driverId");
            if (o == null || me == null
                    || num(o, "change_state") != 1 || num(o, "turnTo") != id(me, "driverId")) {
                return inner.handle(store, r);
            }
            JsonElement holder = o.get("driverId");
            o.addProperty("driverId", id(me, "driverId"));
            try {
                return inner.handle(store, r);
            } finally {
                o.add("driverId", holder);
            }
        });
    }

    private static String kindByDetailType(String type) {
        return "3".equals(type) ? "express" : "1".equals(type) ? "ride" : "2".equals(type) ? "cargo" : null;
    }

    /** The order of the request that the logged-in driver holds and may hand over, or why not. */
    private static Found held(Store store, Main.Request r, JsonObject me) {
        Found f = new Found();
        live(store);
        f.kind = kindOf(store, r.get("type"), r.get("orderId"));
        if (f.kind == null) {
            f.failure = fail(404, "订单不存在");
            return f;
        }
        f.order = order(store, f.kind, r.get("orderId"));
        if (num(f.order, "driverId") != id(me, "driverId")) f.failure = fail(403, "这不是您的订单");
        else if (!"going".equals(stage(f.kind, f.order))) f.failure = fail(400, "订单当前状态不能转单");
        else if (num(f.order, "change_state") == 1) f.failure = fail(400, "该订单正在转单中");
        return f;
    }

    private static class Found {
        String kind;
        JsonObject order;
        JsonObject failure;
    }

    /** The kind of the order that a transfer type and order id name, or null. */
    private static String kindOf(Store store, String type, String orderId) {
        String[] kinds = "1".equals(type) ? new String[]{"express"} : "2".equals(type) ? new String[]{"rrb"}
                : "3".equals(type) ? new String[]{"ride", "cargo"} : new String[0];
        for (String kind : kinds) if (order(store, kind, orderId) != null) return kind;
        return null;
    }

    /** Where an order of a kind stands for the Orders tab: going, done, cancelled, or null (open to all). */
    private static String stage(String kind, JsonObject o) {
        int s = num(o, "status");
        switch (kind) {
            case "express":
                return s == 5 ? "done" : s == 7 ? "cancelled" : s == 1 ? null : "going";
            case "rrb":
                return s == 5 ? "done" : s == 0 ? "cancelled" : "going";
            default:
                return s == 5 ? "done" : s == 0 ? "cancelled" : s == 1 ? null : "going";
        }
    }

    private static String statusName(String kind, JsonObject o) {
        int s = num(o, "status");
        switch (kind) {
            case "express":
                return new String[]{"", "待接单", "待报价", "已付款", "已付款", "已交件", "待付款", "已取消"}[s];
            case "rrb":
                switch (s) {
                    case 0: return "已取消";
                    case 2: return num(o, "type") == 3 ? "待付款" : "已接单";
                    case 3: return "已付款";
                    case 4: return "待客户确认";
                    case 5: return "已完成";
                    case 7: return "已到店";
                    case 8: return "已取货";
                    default: return "进行中";
                }
            default:
                boolean ride = kind.equals("ride");
                return new String[]{"已取消", "待接单", "待支付", "已支付", ride ? "已上车" : "已装货", "已到达"}[s];
        }
    }

    /** One order as OrderListBean.DataBean.RowBean (and MyTurnOrder.DataBean) reads it. */
    private static JsonObject row(Store store, String kind, JsonObject o, double[] at) {
        JsonObject row = new JsonObject();
        boolean rrb = kind.equals("rrb"), logistics = kind.equals("ride") || kind.equals("cargo");
        row.addProperty("id", id(o, key(kind)));
        row.addProperty("uid", num(o, "change_state") == 2 ? num(o, "fuid") : num(o, "driverId"));
        row.addProperty("type", listType(kind));
        row.addProperty("ctype", rrb ? num(o, "type") : kind.equals("cargo") ? 2 : kind.equals("ride") ? 1 : 0);
        // The list counts every cancelled order as status 0, as its 已取消 page asks for.
        row.addProperty("status", "cancelled".equals(stage(kind, o)) ? 0 : num(o, "status"));
        row.addProperty("status_name", statusName(kind, o));
        row.addProperty("change_state", num(o, "change_state"));
        row.addProperty("realName", text(o, "realName"));
        String begin = text(o, rrb ? "start_address" : "startName"), end = text(o, rrb ? "end_address" : "endName");
        row.addProperty("begin", begin);
        row.addProperty("end", end);
        row.addProperty("note", rrb ? (text(o, "remark").isEmpty() ? text(o, "content") : text(o, "remark")) : text(o, "note"));
        row.addProperty("name", kind.equals("express") ? "快递" : kind.equals("ride") ? "顺风车" : kind.equals("cargo") ? "物流"
                : new String[]{"", "帮我买", "帮我送", "帮我办"}[num(o, "type")]);
        double startLat = Double.parseDouble(text(o, rrb ? "start_lat" : "startLat"));
        double startLng = Double.parseDouble(text(o, rrb ? "start_lng" : "startLng"));
        DecimalFormat km = new DecimalFormat("0.0");
        row.addProperty("show_start_kilometers", at == null || begin.isEmpty() ? "未知"
                : km.format(Routes.distanceKm(at[0], at[1], startLat, startLng)) + "km");
        if (!kind.equals("express") && !begin.isEmpty()) {
            double endLat = Double.parseDouble(text(o, rrb ? "end_lat" : "endLat"));
            double endLng = Double.parseDouble(text(o, rrb ? "end_lng" : "endLng"));
            row.addProperty("showMileage", km.format(logistics ? o.get("distance").getAsDouble()
                    : Routes.distanceKm(startLat, startLng, endLat, endLng)) + "km");
        }
        row.addProperty("showPrice", rrb ? o.get("all_price").getAsDouble()
                : logistics ? (num(o, "base_price") + num(o, "thanks_fee")) / 100.0 : o.get("base_price").getAsDouble() / 100.0);
        long due = logistics ? num(o, "time") : rrb && o.has("arriveAt") ? num(o, "arriveAt")
                : now() + (long) ((rrb ? num(o, "arriveIn") : num(o, "pickupMinutes")) * 60);
        row.addProperty("diffTime", "going".equals(stage(kind, o)) ? Math.max(0, due - now()) : 0);
        String shown = logistics ? text(o, "date") : rrb ? new SimpleDateFormat("HH:mm").format(new Date(due * 1000)) + "前送达"
                : text(o, "time_text");
        row.addProperty("showTime", shown);
        row.addProperty("showtime", shown);
        row.addProperty("sortTime", logistics ? num(o, "created_at") : rrb ? now() - num(o, "orderNum") * 60L
                : now() - (long) (o.get("publishedMinutesAgo").getAsDouble() * 60));
        return row;
    }

    private static String transferName(JsonObject t, int me, JsonObject other) {
        String who = other == null ? "对方" : name(other);
        boolean sent = num(t, "from") == me;
        switch (num(t, "state")) {
            case 1: return sent ? "等待" + who + "确认" : who + "转给您的订单";
            case 2: return sent ? "已转给" + who : "已接收" + who + "的转单";
            case 3: return sent ? who + "已拒绝" : "已拒绝";
            default: return "转单已超时";
        }
    }

    /** The transfer log, with waiting transfers past their expiry marked expired and their orders freed. */
    private static List<JsonObject> live(Store store) {
        List<JsonObject> list = transferList(store);
        for (JsonObject t : list) {
            if (!t.has("expire_time")) {
                // Seeded transfers: times count from the backend's start.
                long now = now();
                t.addProperty("expire_time", now + (t.has("expiresIn") ? t.get("expiresIn").getAsLong() : 0));
                t.addProperty("created", now - (t.has("handledMinutesAgo") ? t.get("handledMinutesAgo").getAsLong() * 60 : 0));
                write(store, t);
            }
            if (num(t, "state") == 1 && num(t, "expire_time") <= now()) {
                t.addProperty("state", 4);
                write(store, t);
            }
        }
        return list;
    }

    private static List<JsonObject> transferList(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : transfers(store)) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonArray transfers(Store store) {
        if (!store.seed.has("transfers")) store.seed.add("transfers", new JsonArray());
        return store.seed.getAsJsonArray("transfers");
    }

    /** Writes a transfer's state onto its order, so the order's detail shows it. */
    private static void write(Store store, JsonObject t) {
        JsonObject o = order(store, t.get("kind").getAsString(), t.get("orderId").getAsString());
        if (o == null) return;
        int state = num(t, "state");
        o.addProperty("change_state", state == 4 ? 0 : state);
        o.addProperty("fuid", num(t, "from"));
        o.addProperty("turnTo", num(t, "to"));
        o.addProperty("expire_time", num(t, "expire_time"));
        JsonObject to = store.driverById(t.get("to").getAsString());
        o.addProperty("realName", to == null ? "" : name(to));
    }

    private static int nextId(Store store) {
        int id = 7000;
        for (JsonObject t : transferList(store)) id = Math.max(id, num(t, "id"));
        return id + 1;
    }

    private static JsonObject order(Store store, String kind, String id) {
        if (id == null) return null;
        for (JsonElement e : store.seed.getAsJsonArray(array(kind))) {
            if (e.getAsJsonObject().get(key(kind)).getAsString().equals(id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private static String array(String kind) {
        return kind + "Orders";
    }

    private static String key(String kind) {
        return kind.equals("ride") || kind.equals("cargo") ? "orderId" : "id";
    }

    private static int listType(String kind) {
        return kind.equals("express") ? 1 : kind.equals("rrb") ? 2 : 3;
    }

    /** A driver may take a transfer when he accepts transfers and holds the certification of the order's kind. */
    private static boolean canTake(JsonObject d, String kind) {
        if (!d.has("acceptTransfer") || num(d, "acceptTransfer") != 1) return false;
        switch (kind) {
            case "express": return num(d, "expressAuthStatus") == 2;
            case "rrb": return num(d, "rrbAuth") == 2;
            default: return num(d, "authStatus") == 3;
        }
    }

    /** A missing field or a user_type other than "1", or null. */
    private static String check(Main.Request r, String... names) {
        String bad = missing(r, names);
        if (bad != null) return bad;
        return "1".equals(r.get("user_type")) ? null : "user_type 参数错误";
    }

    /** The logged-in driver that uid and ApiToken name, or null. */
    private static JsonObject me(Store store, Main.Request r) {
        return Routes.driver(store, r, "uid");
    }

    private static double[] position(Main.Request r) {
        try {
            double lat = Double.parseDouble(r.get("lat")), lng = Double.parseDouble(r.get("lng"));
            return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String name(JsonObject d) {
        String real = text(d, "reallyName");
        return real.isEmpty() ? text(d, "nickname") : real;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? (int) o.get(key).getAsDouble() : 0;
    }

    private static int id(JsonObject o, String key) {
        return num(o, key);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
