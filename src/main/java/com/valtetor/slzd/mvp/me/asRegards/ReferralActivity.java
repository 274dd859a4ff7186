/*
 * Shows a static introduction screen whose header has a fixed title, no right-hand element and a
 * back icon. Tapping the back icon closes the activity.
 */
package com.valtetor.slzd.mvp.me.asRegards;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

public class ReferralActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        // Binding must follow setContentView so the header id resolves in the inflated layout;
        // initView then relies on mHead being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The header's right-hand element is hidden here, so only the title and the left back
        // button remain.
        mHead.hideRight(true);
        mHead.setTitleText("平台介绍");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
