/*
 * Finds and drives the Home tab of a logged-in activity for Robolectric tests. home locates the
 * HomeFragment among the activity's support fragments, child searches that fragment's child
 * fragments by class, and every cargo list helper reaches CargoFragment's XListView through that
 * chain. rows and ends ask the adapter for a freshly inflated view per position, so they read what
 * the adapter binds rather than what happens to be laid out. pick and the dialog helpers act on
 * whatever popup or dialog Robolectric recorded last, so they must directly follow the action that
 * shows it.
 */
package com.valtetor.slzd.mvp.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.home.cargo.CargoFragment;
import com.valtetor.slzd.view.XListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the Home tab tests: the Home tab of MainActivity, its cargo list rows, its popups and dialogs. */
public final class HomeScreen {
    private HomeScreen() {
    }

    /**
     * Throws AssertionError instead of returning null when no HomeFragment is attached, so every
     * helper built on it fails at this point; the cast assumes main is a FragmentActivity.
     */
    public static HomeFragment home(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no Home tab");
    }

    /**
     * Returns null while no child of that class has been added yet, which is what lets cargo poll
     * until CargoFragment exists.
     */
    public static <T extends Fragment> T child(Activity main, Class<T> type) {
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Taps a tab of the Home tab (0 快递单, 1 同城配送单, 2 物流单). */
    public static void tab(Activity main, int position) throws InterruptedException {
        android.support.design.widget.TabLayout tabs = home(main).getView().findViewById(R.id.Home_ty_title);
        // TabLayout.getTabAt returns null for a position outside the tabs, so a bad position fails
        // here with NullPointerException.
        tabs.getTabAt(position).select();
        AppLauncher.settle(300);
    }

    /** Opens the 物流单 tab and waits for its first page. */
    public static CargoFragment cargo(Activity main) throws InterruptedException {
        tab(main, 2);
        // The && short-circuits, so list, which dereferences the fragment's view, only runs once
        // the fragment exists.
        AppLauncher.waitFor(() -> child(main, CargoFragment.class) != null && list(main).getAdapter() != null);
        return child(main, CargoFragment.class);
    }

    public static XListView list(Activity main) {
        // Needs CargoFragment already added (call cargo first), otherwise this throws
        // NullPointerException.
        return child(main, CargoFragment.class).getView().findViewById(R.id.cargo_lv_order);
    }

    /** The order rows the cargo list shows: each row's texts (end, price, start, ...), as its views draw them. */
    public static List<List<String>> rows(Activity main) {
        XListView list = list(main);
        List<List<String>> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A missing adapter or a hidden list yields an empty list rather than an error.
        if (adapter == null || list.getVisibility() != View.VISIBLE) return rows;
        // Footer rows come after the data rows, so subtracting them counts only orders: an adapter
        // count of 11 with one footer gives the 10 rows HomeTest expects.
        for (int i = 0; i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // A null convertView makes the adapter inflate a new row for each position, so rows
            // outside the screen are read too.
            rows.add(AppLauncher.texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /** The destination (end address) of each row shown. */
    public static List<String> ends(Activity main) {
        List<String> ends = new ArrayList<>();
        XListView list = list(main);
        // Same bounds and guards as rows, re-checked on every pass.
        for (int i = 0; list.getAdapter() != null && list.getVisibility() == View.VISIBLE
                && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            ends.add(((TextView) row.findViewById(R.id.item_main_cargo_tv_end_address)).getText().toString());
        }
        return ends;
    }

    public static boolean emptyShown(Activity main) {
        return child(main, CargoFragment.class).getView().findViewById(R.id.order_empty).getVisibility() == View.VISIBLE;
    }

    /** Clicks a radio button of the popup that showed last. */
    public static void pick(int radioId) throws InterruptedException {
        // The popup shown most recently, so a stale popup is used if the intended one never
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(radioId).performClick();
        AppLauncher.settle(300);
    }

    public static void click(View view) throws InterruptedException {
        view.performClick();
        AppLauncher.settle(300);
    }

    public static String dialogMessage() {
        // Assumes the latest dialog has a view with android.R.id.message, as AlertDialog does.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * which is a DialogInterface.BUTTON_* constant; the cast requires the latest dialog to be a
     * support AlertDialog.
     */
    public static void dialogButton(int which) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppLauncher.settle(300);
    }
}
