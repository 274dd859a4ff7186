// Stand-in for lib_zxing's CaptureActivity (not served by any registry): the camera scanner is a device. It finishes at
// once: with the text of the barcode in front of the camera (inView), or with a failed result when there is none.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    /** What the camera sees: a barcode's text, or null when nothing readable is in view (a test puts it here). */
    public static String inView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        if (inView == null) {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
        } else {
            bundle.putInt(CodeUtils.RESULT_TYPE, 1);
            bundle.putString("result_string", inView);
        }
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
