// Stand-in for the HPRT A300 printer SDK (not served by any registry): a device; the port always opens and every print call succeeds.
package HPRTAndroidSDKA300;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class HPRTPrinterHelper {
    public static final String PRINT_NAME_A300 = "A300";

    public HPRTPrinterHelper(Context context, String printerName) {
    }

    public static int PortOpen(String portSetting) {
        return 0;
    }

    public static void PortClose() {
    }

    public static void logcat(String msg) {
        Log.d("HPRTPrinterHelper", msg);
    }

    public static int printText(String text) {
        return 0;
    }

    public static int Expanded(String x, String y, Bitmap bitmap, int type) {
        return 0;
    }

    public static int Form() {
        return 0;
    }

    public static int Print() {
        return 0;
    }
}
