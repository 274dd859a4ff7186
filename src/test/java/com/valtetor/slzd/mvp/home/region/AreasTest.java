/*
 * Drives the cargo list's destination picker end to end against the backend started in setUp. A
 * test opens the picker from the sort bar, walks region grid → province screen → city screen, taps
 * places, and then hands each finished screen's result back by hand to the screen that started it,
 * innermost first. Finally it checks the cargo list, both sort bar labels and the picker's history
 * slots. Each hop is a start-for-result: next() reads the request the previous screen made, starts
 * it and waits until its grid has items. The request goes into a one-element array so back() can
 * later return the result against the same intent.
 */
package com.valtetor.slzd.mvp.home.region;

import static com.valtetor.slzd.mvp.home.HomeScreen.click;
import static com.valtetor.slzd.mvp.home.HomeScreen.ends;
import static com.valtetor.slzd.mvp.home.HomeScreen.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.home.HomeScreen;
import com.valtetor.slzd.mvp.home.cargo.CargoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The destination city of the cargo list: AreasActivity → AreasProvinceActivity → AreasCityActivity, the history. */
@RunWith(RobolectricTestRunner.class)
public class AreasTest {
    /**
     * The six history slot ids in the order history() reads them; the tests expect the latest pick
     * in the first slot.
     */
    private static final int[] HISTORY = {R.id.areas_history_tx_address, R.id.areas_history_tx_address1, R.id.areas_history_tx_address2,
            R.id.areas_history_tx_address3, R.id.areas_history_tx_address4, R.id.areas_history_tx_address5};
    /**
     * The main screen from the login in setUp; every start-for-result chain begins and ends here.
     */
    private Activity main;

