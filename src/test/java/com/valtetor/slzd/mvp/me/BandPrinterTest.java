/*
 * Drives BandPrinterActivity under Robolectric with a logged-in user, feeding it discovery
 * broadcasts through BandPrinterTestDevice and reading the printer ListView. Before each test,
 * setUp starts the backend and grants the Bluetooth and location permissions, and open() then logs
 * in and starts the screen directly. The tests check that a found printer is listed, that tapping
 * it stores its address and marks the row bound, that a new search leaves the list empty, and that
 * a device with another class is never listed.
 */
package com.valtetor.slzd.mvp.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.CacheSPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding the Bluetooth printer that discovery finds; other devices are not listed. */
@RunWith(RobolectricTestRunner.class)
public class BandPrinterTest {
    @Before
    public void setUp() throws Exception {
        AppLauncher.startBackend();
        // Granted before any screen starts, so the permission checks pass once discovery runs.
        BandPrinterTestDevice.grant();
    }

    @Test
    public void bindsThePrinterDiscoveryFinds() throws Exception {
        Activity bind = open();
        BandPrinterTestDevice.found(bind, "HM-A300", "00:11:22:33:44:55", 1664);
        ListView printers = bind.findViewById(R.id.band_printer_lv_bluetooth_printer);
        // A wait, not an immediate assert, because the row appears only after the found broadcast
        // has been handled.
        assertTrue(AppLauncher.waitFor(() -> printers.getCount() == 1));
        assertTrue(AppLauncher.texts(printers).contains("HM-A300"));
        printers.performItemClick(printers.getChildAt(0), 0, 0);
        assertTrue(AppLauncher.waitFor(() -> AppLauncher.texts(printers).contains("已绑定")));
        // The bind is checked in storage too: the address passed to found must be what CacheSPUtil
        // holds under bluetoothAddress.
        assertEquals("00:11:22:33:44:55", CacheSPUtil.getString("bluetoothAddress", ""));
        AppLauncher.settle(100);
        // A second tap on the already bound row must answer with the bound toast.
        printers.performItemClick(printers.getChildAt(0), 0, 0);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("打印机已绑定"));
    }

    @Test
    public void aNewSearchEmptiesTheList() throws Exception {
        Activity bind = open();
        BandPrinterTestDevice.found(bind, "HM-A300", "00:11:22:33:44:55", 1664);
        ListView printers = bind.findViewById(R.id.band_printer_lv_bluetooth_printer);
        assertTrue(AppLauncher.waitFor(() -> printers.getCount() == 1));
        // Discovery is cancelled before the seek tap, and after that tap the list must drop the
        // printer it already showed.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        bind.findViewById(R.id.band_printer_lv_seek).performClick();
        AppLauncher.settle(200);
        assertEquals(0, printers.getCount());
    }

    @Test
    public void listsNoDeviceThatIsNotAPrinter() throws Exception {
        Activity bind = open();
        // The same flow as the printer case, but with class 1028 instead of 1664, so after
        // settling the list must still have no rows.
        BandPrinterTestDevice.found(bind, "耳机", "00:11:22:33:44:66", 1028);
        ListView printers = bind.findViewById(R.id.band_printer_lv_bluetooth_printer);
        AppLauncher.settle(200);
        assertEquals(0, printers.getCount());
    }

    /** Opens the screen as MoreSetting's 绑定打印机 row does. */
    private Activity open() throws Exception {
        AppLauncher.login("13800000001", "123456");
        return AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), BandPrinterActivity.class));
    }
}
