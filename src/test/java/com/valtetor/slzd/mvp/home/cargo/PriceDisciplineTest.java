/*
 * Drives the cargo pricing-rules screen through Robolectric against the backend that AppLauncher
 * starts, with a driver logged in before each test. The tests reach PriceDisciplineActivity in
 * three ways: from the order price breakdown, from the cargo publish screen, and directly with an
 * invalidated token. They then page left and right through the vehicle types and compare the shown
 * prices, load, size and volume with the server's rules. The local click helper settles after each
 * tap, so most reads that follow a click need no waitFor.
 */
package com.valtetor.slzd.mvp.home.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.order.OrderDetailActivity;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.UiUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Cargo pricing by vehicle type, from the price breakdown and from the cargo publish screen. */
@RunWith(RobolectricTestRunner.class)
public class PriceDisciplineTest {

    /**
     * Each test needs a running backend and a logged-in driver, because the breakdown request and
     * the rules request both carry that driver's id and token.
     */
    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        AppLauncher.login("13800000001", "123456");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Tests read views right after this returns without waitFor, so the settle after the click is
     * what lets the click's follow-up work land first.
     */
    private static void click(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        AppLauncher.settle(200);
    }

    @Test
    public void pagesThroughTheRulesFromThePriceBreakdown() throws Exception {
        // The breakdown screen as RouteMessage opens it after arrival, with the server's Order/pricedetail answer.
        String json = AppLauncher.post("Order/pricedetail", "driverId", LoginVerifyUtil.getUserId(),
                "ApiToken", GetToken.getToken(), "orderId", "3105").toString();
        // Type "2" with the server's JSON as "orderPic" has the screen render from that JSON
        // instead of fetching, so the base price can be asserted at once.
        Activity detail = AppLauncher.start(UiUtil.creationIntent(OrderDetailActivity.class).putExtra("type", "2").putExtra("orderPic", json));
        assertEquals("70.00元", text(detail, R.id.order_detail_tv_base_pic));
        click(detail, R.id.order_detail_tv_pic_rule);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PriceDisciplineActivity.class.getName(), next.getComponent().getClassName());
        Activity rules = AppLauncher.start(next);
        // The rules load asynchronously, so only the first read waits; later pages come from the
        // same loaded list and are read directly.
        assertTrue(AppLauncher.waitFor(() -> "30元/5公里".equals(text(rules, R.id.price_discepline_tv_base_price))));
        assertEquals("3元/1公里", text(rules, R.id.price_discepline_tv_surpassprice));
        assertEquals("500公斤", text(rules, R.id.price_discepline_tv_load));
        assertEquals("1.8*1.3*1.1米", text(rules, R.id.price_discepline_tv_bulk));
        assertEquals("2.6方", text(rules, R.id.price_discepline_tv_volume));
        // One step right moves from the first vehicle to the second: 30元/5公里 becomes 40元/5公里 and
        // 500公斤 becomes 1吨.
        click(rules, R.id.price_discepline_tv_right);
        assertEquals("40元/5公里", text(rules, R.id.price_discepline_tv_base_price));
        assertEquals("1吨", text(rules, R.id.price_discepline_tv_load));
        // Five more steps put the pager six pages from the start, on 200元/10公里 and 7吨; one step
        // left then lands on the page before, at 70元/5公里.
        for (int i = 0; i < 5; i++) click(rules, R.id.price_discepline_tv_right);
        assertEquals("200元/10公里", text(rules, R.id.price_discepline_tv_base_price));
        assertEquals("7吨", text(rules, R.id.price_discepline_tv_load));
        click(rules, R.id.price_discepline_tv_left);
        assertEquals("70元/5公里", text(rules, R.id.price_discepline_tv_base_price));
    }

    @Test
    public void opensFromTheCargoPublishScreen() throws Exception {
        Activity publish = AppLauncher.start(UiUtil.creationIntent(CargoIssueRouteActivity.class));
        click(publish, R.id.tv_headtitle_right);
        Intent next = shadowOf(publish).getNextStartedActivity();
        assertEquals(PriceDisciplineActivity.class.getName(), next.getComponent().getClassName());
        // Built through a controller rather than AppLauncher.start so that recreate can be called
        // on the same activity.
        ActivityController<PriceDisciplineActivity> controller = Robolectric.buildActivity(PriceDisciplineActivity.class, next).setup();
        assertTrue(AppLauncher.waitFor(() -> "30元/5公里".equals(text(controller.get(), R.id.price_discepline_tv_base_price))));
        // A rotation recreates the pages from saved state; they still show their vehicle.
        controller.recreate();
        // After recreation the rules are not awaited again; the vehicle name must already be in
        // the view tree, restored from saved state.
        assertTrue(AppLauncher.texts(controller.get().getWindow().getDecorView()).contains("小面包车"));
    }

    @Test
    public void withoutTheRulesThePagesSayTheyDidNotLoad() throws Exception {
        // The driver logged in on another phone: the rules are refused, and paging says they are not there.
        AppLauncher.post("login/login", "username", "13800000001", "password", "123456");
        // The second login for the same account has replaced the token that setUp stored, so this
        // request is refused and the pages stay empty.
        Activity rules = AppLauncher.start(UiUtil.creationIntent(PriceDisciplineActivity.class));
        assertTrue(AppLauncher.waitFor(() -> ShadowToast.showedToast("登录已失效，请重新登录")));
        // Paging with no rules loaded must show a toast instead of failing on an empty list.
        click(rules, R.id.price_discepline_tv_right);
        assertTrue(ShadowToast.showedToast("数据未加载出来"));
    }
}
