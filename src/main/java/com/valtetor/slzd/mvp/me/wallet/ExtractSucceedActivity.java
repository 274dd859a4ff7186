/*
 * Confirmation screen opened after a withdrawal request succeeds, from either withdrawal form. It
 * only sets up the header, with a back icon, a fixed title and the right side hidden.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

public class ExtractSucceedActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_succeed);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setTitleText("提交成功");
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back returns to the withdrawal form that started this screen, because that
                // form does not finish itself after opening it.
                onBackPressed();
            }
        });
    }


}