    /**
     * Each test starts from a fresh backend, a logged-in account and the cargo list on screen; the
     * permissions are granted before login so they are already in place for whatever login and the
     * home screen check.
     */
    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION);
        main = AppLauncher.login("13800000001", "123456");
        HomeScreen.cargo(main);
    }

    /**
     * Looks only inside the cargo fragment's own view, because the home screen's own sort bar
     * carries the same label id and would otherwise be found instead.
     */
    private View bar(int id) {
        return HomeScreen.child(main, CargoFragment.class).getView().findViewById(id);
    }

    /**
     * Casts without checking, so it is only for text slots and labels; any other view throws
     * ClassCastException.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A screen started for a result by the given one, once its grid has its places. */
    private static Activity next(Activity from, ShadowActivity.IntentForResult[] request, int gridId) throws Exception {
        // Consumes the next start-for-result recorded on the starting screen; storing it in
        // request[0] keeps the intent that back() needs later to deliver the result.
        request[0] = shadowOf(from).getNextStartedActivityForResult();
        Activity screen = AppLauncher.start(request[0].intent);
        GridView grid = screen.findViewById(gridId);
        // The adapter can still be null right after start, and tapping an empty grid would find
        // nothing, so the wait's result is asserted and the test fails here if the places never
        // load.
        assertTrue(AppLauncher.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));
        return screen;
    }

    /**
     * Matches a place by text contained anywhere in a cell, building each cell fresh from the
     * adapter rather than reading the grid's children, and clicks the first match with its
     * position as id; no match is an AssertionError naming the place.
     */
    private static void tap(Activity screen, int gridId, String place) throws InterruptedException {
        GridView grid = screen.findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (AppLauncher.texts(item).contains(place)) {
                grid.performItemClick(item, i, i);
                // Gives the click's work time to run before the caller reads the next started
                // screen.
                AppLauncher.settle(200);
                return;
            }
        }
        throw new AssertionError("no " + place);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void back(Activity finished, ShadowActivity.IntentForResult request, Activity to) throws InterruptedException {
        // A tapped pick should finish its screen; if it has not, there is no result to pass on.
        assertTrue(finished.isFinishing());
        // The result code and intent of the finished screen reach the starter's onActivityResult
        // by hand, keyed by the original request intent.
        shadowOf(to).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppLauncher.settle(300);
    }

    /** Opens 目的地 from the cargo list's sort bar. */
    private ShadowActivity.IntentForResult[] open() throws InterruptedException {
        // Each call records a new start-for-result on main; the fresh array is the slot next()
        // fills with it.
        click(bar(R.id.sore_seek_ll_end_point));
        return new ShadowActivity.IntentForResult[1];
    }

    private static List<String> history(Activity areas) {
        List<String> shown = new ArrayList<>();
        // A hidden container means no history, whatever the slots still hold; hidden or blank
        // slots are skipped, so one pick gives a one-item list.
        if (areas.findViewById(R.id.areas_history_ll_all).getVisibility() != View.VISIBLE) return shown;
        for (int id : HISTORY) {
            View slot = areas.findViewById(id);
            if (slot.getVisibility() == View.VISIBLE && text(slot).length() > 0) shown.add(text(slot));
        }
        return shown;
    }

    /** 目的地 → a region's province → 全省 (the province screen's "all"), back to the cargo list. */
    private void pickProvince(int regionGrid, String province) throws Exception {
        // Only two hops: 全省 finishes the province screen without opening a city screen, so results
        // go province → areas → main.
        ShadowActivity.IntentForResult[] toAreas = open(), toProvince = new ShadowActivity.IntentForResult[1];
        Activity areas = next(main, toAreas, regionGrid);
        tap(areas, regionGrid, province);
        Activity provinceScreen = next(areas, toProvince, R.id.arrea_province_cityS);
        click(provinceScreen.findViewById(R.id.areas_tv_all));
        back(provinceScreen, toProvince[0], areas);
        back(areas, toAreas[0], main);
    }

    @Test
    public void picksADistrictThroughProvinceAndCityAndTheListFollows() throws Exception {
        ShadowActivity.IntentForResult[] toAreas = open(), toProvince = new ShadowActivity.IntentForResult[1],
                toCity = new ShadowActivity.IntentForResult[1];
        Activity areas = next(main, toAreas, R.id.areas_huabei);
        assertEquals(View.GONE, areas.findViewById(R.id.areas_history_ll_all).getVisibility());
        tap(areas, R.id.areas_huabei, "河北");
        Activity province = next(areas, toProvince, R.id.arrea_province_cityS);
        tap(province, R.id.arrea_province_cityS, "保定");
        Activity city = next(province, toCity, R.id.arrea_province_cityS);
        tap(city, R.id.arrea_province_cityS, "莲池区");
        back(city, toCity[0], province);
        back(province, toProvince[0], areas);
        back(areas, toAreas[0], main);

        // The list reloads with the destination at once.
        assertTrue(AppLauncher.waitFor(() -> ends(main).size() > 0 && ends(main).size() < 10));
        // Each row's end joins province, city and district, while both sort bars show only the
        // district.
        for (String end : ends(main)) assertEquals("河北省保定市莲池区", end);
        assertEquals("莲池区", text(bar(R.id.sore_seek_ll_end_point_text)));
        // The home screen's own sort bar is reached through home(main), proving both bars follow
        // the pick.
        assertEquals("莲池区", text(home(main).getView().findViewById(R.id.home_sort).findViewById(R.id.sore_seek_ll_end_point_text)));

        // The new request slot from open() is passed straight in; the single pick now shows as the
        // one history entry, the district name.
        Activity again = next(main, open(), R.id.areas_huabei);
        assertEquals(Arrays.asList("莲池区"), history(again));
    }

    @Test
    public void keepsSixRecentDestinationsUntilCleared() throws Exception {
        // Seven provinces across five region grids are picked with 全省; only six slots exist, so
        // the first pick, 北京, drops out.
        pickProvince(R.id.areas_huabei, "北京");
        pickProvince(R.id.areas_huabei, "河北");
        pickProvince(R.id.areas_huadong, "上海");
        pickProvince(R.id.areas_huadong, "江苏");
        pickProvince(R.id.areas_xibei, "陕西");
        pickProvince(R.id.areas_huanan, "广东");
        pickProvince(R.id.areas_xinan, "四川");
        // No open order goes to 四川.
        assertTrue(AppLauncher.waitFor(() -> HomeScreen.emptyShown(main)));

        Activity areas = next(main, open(), R.id.areas_huabei);
        // Newest first: 四川, picked last, is in the first slot, and 河北, the second pick, is in the
        // sixth.
        assertEquals(Arrays.asList("四川", "广东", "陕西", "江苏", "上海", "河北"), history(areas));

        // 清空 asks first: 取消 keeps the history, 确定 empties it.
        click(areas.findViewById(R.id.head_history_empty));
        // Clearing asks through a dialog before anything is removed.
        assertEquals("您确定删除历史记录", HomeScreen.dialogMessage());
        HomeScreen.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        // The negative button leaves all six entries.
        assertEquals(6, history(areas).size());
        click(areas.findViewById(R.id.head_history_empty));
        HomeScreen.dialogButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button empties the list at once on this screen.
        assertEquals(0, history(areas).size());
        // The screen is finished by hand because it returns no result here; reopening from main
        // shows the clearing was kept and not just hidden on one screen.
        areas.finish();
        assertEquals(0, history(next(main, open(), R.id.areas_huabei)).size());
    }
}
