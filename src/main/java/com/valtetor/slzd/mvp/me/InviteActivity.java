/*
 * Shows the invite screen's layout with no further behavior: no views are bound and nothing is
 * loaded.
 */
package com.valtetor.slzd.mvp.me;

import android.os.Bundle;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;

public class InviteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
    }
}
