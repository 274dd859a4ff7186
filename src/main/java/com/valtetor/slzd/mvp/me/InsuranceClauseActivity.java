/*
 * Shows the insurance clause as an image from the app's assets in a zoomable view, under a title
 * bar whose left icon goes back.
 */
package com.valtetor.slzd.mvp.me;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

public class InsuranceClauseActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.insurance_clause_ssiv)
    SubsamplingScaleImageView mInsuranceClauseSsiv;

    /**
     * The views must be bound before initView uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_clause);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mHeadView.hideRight(true);
        mHeadView.setTitleText("保险条款");

        // SubsamplingScaleImageView decodes the asset in tiles as the user zooms, so a large page
        // can be shown without decoding it whole at full resolution.
        mInsuranceClauseSsiv.setImage(ImageSource.asset("insurance.jpg"));
    }
}
