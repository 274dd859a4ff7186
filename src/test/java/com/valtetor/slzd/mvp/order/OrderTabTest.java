/*
 * Drives the Orders tab of a logged-in session under Robolectric against the test backend. setUp
 * opens the tab and keeps its OrderFragment. Small helpers reach one ViewPager page and read its
 * ListView rows as order beans, and others change the service-type or keyword filter. Each test
 * then polls with AppLauncher.waitFor until the row count or empty view that the seeded data
 * should give appears, because the lists fill asynchronously.
 */
package com.valtetor.slzd.mvp.order;

import static com.valtetor.slzd.mvp.order.TransferKit.click;
import static com.valtetor.slzd.mvp.order.TransferKit.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.order.OrderListBean;
import com.valtetor.slzd.mvp.home.express.ExpressOrderInfoActivity;
import com.valtetor.slzd.mvp.home.rrb.HelpManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Orders tab: the driver's orders by status page, service type and keyword, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabTest {
    /**
     * The screen returned by the login; the tab icon and the intents it starts are looked up on
     * it.
     */
    private Activity main;
    private OrderFragment orders;

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        // Permissions are granted before logging in, so they are already held when the main screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = AppLauncher.login("13800000001", "123456");
        // Tapping the tab icon attaches OrderFragment, and the loop then takes it from the
        // fragment manager. It keeps the last match and leaves orders null if there is none, which
        // makes every helper below throw.
        click(main.findViewById(R.id.activity_main_iv_order));
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) orders = (OrderFragment) f;
        }
    }

    /** The page's fragment of the ViewPager (0 全部, 1 进行中, 2 已完成, 3 已取消). */
    private View page(int i) {
        // The result is getView() of whatever fragment the adapter's getItem gives, so it is null
        // until that fragment's view exists.
        ViewPager pager = orders.getView().findViewById(R.id.order_vp_content);
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static ListView list(View page) {
        return page.findViewById(R.id.all_order_srl_list);
    }

    /**
     * Counts data rows only, by subtracting header and footer views from the adapter count. It
     * gives 0 when no adapter is set yet, or when the list is hidden and the empty view is shown
     * (&& binds tighter than ||). A page showing its empty view therefore reads as zero rows even
     * if the adapter still holds old items.
     */
    private static int rows(View page) {
        ListView list = list(page);
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE && page.findViewById(R.id.order_empty).getVisibility() == View.VISIBLE
                ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static OrderListBean.DataBean.RowBean row(View page, int i) {
        ListView list = list(page);
        // Callers pass data-row indices, so the header count is added back to reach the adapter
        // item.
        return (OrderListBean.DataBean.RowBean) list.getAdapter().getItem(i + list.getHeaderViewsCount());
    }

    private static int indexOf(View page, int orderId) {
        // A linear scan that recounts rows on each step; a missing id fails the test with an
        // AssertionError naming that id.
        for (int i = 0; i < rows(page); i++) if (row(page, i).getId() == orderId) return i;
        throw new AssertionError("no row " + orderId);
    }

    /** Taps the header title and picks a service type in its popup. */
    private void serviceType(int radio) throws InterruptedException {
        click(orders.getView().findViewById(R.id.tv_headtitle_title));
        // The popup opened by the tap is the latest one Robolectric recorded; checking its radio
        // button changes the filter, and the 300 ms settle lets the reload start.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RadioButton) popup.getContentView().findViewById(radio)).setChecked(true);
        AppLauncher.settle(300);
    }

    private static void keyword(View page, String word) throws InterruptedException {
        ((EditText) page.findViewById(R.id.order_seek_head_ev_seek)).setText(word);
        // Only the text is set and no search button is pressed; the 800 ms wait gives the list
        // time to react to the change.
        AppLauncher.settle(800);
    }

    // All orders a page at a time, then by service type, by keyword, and the cancelled page; the transfer badge.
    @Test
    public void listsMyOrdersByStatusTypeAndKeyword() throws Exception {
        View all = page(0);
        // The first load gives ten rows. Clicking adapter position 10, just past them, brings the
        // count to 20, so the next page has been added.
        assertTrue(AppLauncher.waitFor(() -> rows(all) == 10));
        list(all).performItemClick(null, 10, 10);
        assertTrue(AppLauncher.waitFor(() -> rows(all) == 20));
        // After paging, the transfer badge is shown with a count of 2.
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.home_dis_rout).getVisibility());
        assertEquals("2", ((TextView) orders.getView().findViewById(R.id.home_route_tv_number)).getText().toString());

        serviceType(R.id.seek_express_type_rb_express);
        // The express filter narrows the list to 7 rows, and each of them has type 1.
        assertTrue(AppLauncher.waitFor(() -> rows(all) == 7));
        for (int i = 0; i < 7; i++) assertEquals(1, row(all, i).getType());
        keyword(all, "4025");
        // Keyword 4025 on top of the type filter leaves one row, a cancelled order.
        assertTrue(AppLauncher.waitFor(() -> rows(all) == 1));
        assertEquals("已取消", row(all, 0).getStatus_name());
        // a cancelled order has no time left to count: the row shows none, not 已超时
        assertEquals(View.GONE, list(all).getChildAt(list(all).getHeaderViewsCount()).findViewById(R.id.item_order_tv_time).getVisibility());

        ((ViewPager) orders.getView().findViewById(R.id.order_vp_content)).setCurrentItem(1);
        // Switching to page 1 (进行中) gives 5 rows that are all still type 1, so the service type
        // chosen on page 0 also holds on this page.
        View going = page(1);
        assertTrue(AppLauncher.waitFor(() -> rows(going) == 5));
        for (int i = 0; i < 5; i++) assertEquals(1, row(going, i).getType());
    }

    @Test
    public void aKeywordThatMatchesNothingShowsTheEmptyPage() throws Exception {
        View all = page(0);
        // The keyword is entered only after the first page has loaded, so the empty view that
        // follows comes from the search and not from the initial load.
        assertTrue(AppLauncher.waitFor(() -> rows(all) == 10));
        keyword(all, "没有这个地址");
        assertTrue(AppLauncher.waitFor(() -> all.findViewById(R.id.order_empty).getVisibility() == View.VISIBLE));
    }

    // A row opens its order's screen; an order handed to another driver only says so.
    @Test
    public void opensAnOrderFromTheList() throws Exception {
        View all = page(0);
        serviceType(R.id.seek_express_type_rb_rrb);
        // Waiting for a type-2 first row makes sure the list being read is the reloaded one, not
        // the unfiltered rows from before.
        assertTrue(AppLauncher.waitFor(() -> rows(all) > 0 && row(all, 0).getType() == 2));
        // Order 7302 has been handed to another driver, so tapping it only shows a toast naming
        // that driver.
        int away = indexOf(all, 7302);
        list(all).performItemClick(null, away, away);
        AppLauncher.settle(200);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("已转给周小龙"));
        int mine = indexOf(all, 5031);
        list(all).performItemClick(null, mine, mine);
        // Same-city orders open HelpManageActivity with the id under "orderId", while express
        // orders below open ExpressOrderInfoActivity with "orderID"; the two keys differ in case.
        assertEquals(5031, nextIntent(main, HelpManageActivity.class).getIntExtra("orderId", -1));

        serviceType(R.id.seek_express_type_rb_express);
        assertTrue(AppLauncher.waitFor(() -> rows(all) == 7));
        int express = indexOf(all, 4021);
        list(all).performItemClick(null, express, express);
        assertEquals(4021, nextIntent(main, ExpressOrderInfoActivity.class).getIntExtra("orderID", -1));
    }
}
