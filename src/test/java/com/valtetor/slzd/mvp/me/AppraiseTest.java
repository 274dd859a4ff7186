/*
 * Checks the review list and the credit history for a logged-in driver, starting both screens
 * directly with Robolectric. The review screen's count header and rows come from the backend, and
 * further pages are loaded with startLoadMore. Its title button starts H5Activity, and its score
 * row starts the credit history. rows counts only data rows so that page sizes can be compared,
 * and a driver with no history gets the empty view.
 */
package com.valtetor.slzd.mvp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.H5Activity;
import com.valtetor.slzd.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Passenger reviews (AppraiseActivity, which nothing in the app starts, so it is started directly) and the credit history. */
@RunWith(RobolectricTestRunner.class)
public class AppraiseTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
    }

    private static int rows(ListView list) {
        // Subtracts header and footer views from the adapter count, and returns 0 before an
        // adapter is set. With one header, no footers and 16 adapter items, it returns 15.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void listsTheReviewsPageByPageAndLeadsToTheRulesAndTheCreditHistory() throws Exception {
        AppLauncher.login("13800000001", "123456");
        Activity appraise = Robolectric.buildActivity(AppraiseActivity.class).setup().get();
        AppLauncher.settle(1000);
        TextView number = appraise.findViewById(R.id.activity_appraise_tv_appraise_number);
        assertEquals("(15)", number.getText().toString());
        // The review written at 13:35 on 12-15 shows its afternoon time.
        XListView reviews = appraise.findViewById(R.id.activity_appraise_lv_content);
        // Position header count + 5 is the sixth review, and getView builds it straight from the
        // adapter without scrolling.
        View afternoon = reviews.getAdapter().getView(reviews.getHeaderViewsCount() + 5, null, reviews);
        assertEquals("13:35 12 15 ", ((TextView) afternoon.findViewById(R.id.item_appraise_tv_time)).getText().toString());
        reviews.startLoadMore();
        // The header goes from (15) to (18) once the next page loads, and the assertion below
        // fails the test if waitFor gives up first.
        AppLauncher.waitFor(() -> "(18)".equals(number.getText().toString()));
        assertEquals("(18)", number.getText().toString());

        appraise.findViewById(R.id.tv_headtitle_right).performClick();
        Intent rules = shadowOf(appraise).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), rules.getComponent().getClassName());
        // H5Activity receives type 6 for the rules.
        assertEquals(6, rules.getIntExtra("type", 0));
        AppLauncher.settle(100);
        appraise.findViewById(R.id.appraise_rl_score).performClick();
        Activity credit = AppLauncher.start(shadowOf(appraise).getNextStartedActivity());
        AppLauncher.settle(1000);
        XListView history = credit.findViewById(R.id.my_credit_unscramble_lv_content);
        // The first page of credit history holds 15 rows.
        assertEquals(15, rows(history));
        // Page 2 holds the last 2; the third load then finds none.
        history.startLoadMore();
        assertTrue(AppLauncher.waitFor(() -> rows(history) == 17));
        history.startLoadMore();
        // After the empty third load, the list reports isNoMore.
        assertTrue(AppLauncher.waitFor(history::isNoMore));
    }

    @Test
    public void aDriverWithoutCreditHistoryIsToldSo() throws Exception {
        AppLauncher.login("13800001000", "123456");
        Activity credit = Robolectric.buildActivity(MyCreditUnscrambleActivity.class).setup().get();
        AppLauncher.settle(1000);
        // This driver has no credit history, so the empty view is visible with its message.
        assertEquals(View.VISIBLE, credit.findViewById(R.id.order_empty).getVisibility());
        assertEquals("您暂无信用历史", ((TextView) credit.findViewById(R.id.order_empty_tv_msg)).getText().toString());
    }
}
