package com.valtetor.slzd.mvp.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.LocationData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the itinerary tests share: a located login, the next started screen, list rows, dialogs and a look at the backend. */
public class RouteSteps {
    /** 朝阳门, Beijing: the seeded itineraries and orders lie around it. */
    public static final double LAT = 39.925, LNG = 116.434;

    /** Logs in and gives the device a fix at 朝阳门; waits until the app holds it. */
    public static Activity loginAt(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = AppLauncher.login(phone, "123456");
        AppLauncher.fix(LAT, LNG);
        assertTrue("no fix: " + LocationData.getLocationData().getAddress() + " " + LocationData.getLocationData().getLatLng(),
                AppLauncher.waitFor(() -> "北京市东城区朝阳门".equals(LocationData.getLocationData().getAddress())
                && LocationData.getLocationData().getLatLng() != null
                && Math.abs(LocationData.getLocationData().getLatLng().latitude - LAT) < 1e-6));
        return main;
    }

    /** The screen the activity started next, which must be of the given class. */
    public static Intent next(Activity from, Class<?> screen) throws InterruptedException {
        List<Intent> seen = new ArrayList<>();
        Intent[] next = new Intent[1];
        AppLauncher.waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                seen.add(i);
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        assertNotNull(screen.getSimpleName() + " not started from " + from.getClass().getSimpleName() + ": " + seen, next[0]);
        return next[0];
    }

    /** Taps the row of a list as a user does (the list is laid out first). */
    public static void tapRow(ListView list, int position) throws InterruptedException {
        AppLauncher.waitFor(() -> list.getChildCount() > position);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppLauncher.settle(100);
    }

    public static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) throws InterruptedException {
        assertTrue("not tappable", view.isShown() && view.isClickable());
        view.performClick();
        AppLauncher.settle(100);
    }

    public static void type(Activity activity, int id, String text) throws InterruptedException {
        ((EditText) activity.findViewById(id)).setText(text);
        AppLauncher.settle(100);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The header's right text (确定, 提交) of a HeadTitleView screen. */
    public static void confirm(Activity activity) throws InterruptedException {
        tap(activity.findViewById(R.id.htv_headView).findViewById(R.id.tv_headtitle_right));
    }

    /** Hands the screen's result back to the screen that asked for it; answers the result code. */
    public static int handBack(Activity caller, Intent request, Activity screen) throws InterruptedException {
        assertTrue(AppLauncher.waitFor(screen::isFinishing));
        int code = shadowOf(screen).getResultCode();
        shadowOf(caller).receiveResult(request, code, shadowOf(screen).getResultIntent());
        AppLauncher.settle(200);
        return code;
    }

    /**
     * In GoToTheActivity (opened by request from caller): searches the keyword in SeekAddressActivity, takes the first
     * suggestion and hands the place back to the caller.
     */
    public static void pickBySearch(Activity caller, Intent toGoTo, String keyword) throws Exception {
        Activity goTo = AppLauncher.start(toGoTo);
        tap(goTo, R.id.go_to_the_fl_seek);
        Intent toSeek = next(goTo, SeekAddressActivity.class);
        Activity seek = AppLauncher.start(toSeek);
        type(seek, R.id.seek_address_out, keyword);
        ListView suggestions = seek.findViewById(R.id.seek_address_content);
        assertTrue(AppLauncher.waitFor(() -> suggestions.getAdapter().getCount() > 0));
        tapRow(suggestions, 0);
        confirm(seek);
        handBack(goTo, toSeek, seek);
        handBack(caller, toGoTo, goTo);
    }

    /** The time picker (bigkoo TimePickerView) that is showing: turns its wheels to the date and taps OK. */
    public static void pickTime(Date date) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int[] fields = {Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
            List<NumberPicker> wheels = views(dialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
            for (int i = 0; i < fields.length; i++) {
                shadowOf(wheels.get(i)).getOnValueChangeListener().onValueChange(wheels.get(i), wheels.get(i).getValue(), cal.get(fields[i]));
            }
        }
        ((android.app.AlertDialog) dialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppLauncher.settle(100);
    }

    /** Taps the text in the latest dialog (an action sheet's item, an alert's button). */
    public static void tapInDialog(String label) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (TextView view : views(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (label.contentEquals(view.getText())) {
                view.performClick();
                AppLauncher.settle(200);
                return;
            }
        }
        throw new AssertionError("no " + label + " in the dialog");
    }

    /** Taps an entry of the toolbar's overflow submenu (OrderIssueDoneActivity). */
    public static void tapMenu(Activity activity, int toolbarId, String title) throws InterruptedException {
        android.support.v7.widget.Toolbar toolbar = activity.findViewById(toolbarId);
        assertTrue(AppLauncher.waitFor(() -> toolbar.getMenu().size() > 0));
        Menu sub = toolbar.getMenu().getItem(0).getSubMenu();
        for (int i = 0; i < sub.size(); i++) {
            MenuItem item = sub.getItem(i);
            if (title.contentEquals(item.getTitle())) {
                ((android.support.v7.view.menu.MenuBuilder) sub).performItemAction(item, 0);
                AppLauncher.settle(100);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    public static <T extends View> List<T> views(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }

    public static Intent screen(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }
}
