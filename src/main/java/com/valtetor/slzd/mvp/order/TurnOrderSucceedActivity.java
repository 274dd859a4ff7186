/*
 * Shows the turn-order success screen. onCreate inflates the layout, binds the header field
 * through ButterKnife, and then sets up the header with a title, a back icon, a hidden right side
 * and a left click that acts like the back key.
 */
package com.valtetor.slzd.mvp.order;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

/**
 * 转单成功
 */
public class TurnOrderSucceedActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_orde_succeed);
        // Binding has to come after setContentView so the header view exists before initView uses
        // it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHeadView.setTitleText("转单");
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.hideRight(true);
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}
