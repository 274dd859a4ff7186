/*
 * Covers the policy centre reached from the Me tab, its time filter and its clause screen. setUp
 * logs in, opens Me, checks that the insurance row is visible, taps it and starts the recorded
 * intent into the shared insurance field. The list tests read the RecyclerView adapter directly:
 * its item count holds month header rows of view type 1 as well as policy rows of type 0,
 * scrolling loads a further page, and search text replaces the rows. The filter tests start
 * SelectTimeActivity and hand its result back with receiveResult.
 */
package com.valtetor.slzd.mvp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Me → 保单中心 (InsuranceCentreActivity), its time filter (SelectTimeActivity) and the clause. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {
    /**
     * The policy centre started in setUp; every test reads from it.
     */
    private Activity insurance;

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        Activity main = AppLauncher.login("13800000001", "123456");
        main.findViewById(R.id.activity_main_iv_me).performClick();
        AppLauncher.settle(1000);
        View row = main.findViewById(R.id.me_fsc_insurance_policy);
        // Checked before the tap, so a driver whose profile shows no insurance row fails here and
        // not at a later step.
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        // Robolectric only records the started intent, so AppLauncher starts it here.
        insurance = AppLauncher.start(shadowOf(main).getNextStartedActivity());
        AppLauncher.settle(1000);
    }

    private RecyclerView list() {
        return insurance.findViewById(R.id.insurance_centre_rv_content);
    }

    /** The month label of the list's row at that position, which must be a header. */
    @SuppressWarnings("unchecked")
    private String header(int position) {
        // The holder is created and bound by hand rather than read from the screen, so a header
        // that is scrolled out of view can still be read.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list().getAdapter();
        // A row at this position that is not a header fails here, with a clear message, instead of
        // inside the binding.
        assertEquals(1, adapter.getItemViewType(position));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(), 1);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.insurance_centre_tv_time)).getText().toString();
    }

    @Test
    public void listsThePoliciesAndSearchesByNumber() throws Exception {
        // the first page: ten policies, and a header where the month changes (Nov, Oct, Sep after Dec)
        assertEquals(13, list().getAdapter().getItemCount());
        // scrolled to the end, page 2 brings six more, with the August and July headers before their rows
        list().smoothScrollToPosition(12);
        // Page 2 adds six policies and two headers: 13 + 6 + 2 = 21 items.
        assertTrue(AppLauncher.waitFor(() -> list().getAdapter().getItemCount() == 21));
        // Position 14 is still a policy (its type is asserted below), so the six new policies fill
        // 13–14, 16–18 and 20 around the headers at 15 and 19.
        assertEquals("8月", header(15));
        assertEquals("7月", header(19));
        assertEquals(0, list().getAdapter().getItemViewType(14));
        // a search lists each policy once, with no month headers
        ((EditText) insurance.findViewById(R.id.insurance_centre_tv_seek)).setText("SLZD0003101");
        // Six matching policies give a count of exactly 6, which shows that search results carry
        // no header rows.
        assertTrue(AppLauncher.waitFor(() -> list().getAdapter().getItemCount() == 6));
        ((EditText) insurance.findViewById(R.id.insurance_centre_tv_seek)).setText("SLZD00031013");
        // The result of this wait is not asserted; the assert that follows reports the count that
        // was actually reached.
        AppLauncher.waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals(1, list().getAdapter().getItemCount());
        ((EditText) insurance.findViewById(R.id.insurance_centre_tv_seek)).setText("PA1999");
        // A number that matches nothing switches to the empty view, whose message is checked next.
        AppLauncher.waitFor(() -> insurance.findViewById(R.id.order_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) insurance.findViewById(R.id.order_empty_tv_msg)).getText().toString());
    }

    @Test
    public void aDayRangeFromTheTimeFilterNarrowsTheList() throws Exception {
        insurance.findViewById(R.id.insurance_centre_tv_filter).performClick();
        Intent toFilter = shadowOf(insurance).getNextStartedActivity();
        Activity filter = AppLauncher.start(toFilter);
        DatePicker picker = filter.findViewById(R.id.select_time_dp_time);
        // the start box is the one checked when the screen opens
        picker.updateDate(2026, 10, 1);
        ((CheckBox) filter.findViewById(R.id.select_time_cb_end_time)).setChecked(true);
        // DatePicker months are zero-based, so (2026, 10, 1) and (2026, 10, 30) are 1 and 30
        // November; after the end box is checked, the picker sets the end date.
        picker.updateDate(2026, 10, 30);
        // The header's right text confirms, and the result intent it set is handed back by hand
        // because Robolectric does not pass results between the two screens.
        filter.findViewById(R.id.tv_headtitle_right).performClick();
        shadowOf(insurance).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        AppLauncher.waitFor(() -> list().getAdapter().getItemCount() == 3);
        assertEquals(3, list().getAdapter().getItemCount());
        // The range label has no zero-padding on the day and puts a tab on each side of 至.
        assertEquals("2026-11-1\t至\t2026-11-30", ((TextView) insurance.findViewById(R.id.insurance_centre_tv_time)).getText().toString());
    }

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        insurance.findViewById(R.id.insurance_centre_tv_filter).performClick();
        Activity filter = AppLauncher.start(shadowOf(insurance).getNextStartedActivity());
        // Confirming with no end date chosen is refused with a toast.
        filter.findViewById(R.id.tv_headtitle_right).performClick();
        org.junit.Assert.assertTrue(ShadowToast.showedToast("未选择结束时间"));
        DatePicker picker = filter.findViewById(R.id.select_time_dp_time);
        picker.updateDate(2026, 10, 20);
        ((CheckBox) filter.findViewById(R.id.select_time_cb_end_time)).setChecked(true);
        // An end of 2 November against a start of 20 November is earlier, so this confirm gives
        // the other toast.
        picker.updateDate(2026, 10, 2);
        filter.findViewById(R.id.tv_headtitle_right).performClick();
        org.junit.Assert.assertTrue(ShadowToast.showedToast("您选择的结束时间小于开始时间"));
    }

    @Test
    public void theClauseShowsTheShippedImage() throws Exception {
        insurance.findViewById(R.id.insurance_centre_tv_insurance_info).performClick();
        Activity clause = AppLauncher.start(shadowOf(insurance).getNextStartedActivity());
        assertEquals(InsuranceClauseActivity.class, clause.getClass());
        // Only the bundled insurance.jpg asset is decoded; what the screen draws is not inspected.
        assertNotNull(BitmapFactory.decodeStream(clause.getAssets().open("insurance.jpg")));
    }
}
