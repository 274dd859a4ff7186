/*
 * Checks the Home tab's cargo order list with Robolectric against a backend started before each
 * test. login stores the main activity in main and switches Home to the cargo list, and every
 * helper reads views through main, so login comes first in each test. The list has two sort bars,
 * its own (bar) and the Home tab's sticky copy (sticky), and a choice made on one is checked on
 * the other's label. Rows and end addresses come from HomeScreen, and the list's footer row drives
 * paging.
 */
package com.valtetor.slzd.mvp.home.cargo;

import static com.valtetor.slzd.mvp.home.HomeScreen.click;
import static com.valtetor.slzd.mvp.home.HomeScreen.ends;
import static com.valtetor.slzd.mvp.home.HomeScreen.home;
import static com.valtetor.slzd.mvp.home.HomeScreen.list;
import static com.valtetor.slzd.mvp.home.HomeScreen.pick;
import static com.valtetor.slzd.mvp.home.HomeScreen.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.home.HomeScreen;
import com.valtetor.slzd.mvp.home.RouteMessageActivity;
import com.valtetor.slzd.mvp.me.approve.ApproveActivity;
import com.valtetor.slzd.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The cargo list of the Home tab (filters, pages, empty state; opening an order), with 更多. */
@RunWith(RobolectricTestRunner.class)
public class CargoListTest {
    /**
     * Set by login and null until then, so bar, sticky, footer and loadMore work only after it.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void login(String phone) throws Exception {
        main = AppLauncher.login(phone, "123456");
        HomeScreen.cargo(main);
    }

    /** A view of the cargo list's own sort bar. */
    private View bar(int id) {
        // The sort bar inside CargoFragment's own view; its labels mirror choices made on the
        // sticky copy.
        return HomeScreen.child(main, CargoFragment.class).getView().findViewById(id);
    }

