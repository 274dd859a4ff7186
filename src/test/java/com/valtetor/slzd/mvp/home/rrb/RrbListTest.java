/*
 * Logs in as a seeded driver, opens the same-city tab through RrbKit and checks the list against
 * the seeded backend orders. It covers the first page and page 2 through a footer tap, the type
 * and time filter popups, the empty state, which screen a row opens by its type, and the approve
 * dialog for an account that is not certified. Filters are applied with pick(), which opens a
 * popup from the list's sort bar and taps an entry by position. row() reads the bean behind a row
 * by unwrapping the ListView's footer adapter to the RrbHomeAdapter. The popup positions and the
 * asserted counts hold for the seeded data.
 */
package com.valtetor.slzd.mvp.home.rrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.RrbHomeAdapter;
import com.valtetor.slzd.mvp.me.approve.ApproveActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.DialogInterface;

/** The Home tab's same-city (RRB) list: filters and pages, and opening an order by its type. */
@RunWith(RobolectricTestRunner.class)
public class RrbListTest {

    /**
     * Every test gets a fresh backend and a fixed location, set before any test logs in.
     */
    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        AppLauncher.fix(39.915, 116.404);
    }

    @Test
    public void listFiltersByTypeAndTimeAndLoadsTheNextPage() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        ListView list = RrbKit.openRrbTab(main);
        // The first page holds ten order rows; rows() leaves out the footer.
        assertEquals(10, RrbKit.rows(list));
        // tapping the footer row past the ten asks for page 2: the three open orders left
        list.performItemClick(null, 10, 10);
        // Ten plus the three left gives 13 rows; the wait is asserted, so a page that never
        // arrives fails here.
        assertTrue(AppLauncher.waitFor(() -> RrbKit.rows(list) == 13));

        // Position 2 of the type popup; the filter replaces the loaded pages, so the count drops
        // from 13 to the five rows of type 2.
        pick(main, R.id.sort_seek_rrb_tv_type, 2);           // 帮送取
        assertTrue(AppLauncher.waitFor(() -> RrbKit.rows(list) == 5));
        for (int i = 0; i < 5; i++) assertEquals(2, row(list, i).getType());
        // The time filter stacks on the type filter: of those five, one is within an hour, order
        // 5011, whose diff time is at most 3600 seconds.
        pick(main, R.id.sort_seek_rrb_tv_time, 1);           // 1小时内
        assertTrue(AppLauncher.waitFor(() -> RrbKit.rows(list) == 1));
        assertEquals(5011, row(list, 0).getId());
        assertTrue(row(list, 0).getDiffTime() <= 3600);
    }

    @Test
    public void aFilterWithNoOrdersShowsTheEmptyState() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        ListView list = RrbKit.openRrbTab(main);
        // 帮我买 combined with 8小时以上 matches no seeded order, so the fragment shows its empty view
        // with the no-orders message and has no order rows.
        pick(main, R.id.sort_seek_rrb_tv_type, 1);           // 帮我买
        pick(main, R.id.sort_seek_rrb_tv_time, 5);           // 8小时以上
        android.view.View view = RrbKit.rrbView(main);
        assertTrue(AppLauncher.waitFor(() -> view.findViewById(R.id.order_empty).getVisibility() == android.view.View.VISIBLE));
        assertEquals("暂时没有订单", ((android.widget.TextView) view.findViewById(R.id.order_empty_tv_msg)).getText().toString());
        assertEquals(0, RrbKit.rows(list));
    }

    @Test
    public void aRowOpensTheScreenOfItsType() throws Exception {
        Activity main = AppLauncher.login("13800000001", "123456");
        ListView list = RrbKit.openRrbTab(main);
        // Type 1 opens HelpManage, 2 opens HelpGive and 3 opens HelpBuy; the two arrays are
        // matched by index.
        int[] types = {1, 2, 3};
        Class<?>[] screens = {HelpManageActivity.class, HelpGiveActivity.class, HelpBuyActivity.class};
        for (int t = 0; t < 3; t++) {
            int at = firstOfType(list, types[t]);
            int id = row(list, at).getId();
            // Clears screens started earlier so that next() answers this row's screen and not one
            // from an earlier pass.
            RrbKit.drain(main);
            list.performItemClick(null, at, at);
            Intent open = RrbKit.next(main);
            assertEquals(screens[t].getName(), open.getComponent().getClassName());
            // The row's id travels as orderId; the -1 default makes a missing extra fail the
            // check.
            assertEquals(id, open.getIntExtra("orderId", -1));
            // orderInfo carries the order as JSON text, and its data.end_address must match the
            // row's.
            JSONObject info = new JSONObject(open.getStringExtra("orderInfo")).getJSONObject("data");
            assertEquals(row(list, at).getEnd_address(), info.getString("end_address"));
            Activity screen = AppLauncher.start(open);
            // Once started, each screen's join button shows 接单 for an open order.
            assertEquals("接单", RrbKit.text(screen, screens[t] == HelpManageActivity.class ? R.id.help_manage_tv_join
                    : screens[t] == HelpGiveActivity.class ? R.id.help_give_tv_join : R.id.help_buy_tv_join));
        }
    }

    @Test
    public void aDriverNotCertifiedForRrbGetsTheApproveDialog() throws Exception {
        // This account is seeded without RRB certification: tapping the first row shows the app's
        // confirm dialog instead of opening the order, and its positive button starts
        // ApproveActivity.
        Activity main = AppLauncher.login("13800000502", "123456");
        ListView list = RrbKit.openRrbTab(main);
        list.performItemClick(null, 0, 0);
        AppLauncher.settle(200);
        android.support.v7.app.AlertDialog dialog = RrbKit.confirm();
        assertEquals("您账号没有认证或者\n未认证成功是否去认证？", RrbKit.message(dialog));
        RrbKit.press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(ApproveActivity.class.getName(), RrbKit.next(main).getComponent().getClassName());
    }

    /** Opens a filter popup and taps its entry at position. */
    private static void pick(Activity main, int button, int position) throws InterruptedException {
        // Pauses before the tap, and again after it, so the popup exists before it is read.
        AppLauncher.settle(200);
        RrbKit.rrbView(main).findViewById(button).performClick();
        AppLauncher.settle(200);
        // The popup is taken as the latest shown anywhere in the app, so pick() relies on no other
        // popup opening since the click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView entries = popup.getContentView().findViewById(R.id.popup_Window_lv_content);
        // Positions count from 0 in the popup's list, and tapping an entry must close the popup.
        entries.performItemClick(null, position, position);
        assertFalse(popup.isShowing());
        AppLauncher.settle(300);
    }

    private static com.valtetor.slzd.bean.RrbHomeList.DataBean.RowBean row(ListView list, int i) {
        // Because of the footer, the list's adapter is a HeaderViewListAdapter around
        // RrbHomeAdapter; i indexes the order data, not list positions.
        return ((RrbHomeAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getItem(i);
    }

    private static int firstOfType(ListView list, int type) {
        // Scans only order rows, up to rows(list), and returns the first match.
        for (int i = 0; i < RrbKit.rows(list); i++) if (row(list, i).getType() == type) return i;
        throw new AssertionError("no row of type " + type);
    }
}
