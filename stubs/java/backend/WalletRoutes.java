// Backend replacement (see Main): the wallet (Money/*, Pay/goPay) over the shared Store. Each driver's "balance" is in
// fen; the money log lives in "walletLogs" (type 1 income, 2 withdrawal, amounts and balances in fen), seeded with
// "monthsAgo"/"day"/"time" (day 0 = today, others clamped to the month, nothing later than now) that are turned into dates on first use.
package backend;

import static backend.Routes.ALL;
import static backend.Routes.fail;
import static backend.Routes.missing;
import static backend.Routes.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

class WalletRoutes {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String TOKEN_FAIL = "登录已失效，请重新登录";
    private static final String CODE_TYPE = "pay";

    static void register() {
        ALL.put("money/getwalletinfo", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, TOKEN_FAIL);
            String today = LocalDate.now(zone()).toString();
            int orders = 0, todayCount = 0;
            long total = 0, todayMoney = 0;
            for (JsonObject e : logs(store, driver, "1")) {
                orders++;
                total += e.get("money").getAsLong();
                if (e.get("created_at").getAsString().startsWith(today)) {
                    todayCount++;
                    todayMoney += e.get("money").getAsLong();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", driver.get("balance").getAsLong());
            data.addProperty("orderNum", orders);
            data.addProperty("total", total);
            data.addProperty("today_count", todayCount);
            data.addProperty("today_money", todayMoney);
            return ok(data, "");
        });
        ALL.put("money/getloglists", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, TOKEN_FAIL);
            if (missing(r, "page", "month", "type") != null) return fail(400, missing(r, "page", "month", "type"));
            String type = r.get("type");
            if (!"1".equals(type) && !"2".equals(type)) return fail(400, "type 参数错误");
            int month;
            try {
                month = Integer.parseInt(r.get("month"));
            } catch (NumberFormatException e) {
                return fail(400, "month 参数错误");
            }
            if (month < 0 || month > 12) return fail(400, "month 参数错误");
            // A month is its latest occurrence that is not in the future; 0 is every month.
            LocalDate now = LocalDate.now(zone());
            String prefix = month == 0 ? "" : String.format("%04d-%02d", month > now.getMonthValue() ? now.getYear() - 1 : now.getYear(), month);
            List<JsonElement> rows = new ArrayList<>();
            long total = 0;
            for (JsonObject e : logs(store, driver, type)) {
                if (!e.get("created_at").getAsString().startsWith(prefix)) continue;
                rows.add(row(e));
                total += e.get("money").getAsLong();
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderNum", String.valueOf(rows.size()));
            data.addProperty("total", String.valueOf(total));
            data.add("list", Routes.page(rows, r.get("page"), 10));
            return ok(data, "");
        });
        ALL.put("money/setpaypass", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, TOKEN_FAIL);
            if (hasPayPassword(driver)) return fail(400, "您已设置过提现密码");
            String bad = badPassword(r.get("payPassword"));
            if (bad != null) return fail(400, bad);
            setPayPassword(driver, r.get("payPassword"));
            return ok(null, "提现密码设置成功");
        });
        ALL.put("money/checkpasswork", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, TOKEN_FAIL);
            String refused = checkPayPassword(driver, r.get("payPassword"));
            if (refused != null) return fail(400, refused);
            grants(store).addProperty(driver.get("driverId").getAsString(), true);
            return ok(null, "验证成功");
        });
        ALL.put("money/savepaypass", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, TOKEN_FAIL);
            // The new password is taken only after the current one was checked (Money/checkPasswork).
            if (grants(store).remove(driver.get("driverId").getAsString()) == null) return fail(403, "请先验证原提现密码");
            String bad = badPassword(r.get("payPassword"));
            if (bad != null) return fail(400, bad);
            setPayPassword(driver, r.get("payPassword"));
            return ok(null, "提现密码修改成功");
        });
        ALL.put("money/sendcode", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, TOKEN_FAIL);
            if (missing(r, "phone") != null) return fail(400, missing(r, "phone"));
            if (!Security.codeSignatureValid(r.headers.get("device"), r.headers.get("timestamp"), r.headers.get("signature"))) {
                return fail(403, "签名错误");
            }
            if (!r.get("phone").equals(driver.get("username").getAsString())) return fail(400, "请使用本账号绑定的手机号");
            store.issueCode(r.get("phone"), CODE_TYPE);
            return ok(null, "验证码已发送");
        });
        ALL.put("money/retrievepasswork", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, TOKEN_FAIL);
            if (missing(r, "type", "phone", "code") != null) return fail(400, missing(r, "type", "phone", "code"));
            String phone = r.get("phone"), code = r.get("code");
            if (!phone.equals(driver.get("username").getAsString())) return fail(400, "请使用本账号绑定的手机号");
            if ("1".equals(r.get("type"))) {
                // Checked here and used up with the new password (type 2).
                if (!code.equals(store.codes.get(phone + ":" + CODE_TYPE))) return fail(400, "验证码错误");
                return ok(null, "验证成功");
            }
            if (!"2".equals(r.get("type"))) return fail(400, "type 参数错误");
            String bad = badPassword(r.get("payPassword"));
            if (bad != null) return fail(400, bad);
            if (!store.useCode(phone, CODE_TYPE, code)) return fail(400, "验证码错误");
            setPayPassword(driver, r.get("payPassword"));
            return ok(null, "提现密码已重置");
        });
        ALL.put("money/setaccountnumber", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, TOKEN_FAIL);
            if (missing(r, "accountNumber", "reallyName") != null) return fail(400, missing(r, "accountNumber", "reallyName"));
            String refused = checkPayPassword(driver, r.get("payPassword"));
            if (refused != null) return fail(400, refused);
            driver.addProperty("accountNumber", r.get("accountNumber").trim());
            driver.addProperty("reallyName", r.get("reallyName").trim());
            return ok(null, "账号设置成功");
        });
        ALL.put("money/withdrawals", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, TOKEN_FAIL);
            String type = r.get("type");
            String[] needed = "3".equals(type) ? new String[]{"account", "money", "bankName", "fullName", "bankBranch"}
                    : new String[]{"account", "money", "fullName"};
            if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) return fail(400, "type 参数错误");
            if (missing(r, needed) != null) return fail(400, missing(r, needed));
            if (r.get("payPassword") != null) {
                String refused = checkPayPassword(driver, r.get("payPassword"));
                if (refused != null) return fail(400, refused);
            }
            long money;
            try {
                money = Math.round(Double.parseDouble(r.get("money")));
            } catch (NumberFormatException e) {
                return fail(400, "提现金额有误");
            }
            if (money <= 0) return fail(400, "提现金额有误");
            long balance = driver.get("balance").getAsLong();
            if (money > balance) return fail(400, "提现金额超过余额");
            if ("3".equals(type) && !r.get("account").matches("\\d{16}|\\d{19}")) return fail(400, "银行卡号有误");
            String account = r.get("account");
            String notes = "1".equals(type) ? "提现到支付宝" : "2".equals(type) ? "提现到微信" : "提现到银行卡";
            String correlation = "3".equals(type)
                    ? r.get("bankName") + " 尾号" + account.substring(account.length() - 4) : account;
            JsonObject entry = log(store, driver, 2, money, notes, correlation);
            entry.addProperty("fullName", r.get("fullName"));
            entry.addProperty("channel", type);
            entry.addProperty("status", "审核中");
            return ok(null, "提现申请已提交");
        });
        ALL.put("pay/gopay", (store, r) -> {
            JsonObject driver = Routes.driver(store, r);
            if (driver == null) return fail(401, TOKEN_FAIL);
            if (missing(r, "channel", "amount") != null) return fail(400, missing(r, "channel", "amount"));
            String channel = r.get("channel");
            if (!"alipay".equals(channel) && !"wx".equals(channel)) return fail(400, "不支持的支付方式");
            long amount;
            try {
                amount = Long.parseLong(r.get("amount"));
            } catch (NumberFormatException e) {
                return fail(400, "充值金额有误");
            }
            if (amount <= 0) return fail(400, "充值金额有误");
            JsonObject pay = store.seed.getAsJsonObject("walletPay");
            String orderNo = "CZ" + System.currentTimeMillis() + driver.get("driverId").getAsString();
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", orderNo);
            order.addProperty("driverId", driver.get("driverId").getAsInt());
            order.addProperty("channel", channel);
            order.addProperty("amount", amount);
            order.addProperty("status", "unpaid");
            if (!store.seed.has("walletPayOrders")) store.seed.add("walletPayOrders", new JsonArray());
            store.seed.getAsJsonArray("walletPayOrders").add(order);
            // The balance changes only when the payment channel reports the order paid, which these stand-ins never do.
            if ("alipay".equals(channel)) {
                // Alipay's client SDK takes an order string whose parameters are URL-encoded and
                // whose sign is the merchant's RSA2 signature over them; here the values are left
                // unencoded and sign is a random UUID.
                String order_string = "app_id=" + pay.get("alipayAppId").getAsString()
                        + "&biz_content={\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\""
                        + String.format("%d.%02d", amount / 100, amount % 100) + "\",\"subject\":\"账户充值\"}"
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + LocalDateTime.now(zone()).format(STAMP) + "&version=1.0&sign=" + UUID.randomUUID();
                return ok(new com.google.gson.JsonPrimitive(order_string), "");
            }
            JsonObject data = new JsonObject();
            data.addProperty("appid", pay.get("wxAppId").getAsString());
            data.addProperty("partnerid", pay.get("wxPartnerId").getAsString());
            // WeChat Pay issues the prepayid from its unified-order call, and sign is a signature
            // over these fields; here the prepayid is built from the local order number and the
            // sign is random hex.
            data.addProperty("prepayid", "wx" + orderNo);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            return ok(data, "");
        });
    }

    /** The JVM's zone, as the device's clock has it; a zone that java.time cannot name falls back to the server's. */
    private static ZoneId zone() {
        try {
            return ZoneId.systemDefault();
        } catch (DateTimeException e) {
            return ZoneId.of("Asia/Shanghai");
        }
    }

    private static boolean hasPayPassword(JsonObject driver) {
        return driver.has("isPayPassword") && driver.get("isPayPassword").getAsInt() == 1;
    }

    private static String badPassword(String password) {
        return password != null && password.matches("\\d{6}") ? null : "请输入6位数字提现密码";
    }

    private static void setPayPassword(JsonObject driver, String password) {
        driver.addProperty("payPassword", password);
        driver.addProperty("isPayPassword", 1);
    }

    /** null when the pay password is right, else the refusal. */
    private static String checkPayPassword(JsonObject driver, String password) {
        if (!hasPayPassword(driver)) return "您还没有设置提现密码";
        if (password == null || !password.equals(driver.get("payPassword").getAsString())) return "提现密码错误";
        return null;
    }

    /** Drivers whose current pay password was just checked, so that Money/savePayPass may take the new one. */
    private static JsonObject grants(Store store) {
        if (!store.seed.has("walletPassChecked")) store.seed.add("walletPassChecked", new JsonObject());
        return store.seed.getAsJsonObject("walletPassChecked");
    }

    /**
     * Moves the driver's balance by an entry of the money log (type 1 income, 2 withdrawal) and logs it, stamped now.
     * The seeded entries are dated first, so that their balances count back from the balance before this entry.
     */
    static JsonObject log(Store store, JsonObject driver, int type, long money, String notes, String correlation) {
        JsonArray logs = walletLogs(store);
        long balance = driver.get("balance").getAsLong() + (type == 1 ? money : -money);
        driver.addProperty("balance", balance);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nextId(store));
        entry.addProperty("driverId", driver.get("driverId").getAsInt());
        entry.addProperty("type", type);
        entry.addProperty("money", money);
        entry.addProperty("notes", notes);
        entry.addProperty("correlationName", correlation);
        entry.addProperty("balance", balance);
        entry.addProperty("created_at", LocalDateTime.now(zone()).format(STAMP));
        logs.add(entry);
        return entry;
    }

    private static int nextId(Store store) {
        int id = 9000;
        for (JsonElement e : walletLogs(store)) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        return id;
    }

    /** One driver's log of one type, newest first. */
    private static List<JsonObject> logs(Store store, JsonObject driver, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : walletLogs(store)) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.get("driverId").getAsString().equals(driver.get("driverId").getAsString())
                    && entry.get("type").getAsString().equals(type)) out.add(entry);
        }
        out.sort(Comparator.comparing((JsonObject e) -> e.get("created_at").getAsString())
                .thenComparing(e -> e.get("id").getAsInt()).reversed());
        return out;
    }

    private static JsonObject row(JsonObject entry) {
        JsonObject row = new JsonObject();
        for (String name : new String[]{"id", "notes", "correlationName", "created_at", "money", "type"}) row.add(name, entry.get(name));
        row.addProperty("balance", entry.get("balance").getAsString());
        return row;
    }

    /**
     * The log, with seeded entries dated relative to today and the balance after each entry worked out backwards from
     * each driver's current balance (done once, the first time the log is read).
     */
    private static JsonArray walletLogs(Store store) {
        if (!store.seed.has("walletLogs")) store.seed.add("walletLogs", new JsonArray());
        JsonArray all = store.seed.getAsJsonArray("walletLogs");
        boolean dated = false;
        LocalDateTime now = LocalDateTime.now(zone()).withNano(0);
        LocalDate today = now.toLocalDate();
        for (JsonElement e : all) {
            JsonObject entry = e.getAsJsonObject();
            if (!entry.has("monthsAgo")) continue;
            int ago = entry.remove("monthsAgo").getAsInt(), day = entry.remove("day").getAsInt();
            LocalDate month = today.minusMonths(ago);
            int last = ago == 0 ? today.getDayOfMonth() : month.lengthOfMonth();
            LocalDate date = day == 0 ? today : month.withDayOfMonth(Math.min(day, last));
            LocalDateTime at = date.atTime(LocalTime.parse(entry.remove("time").getAsString()));
            entry.addProperty("created_at", (at.isAfter(now) ? now : at).format(STAMP));
            dated = true;
        }
        if (dated) {
            for (JsonElement d : store.drivers) {
                JsonObject driver = d.getAsJsonObject();
                if (!driver.has("balance")) continue;
                long after = driver.get("balance").getAsLong();
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : all) {
                    if (e.getAsJsonObject().get("driverId").getAsString().equals(driver.get("driverId").getAsString())) mine.add(e.getAsJsonObject());
                }
                mine.sort(Comparator.comparing((JsonObject e) -> e.get("created_at").getAsString())
                        .thenComparing(e -> e.get("id").getAsInt()).reversed());
                for (JsonObject entry : mine) {
                    if (entry.has("balance")) break;
                    entry.addProperty("balance", after);
                    long money = entry.get("money").getAsLong();
                    after -= entry.get("type").getAsInt() == 1 ? money : -money;
                }
            }
        }
        return all;
    }
}
