package com.valtetor.slzd.mvp.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.mvp.order.OrderHelper;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.LoginVerifyUtil;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Test helper for the ride-share and cargo order tests: the seeded orders (stubs/backend/seed-cargo.json), questions
 * to the backend replacement over HTTP, opening an order's screen as the Orders tab does, and the JPush messages the
 * server sends about an order, built from the order the backend holds.
 */
public final class RideCargoOrders {
    private RideCargoOrders() {
    }

    /** A new delivery of a push already handled: forgets the last handled one, as ReceiveHandle's duplicate check keys on it. */
    public static void forgetLastPush() {
        com.valtetor.slzd.application.SlzdApplication.setPushCode(0);
        com.valtetor.slzd.application.SlzdApplication.setOrderId(0);
    }

    /** A seeded ride (30xx) or cargo (31xx) order. */
    public static JsonObject seeded(int orderId) {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/backend/seed-cargo.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(in).getAsJsonObject();
            for (String key : new String[]{"rideOrders", "cargoOrders"}) {
                for (JsonElement o : seed.getAsJsonArray(key)) {
                    if (o.getAsJsonObject().get("orderId").getAsInt() == orderId) return o.getAsJsonObject();
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no seeded order " + orderId);
    }

    /** "1" for a ride order, "2" for a cargo order. */
    public static String type(int orderId) {
        return String.valueOf(seeded(orderId).get("type").getAsInt());
    }

    /** The order as the backend now shows it to the logged-in driver (Driver/orderDetail's data). */
    public static JsonObject detail(int orderId) {
        JsonObject answer = AppLauncher.post("Driver/orderDetail", "orderId", "" + orderId, "driverId", LoginVerifyUtil.getUserId(),
                "ApiToken", GetToken.getToken(), "type", type(orderId));
        if (!answer.get("status").getAsBoolean()) throw new AssertionError(answer.get("msg").getAsString());
        return answer.getAsJsonObject("data");
    }

    public static int status(int orderId) {
        return detail(orderId).get("status").getAsInt();
    }

    /** The logged-in driver's profile on the backend (Driver/getInfo). */
    public static JsonObject me() {
        return AppLauncher.post("Driver/getInfo", "driverId", LoginVerifyUtil.getUserId(), "ApiToken", GetToken.getToken()).getAsJsonObject("data");
    }

    /** The second seeded driver (13800000300) logs in on another phone and takes the order. */
    public static JsonObject takeAsOtherDriver(int orderId) {
        JsonObject login = AppLauncher.post("login/login", "username", "13800000300", "password", "123456").getAsJsonObject("data");
        return AppLauncher.post("Driver/orderTaking2", "driverId", login.get("driverId").getAsString(),
                "ApiToken", login.get("identify").getAsString(), "orderId", "" + orderId, "type", type(orderId));
    }

    /** Opens the order's screen as the Orders tab does and waits until it loaded (OrderHelper.startType: type 3 = logistics, ctype 2 = cargo). */
    public static RouteMessageActivity open(Activity from, int orderId, int status) throws Exception {
        new OrderHelper(from).startType(3, orderId, "2".equals(type(orderId)) ? 2 : 1, status);
        Intent intent = shadowOf(from).getNextStartedActivity();
        RouteMessageActivity screen = (RouteMessageActivity) AppLauncher.start(intent);
        // Loaded when the addresses show (or the screen closed on a refusal).
        AppLauncher.waitFor(() -> screen.isFinishing() || ((android.widget.TextView) screen.findViewById(
                com.valtetor.slzd.R.id.route_message_start_Address)).getText().length() > 0);
        AppLauncher.settle(200);
        return screen;
    }

    /** The text the app last gave the speech engine (VoiceUtil's synthesizer stand-in speaks through TextToSpeech). */
    public static String spoken() {
        try {
            java.lang.reflect.Field synthesizer = com.valtetor.slzd.utils.VoiceUtil.class.getDeclaredField("mTts");
            synthesizer.setAccessible(true);
            Object tts = synthesizer.get(com.valtetor.slzd.utils.VoiceUtil.getVoice());
            java.lang.reflect.Field engine = tts.getClass().getDeclaredField("tts");
            engine.setAccessible(true);
            return shadowOf((android.speech.tts.TextToSpeech) engine.get(tts)).getLastSpokenText();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ---- JPush messages the server sends about an order (the shapes the Jpsh* and SendOrder* beans parse) ----

    private static JsonObject user(JsonObject o) {
        JsonObject u = new JsonObject();
        u.addProperty("score", o.get("evaluationScore").getAsString());
        u.addProperty("avatar", o.get("headimg_path").getAsString());
        u.addProperty("nickname", o.get("nickname").getAsString());
        u.addProperty("gender", o.get("gender").getAsString());
        u.addProperty("mobile", o.get("mobile").getAsString());
        return u;
    }

    private static JsonObject orderInfo(JsonObject o) {
        JsonObject i = new JsonObject();
        i.addProperty("id", o.get("orderId").getAsString());
        i.addProperty("number", o.has("seats") ? o.get("seats").getAsString() : "");
        i.addProperty("time0", o.get("created_at").getAsString());
        i.addProperty("time", o.get("time").getAsString());
        i.addProperty("time3", String.valueOf(System.currentTimeMillis() / 1000 - 90));
        i.addProperty("time_text", o.get("date").getAsString());
        i.addProperty("begin", o.get("startName").getAsString());
        i.addProperty("end", o.get("endName").getAsString());
        i.addProperty("note", o.get("note").getAsString());
        i.addProperty("goods_type", o.has("goods_type") ? o.get("goods_type").getAsString() : "");
        i.addProperty("weight_low", o.has("weight_low") ? o.get("weight_low").getAsString() : "");
        i.addProperty("weight_high", o.has("weight_high") ? o.get("weight_high").getAsString() : "");
        i.addProperty("expressName", "");
        i.addProperty("base_price", o.get("base_price").getAsString());
        i.addProperty("thanks_fee", o.get("thanks_fee").getAsString());
        return i;
    }

    private static String message(int code, JsonObject data, String sound) {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.add("data", data);
        m.addProperty("sound", sound);
        return m.toString();
    }

    /** 2131 (ride) / 2111 (cargo): a new order (JpshOrder / JpshCargoOrder). */
    public static String newOrderPush(int orderId) {
        JsonObject o = seeded(orderId);
        JsonObject d = new JsonObject();
        d.addProperty("id", orderId);
        d.add("userInfo", user(o));
        d.addProperty("number", o.has("seats") ? o.get("seats").getAsString() : "");
        d.addProperty("createTime", System.currentTimeMillis() / 1000 - 120);
        d.add("time", o.get("time"));
        d.add("time_text", o.get("date"));
        d.add("begin", o.get("startName"));
        d.add("end", o.get("endName"));
        d.addProperty("base_price", o.get("base_price").getAsString());
        d.addProperty("thanks_fee", o.get("thanks_fee").getAsString());
        d.addProperty("driver_meter", "1.5");
        d.add("note", o.get("note"));
        d.addProperty("motorcycle_type", o.has("motorcycle_type") ? o.get("motorcycle_type").getAsString() : "");
        d.addProperty("expressName", "");
        d.addProperty("type", "");
        d.addProperty("weight_high", o.has("weight_high") ? o.get("weight_high").getAsString() : "");
        boolean cargo = o.has("motorcycle_type");
        return message(cargo ? 2111 : 2131, d, cargo ? "您有新的货急送订单" : "您有新的顺风车订单");
    }

    /** 2130 (ride) / 2110 (cargo): the customer cancelled the order (JpshOrderCancel / JpshCancelOrderCargo). */
    public static String cancelPush(int orderId) {
        JsonObject o = seeded(orderId);
        JsonObject d = new JsonObject();
        d.add("userInfo", user(o));
        d.add("orderInfo", orderInfo(o));
        d.add("reason", o.get("reason"));
        boolean cargo = o.has("motorcycle_type");
        return message(cargo ? 2110 : 2130, d, "您有个订单被取消");
    }

    /** 2133 (ride) / 2113 (cargo): the customer paid (JpshOrderPay / JpshOrderCargoPay). */
    public static String paidPush(int orderId) {
        JsonObject o = seeded(orderId);
        JsonObject d = new JsonObject();
        d.add("userInfo", user(o));
        d.add("orderInfo", orderInfo(o));
        return message(o.has("motorcycle_type") ? 2113 : 2133, d, "您有订单已支付");
    }

    /** 2231 (ride) / 2211 (cargo): a customer booked this driver (JpshClientOrder / JpshClientOrderCargo). */
    public static String bookedPush(int orderId) {
        JsonObject o = seeded(orderId);
        JsonObject d = new JsonObject();
        d.add("userInfo", user(o));
        d.add("orderInfo", orderInfo(o));
        return message(o.has("motorcycle_type") ? 2211 : 2231, d, "有客户预约您的行程");
    }

    /** 2161 / 2171 / 2181 / 66830: a flash-dispatched order (SendOrder*Bean). */
    public static String dispatchPush(int code, int orderId) {
        JsonObject o = seeded(orderId);
        JsonObject i = new JsonObject();
        i.addProperty("orderid", o.get("orderId").getAsString());
        boolean cargo = o.has("motorcycle_type");
        i.addProperty("title", cargo ? "货急送派单" : "顺风车派单");
        i.addProperty("type", "");
        i.addProperty("goods_type", cargo ? ("0".equals(o.get("goods_type").getAsString()) ? "普货" : "冷藏") : "");
        i.addProperty("weight", cargo ? o.get("weight_low").getAsString() + "-" + o.get("weight_high").getAsString() + "公斤" : "");
        i.addProperty("number", o.has("seats") ? o.get("seats").getAsString() : "");
        i.add("time", o.get("date"));
        i.add("begin", o.get("startName"));
        i.add("end", o.get("endName"));
        i.add("note", o.get("note"));
        JsonObject d = new JsonObject();
        d.add("orderInfo", i);
        return message(code, d, "系统为您派了一个订单");
    }
}