    /** A view of the Home tab's sticky copy of the sort bar. */
    private View sticky(int id) {
        // Searching under home_sort in the Home fragment's view makes the same ids resolve to the
        // sticky copy, not to the list's bar.
        return home(main).getView().findViewById(R.id.home_sort).findViewById(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private String footer() {
        XListView list = list(main);
        // Renders the adapter's last item, the footer, into a fresh view and reads its first
        // child's text, such as 点击加载更多 or 没有更多数据了.
        return text(((android.view.ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0));
    }

    private void loadMore() throws InterruptedException {
        XListView list = list(main);
        // Clicks a fresh rendering of the footer; the next assertions expect this to load the next
        // page.
        click(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
    }

    private static boolean allContain(List<List<String>> rows, String text) {
        // Joins each row's cells with | and looks for the text anywhere in it; an empty list gives
        // true.
        for (List<String> row : rows) if (!String.join("|", row).contains(text)) return false;
        return true;
    }

    @Test
    public void filtersByRangeAndCarTypeAndLoadsMore() throws Exception {
        login("13800000001");
        // The first page holds 10 rows.
        assertEquals(10, rows(main).size());
        assertEquals("点击加载更多", footer());
        loadMore();
        assertTrue(AppLauncher.waitFor(() -> rows(main).size() > 10));
        int all = rows(main).size();
        // A second load finds no further page: the footer text changes and the count stays at all.
        loadMore();
        assertTrue(AppLauncher.waitFor(() -> "没有更多数据了".equals(footer())));
        assertEquals(all, rows(main).size());

        // 同城: start and end in one city (here all in 北京市).
        click(bar(R.id.sort_seek_parcel_ll_city));
        pick(R.id.sort_city_cargo_rb0);
        // 同城 keeps only orders whose start and end lie in one city, fewer than 10 here.
        assertTrue(AppLauncher.waitFor(() -> rows(main).size() < 10));
        assertEquals("同城", text(bar(R.id.sort_seek_parcel_tv_city_text)));
        for (String end : ends(main)) assertTrue(end, end.startsWith("北京市"));
        assertTrue(ends(main).containsAll(java.util.Arrays.asList("北京市海淀区中关村", "北京市东城区朝阳门", "北京市朝阳区望京")));

        // and 中面包车.
        click(bar(R.id.sore_seek_ll_car_type));
        pick(R.id.sort_car_type_rb2);
        // Waits until the car-type filter has dropped the 朝阳门 end; every row left shows 中面包车, and
        // 望京 remains.
        assertTrue(AppLauncher.waitFor(() -> !ends(main).contains("北京市东城区朝阳门")));
        assertTrue(allContain(rows(main), "中面包车"));
        assertTrue(ends(main).contains("北京市朝阳区望京"));
        // The choice made on the list's bar shows on the sticky bar too.
        assertEquals("中面包车", text(sticky(R.id.sore_seek_tv_car_type_text)));
    }

    @Test
    public void theStickyBarFiltersByCarTypeValueAndShowsAll() throws Exception {
        login("13800000001");
        // The sticky car-type popup sends the value of 大货车, not its label.
        click(sticky(R.id.sore_seek_ll_car_type));
        // rb5 is 大货车; the 陆家嘴 order appearing shows that the filter has run.
        pick(R.id.sort_car_type_rb5);
        assertTrue(AppLauncher.waitFor(() -> ends(main).contains("上海市浦东新区陆家嘴")));
        assertTrue(allContain(rows(main), "大货车"));
        assertTrue(ends(main).containsAll(java.util.Arrays.asList("河北省保定市莲池区", "广东省广州市天河区")));
        assertEquals("大货车", text(bar(R.id.sore_seek_tv_car_type_text)));

        click(sticky(R.id.sort_seek_parcel_ll_city));
        pick(R.id.sort_city_cargo_rb0);
        // 同城 together with 大货车 matches nothing, so the empty view shows 暂无数据.
        assertTrue(AppLauncher.waitFor(() -> HomeScreen.emptyShown(main)));
        assertEquals("暂无数据", text(bar(R.id.order_empty_tv_msg)));

        // 全部 shows its own label and lists every range again.
        click(sticky(R.id.sort_seek_parcel_ll_city));
        // rba is 全部, which clears the range filter.
        pick(R.id.sort_city_cargo_rba);
        assertTrue(AppLauncher.waitFor(() -> ends(main).contains("上海市浦东新区陆家嘴")));
        assertTrue(allContain(rows(main), "大货车"));
        assertEquals("全部", text(sticky(R.id.sort_seek_parcel_tv_city_text)));
        assertEquals("全部", text(bar(R.id.sort_seek_parcel_tv_city_text)));

        // 不限 lists every car type again, not only 小面包车 (the value "1").
        click(sticky(R.id.sore_seek_ll_car_type));
        pick(R.id.sort_car_type_rb0);
        // 10 rows that aren't all 小面包车 show that 不限 lifted the car-type filter instead of sending
        // "1".
        assertTrue(AppLauncher.waitFor(() -> rows(main).size() == 10 && !allContain(rows(main), "小面包车")));
    }

    /** Taps an item of a grid of SoreMoreActivity. */
    private static void tapGrid(GridView grid, int position) throws InterruptedException {
        // A fresh view from the adapter stands for the tapped cell, and the position doubles as
        // the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppLauncher.settle(100);
    }

    @Test
    public void moreFiltersByLoadAndDayAndReloadsAtOnce() throws Exception {
        login("13800000001");
        click(bar(R.id.sore_seek_ll_more));
        // Taking the request keeps the intent that receiveResult below needs to route the filter
        // back to main.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity more = AppLauncher.start(request.intent);
        assertTrue(more instanceof SoreMoreActivity);
        GridView load = more.findViewById(R.id.sore_more_gv_load);
        GridView time = more.findViewById(R.id.sore_more_gv_time);
        // Grid item 4 of the load grid is 5-10吨.
        assertEquals("5-10吨", text(load.getAdapter().getView(4, null, load).findViewById(R.id.item_sort_more)));
        tapGrid(load, 4);
        tapGrid(time, 2); // tomorrow
        click(more.findViewById(R.id.tv_headtitle_right));
        assertTrue(more.isFinishing());
        // The list reloads as soon as the filter comes back.
        shadowOf(main).receiveResult(request.intent, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        assertTrue(AppLauncher.waitFor(() -> rows(main).size() < 10));
        assertTrue(ends(main).contains("辽宁省沈阳市和平区"));
        assertTrue(ends(main).contains("河北省保定市莲池区"));
        // Tomorrow, but 300-800 kg; 5-10 t, but in three days.
        assertFalse(ends(main).contains("河北省石家庄市长安区"));
        assertFalse(ends(main).contains("上海市浦东新区陆家嘴"));
    }

    @Test
    public void opensACargoOrder() throws Exception {
        login("13800000001");
        XListView list = list(main);
        // The first row, order 3912, ends at 湖北省武汉市江汉区.
        assertEquals("湖北省武汉市江汉区", ends(main).get(0));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The start is read from the application's shadow. peek waits without consuming it, so the
        // next line can take it.
        assertTrue(AppLauncher.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RouteMessageActivity.class.getName(), next.getComponent().getClassName());
        // The list opens RouteMessageActivity with type "4", status "-1" and the row's orderId.
        assertEquals("4", next.getStringExtra("type"));
        assertEquals("-1", next.getStringExtra("status"));
        assertEquals("3912", next.getStringExtra("orderId"));
        Activity screen = AppLauncher.start(next);
        // The detail screen loads the order and then shows its end and its start, 望京.
        assertTrue(AppLauncher.waitFor(() -> "湖北省武汉市江汉区".equals(text(screen.findViewById(R.id.route_message_end_address)))));
        assertEquals("北京市朝阳区望京", text(screen.findViewById(R.id.route_message_start_Address)));
    }

    @Test
    public void aDriverNotApprovedGetsTheApproveDialog() throws Exception {
        // This account isn't approved, so opening any order first asks the driver to get approved.
        login("13800001100");
        XListView list = list(main);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AppLauncher.settle(300);
        assertEquals("您账号没有认证或者\n未认证成功是否去认证？", HomeScreen.dialogMessage());
        // The positive button must open ApproveActivity, read from the application's started
        // screens.
        HomeScreen.dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ApproveActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
