// Backend replacement (see Main): sharing, the people invited, remarks, passenger reviews, credit history and insurance
// policies of each driver (seed part seed-share.json), each list paged and filtered by the request.
package backend;

import static backend.Routes.ALL;
import static backend.Routes.fail;
import static backend.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * Answers the sharing and history paths from lists of the seed and its seed-*.json parts, with one
 * handler per path put into Routes.ALL. Apart from app/share, which looks up the shareLinks entry
 * for the id and type, the handlers require a logged-in driver. They then pass a seeded list
 * through mine, which keeps that driver's items that pass a filter and copies them without
 * driverId, before Routes.page cuts out the page asked for. The remark path also counts satisfied
 * against all remarks and pages by its limit (10 if absent). The insurance path adds the
 * dateFilter range and a search on policy_no or order, and passes its page plus one to
 * Routes.page.
 */
class ShareRoutes {
    static void register() {
        ALL.put("app/share", (store, r) -> {
            for (JsonElement link : store.seed.getAsJsonArray("shareLinks")) {
                JsonObject l = link.getAsJsonObject();
                if (l.get("driverId").getAsString().equals(r.get("id")) && l.get("type").getAsString().equals(r.get("type"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("url", r.base + "/invite/" + l.get("code").getAsString());
                    data.add("title", l.get("title"));
                    data.add("content", l.get("content"));
                    return ok(data, "");
                }
            }
            return fail(400, "暂无分享数据");
        });
        ALL.put("share/sharelist", (store, r) -> {
            if (Routes.driver(store, r, "id") == null) return fail(401, "登录已失效，请重新登录");
            List<JsonElement> rows = mine(store, "invites", r.get("id"), i -> i.get("type").getAsString().equals(r.get("type")));
            JsonObject data = new JsonObject();
            data.addProperty("page", (rows.size() + 9) / 10);
            data.addProperty("count", String.valueOf(rows.size()));
            data.add("rows", Routes.page(rows, r.get("page"), 10));
            return ok(data, "");
        });
        ALL.put("comment/comment", (store, r) -> {
            if (Routes.driver(store, r) == null) return fail(401, "登录已失效，请重新登录");
            String wanted = "1".equals(r.get("title")) ? "满意" : "2".equals(r.get("title")) ? "不满意" : null;
            List<JsonElement> all = mine(store, "remarks", r.get("driverId"), x -> true);
            List<JsonElement> rows = mine(store, "remarks", r.get("driverId"), x -> wanted == null || wanted.equals(x.get("title").getAsString()));
            int limit = Integer.parseInt(r.get("limit") == null ? "10" : r.get("limit"));
            JsonObject data = new JsonObject();
            data.addProperty("total_page", (rows.size() + limit - 1) / limit);
            data.addProperty("all_total", all.size());
            int satisfied = mine(store, "remarks", r.get("driverId"), x -> "满意".equals(x.get("title").getAsString())).size();
            data.addProperty("satisfied", satisfied);
            data.addProperty("nosatisfied", all.size() - satisfied);
            data.add("list", Routes.page(rows, r.get("page"), limit));
            return ok(data, "");
        });
        ALL.put("evaluate/getlist", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, "登录已失效，请重新登录");
            JsonObject data = new JsonObject();
            data.add("evaluationScore", driver.get("evaluationScore"));
            data.add("list", Routes.page(mine(store, "reviews", r.get("driverId"), x -> true), r.get("page"), 15));
            return ok(data, "");
        });
        ALL.put("evaluate/evahislist", (store, r) -> {
            if (Routes.driver(store, r) == null) return fail(401, "登录已失效，请重新登录");
            return ok(Routes.page(mine(store, "credits", r.get("driverId"), x -> true), r.get("page"), 15), "");
        });
        ALL.put("driver/getinsurancelist", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, "登录已失效，请重新登录");
            String search = r.get("search");
            Predicate<JsonObject> inRange;
            try {
                inRange = dateFilter(r.get("is_date"), r.get("start_date"), r.get("end_date"));
            } catch (ParseException e) {
                return fail(400, "日期格式错误");
            }
            List<JsonElement> rows = mine(store, "policies", r.get("driverId"), p -> (search == null
                    || p.get("policy_no").getAsString().contains(search) || p.get("order").getAsString().contains(search)) && inRange.test(p));
            int page;
            try {
                page = Integer.parseInt(r.get("page"));
            } catch (RuntimeException e) {
                return fail(400, "缺少参数 page");
            }
            String first = driver.has("insurance") ? driver.get("insurance").getAsString() : "";
            return ok(Routes.page(rows, String.valueOf(page + 1), 10), first);
        });
    }

    /** The driver's items of a seeded list that pass the filter, newest first as seeded. */
    private static List<JsonElement> mine(Store store, String list, String driverId, Predicate<JsonObject> filter) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray(list)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("driverId").getAsString().equals(driverId) && filter.test(item)) {
                JsonObject row = item.deepCopy();
                row.remove("driverId");
                out.add(row);
            }
        }
        return out;
    }

    /** Day mode: start_date to end_date inclusive ("yyyy-M-d"); month mode: the month of start_date ("yyyy-M"). */
    private static Predicate<JsonObject> dateFilter(String mode, String start, String end) throws ParseException {
        if (mode == null) return p -> true;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d"), stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date from, to;
        if ("month".equals(mode)) {
            from = new SimpleDateFormat("yyyy-M").parse(start);
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(from);
            c.add(java.util.Calendar.MONTH, 1);
            to = c.getTime();
        } else {
            from = day.parse(start);
            to = new Date(day.parse(end).getTime() + 24 * 3600 * 1000L);
        }
        return p -> {
            try {
                Date at = stamp.parse(p.get("created_at").getAsString());
                return !at.before(from) && at.before(to);
            } catch (ParseException e) {
                return false;
            }
        };
    }
}
