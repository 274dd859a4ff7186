/*
 * Tests the Home tab end to end under Robolectric against the backend AppLauncher starts, logging
 * in as the first seeded driver before each test. The district tests set a location with
 * AppLauncher.fix, wait for the header to change, then read the cargo rows through HomeScreen. The
 * reload test changes the backend over HTTP as a second driver, and pull then refreshes the list.
 * The customer service tests answer the call dialog and inspect the intent the activity starts.
 */
package com.valtetor.slzd.mvp.home;

import static com.valtetor.slzd.mvp.home.HomeScreen.ends;
import static com.valtetor.slzd.mvp.home.HomeScreen.home;
import static com.valtetor.slzd.mvp.home.HomeScreen.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.mvp.home.cargo.CargoFragment;
import com.valtetor.slzd.mvp.home.express.ExpressFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Home tab (the order lists with the located district, pull-to-refresh; customer service). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        // Granted on the shadow application before login, so permission checks made while the
        // activity starts already see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION);
        main = AppLauncher.login("13800000001", "123456");
    }

    /**
     * The district label: it reads "定位中" until a located district has been matched, as the second
     * test expects.
     */
    private String header() {
        return ((TextView) home(main).getView().findViewById(R.id.home_tv_address_selection)).getText().toString();
    }

    /** Pulls the Home tab down: SwipeRefreshLayout shows its spinner and tells its listener, as at the end of a pull. */
    private void pull() throws Exception {
        SwipeRefreshLayout refresh = home(main).getView().findViewById(R.id.home_refresh);
        // A real swipe would need touch events, so the test reads SwipeRefreshLayout's private
        // listener field; if the field is not there, NoSuchFieldException fails the test.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppLauncher.settle(300);
    }

    @Test
    public void showsTheDistrictAndTheCargoListAndReloadsOnPull() throws Exception {
        // A position near the start of the newest order, which is why its row shows 0.0 km.
        AppLauncher.fix(39.996, 116.47);
        assertTrue(AppLauncher.waitFor(() -> "朝阳区".equals(header())));

        HomeScreen.cargo(main);
        // 10 is the first page of cargo orders the backend returns.
        assertEquals(10, rows(main).size());
        // Newest first; the distance is from the fix (望京) to the start of the order.
        assertEquals("湖北省武汉市江汉区", ends(main).get(0));
        assertTrue(rows(main).get(0).contains("距离我:0.0公里"));
        assertTrue(rows(main).get(0).contains("¥2600.00"));

        // Switching tabs shows one list at a time; back on 物流单 the cargo list shows again.
        HomeScreen.tab(main, 0);
        assertTrue(HomeScreen.child(main, CargoFragment.class).isHidden());
        assertFalse(HomeScreen.child(main, ExpressFragment.class).isHidden());
        HomeScreen.tab(main, 2);
        assertFalse(HomeScreen.child(main, CargoFragment.class).isHidden());

        // Another driver takes the newest order; a pull reloads the list without it.
        JsonObject other = AppLauncher.post("login/login", "username", "13800000300", "password", "123456").getAsJsonObject("data");
        // Order 3912 is the newest row (the one ending in 武汉); the driverId is written out here,
        // while RideCargoOrders reads it from the login answer.
        assertTrue(AppLauncher.post("Driver/orderTaking2", "driverId", "300", "ApiToken", other.get("identify").getAsString(),
                "orderId", "3912", "type", "2").get("status").getAsBoolean());
        pull();
        // The reload is asynchronous, so the test polls until the next order (沈阳) heads the list.
        assertTrue(AppLauncher.waitFor(() -> "辽宁省沈阳市和平区".equals(ends(main).get(0))));
        assertFalse(ends(main).contains("湖北省武汉市江汉区"));
    }

    @Test
    public void aFixOutsideTheKnownDistrictsKeepsTheHeader() throws Exception {
        // A point outside the districts the app recognises: the header keeps its placeholder while
        // the list still loads, and settle(500) gives the district lookup time to run.
        AppLauncher.fix(30.0, 100.0);
        HomeScreen.cargo(main);
        AppLauncher.settle(500);
        assertEquals("定位中", header());
        assertEquals(10, rows(main).size());
    }

    @Test
    public void callsCustomerService() throws Exception {
        HomeScreen.click(home(main).getView().findViewById(R.id.home_right_tv_call));
        assertEquals("上午09：00-11：30\n下午13：10-18：00", HomeScreen.dialogMessage());
        HomeScreen.dialogButton(DialogInterface.BUTTON_POSITIVE);
        // getNextStartedActivity removes the recorded intent; the null in the cancel test means
        // the activity started nothing.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void cancellingTheCallDialsNothing() throws Exception {
        HomeScreen.click(home(main).getView().findViewById(R.id.home_right_tv_call));
        HomeScreen.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
