/*
 * Stands for a Bluetooth device in range for the BandPrinterActivity tests. grant() sets the
 * needed permissions on the application. found() builds a ShadowBluetoothDevice with a name,
 * address and class and broadcasts ACTION_FOUND from the screen. bind() chains these steps: it
 * starts the screen, reports a printer, taps its row, waits for the cached address and presses
 * back. grant() must run before the screen opens.
 */
package com.valtetor.slzd.mvp.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/** A Bluetooth device in range, found by Robolectric's adapter while BandPrinterActivity discovers. */
public class BandPrinterTestDevice {
    public static void grant() {
        // Grants all four permissions on the application at once, so any of them that the screen
        // checks is held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Delivers ACTION_FOUND for a device with this name, address and class, as the adapter does during discovery. */
    public static void found(Activity screen, String name, String address, int deviceClass) throws InterruptedException {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        // BluetoothClass's int constructor is hidden, so it is called by reflection with
        // deviceClass; in these tests this value alone decides whether a device is listed.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, deviceClass)));
        // Carries the device in EXTRA_DEVICE, as the adapter does; the settle that follows lets
        // the screen handle it.
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        AppLauncher.settle(100);
    }

    /** Binds a printer as the courier does on BandPrinterActivity, then leaves it; answers the screen. */
    public static Activity bind(Intent toBind, String address) throws Exception {
        Activity bind = AppLauncher.start(toBind);
        found(bind, "HM-A300", address, 1664);
        ListView printers = bind.findViewById(R.id.band_printer_lv_bluetooth_printer);
        // Fails with a message rather than going on to tap a row that does not exist.
        if (!AppLauncher.waitFor(() -> printers.getCount() == 1)) throw new AssertionError("no printer listed");
        printers.performItemClick(printers.getChildAt(0), 0, 0);
        // Binding counts as done only when CacheSPUtil holds exactly this address under
        // bluetoothAddress.
        if (!AppLauncher.waitFor(() -> address.equals(com.valtetor.slzd.utils.CacheSPUtil.getString("bluetoothAddress", "")))) {
            throw new AssertionError("printer not bound");
        }
        AppLauncher.settle(100);
        // Back is pressed after a short settle so the bind is stored; the returned activity is the
        // bind screen, not the one it goes back to.
        bind.onBackPressed();
        return bind;
    }
}
