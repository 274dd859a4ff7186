/*
 * Screen for cancelling an express order; so far it only inflates its layout, with no views bound.
 */
package com.valtetor.slzd.mvp.home.express;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valtetor.slzd.R;

public class ExprssOrderCancelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exprss_order_cancel);
    }
}
