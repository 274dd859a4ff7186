// Stand-in for lib_zxing's CaptureActivity (not served by any registry): the camera scanner is a device; it finishes at once with a failed result.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
