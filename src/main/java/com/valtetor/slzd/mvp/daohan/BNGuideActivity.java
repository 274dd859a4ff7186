package com.valtetor.slzd.mvp.daohan;

import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.valtetor.slzd.base.BaseActivity;

/**
 * Hosts car navigation for the route the caller planned (start node under ROUTE_PLAN_NODE): the
 * BNRouteGuideManager singleton supplies the guidance view; this activity forwards lifecycle calls.
 */
public class BNGuideActivity extends BaseActivity {
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    BNRoutePlanNode mBNRoutePlanNode;
    private BNRouteGuideManager mGuideManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mBNRoutePlanNode = (BNRoutePlanNode) extras.getSerializable(ROUTE_PLAN_NODE);
        }
        mGuideManager = BNRouteGuideManager.getInstance();
        View view = mGuideManager.onCreate(this);
        if (view != null) {
            setContentView(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGuideManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGuideManager.onDestroy();
    }
}
