/*
 * Lets the user pick extra services with three check boxes and returns the choice to the caller.
 * The caller passes a boolean array under "services" whose slots 0, 1 and 2 stand for mBany,
 * mHuidan and mFanc. Each box's listener keeps its slot and the space-separated text mService in
 * step. initView installs the listeners before setDataSelect presets the boxes, so presetting
 * builds mService through those same listeners. Commit returns both text and array with result
 * code 274 unless nothing is selected.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

/**
 * 添加额外服务界面
 */

public class ExtraServiceActivity extends BaseActivity {

    @Bind(R.id.extra_service_cb_bany)
    CheckBox mBany;
    @Bind(R.id.extra_service_cb_fanc)
    CheckBox mFanc;
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.extra_service_cb_huidan)
    CheckBox mHuidan;

    //判断那个服务被选中了
    private boolean[] mServices;

    /**
     * Holds the labels of the checked boxes in the order they were checked, each with its leading
     * space, for example " 需搬运 需返程".
     */
    private String mService = "";

    //被选中的服务
    private String mBanYText = " 需搬运";
    private String mHuid = " 需回单";
    private String mFancText = " 需返程";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_service);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mHead.setTitleText("添加额外服务");
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHead.hideRight(true);
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));


        // Checking appends the label, and unchecking cuts every occurrence of it out, so the other
        // labels keep their order.
        mBany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mServices[0] = isChecked;
                if (isChecked) {
                    mService += mBanYText;
                } else {
                    if (mService.contains(mBanYText)) {
                        // split treats the label as a regex, which works here because the label
                        // has no special characters: " 需搬运 需回单" splits into "" and " 需回单", which
                        // rejoin to " 需回单".
                        String[] s = mService.split(mBanYText);
                        mService = "";
                        for (String string : s) {
                            mService += string;
                            LogUtil.Log_W("log1", string);
                        }
                    }
                }
            }
        });

        mFanc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Slot 2 belongs to mFanc, while slot 1 belongs to mHuidan below, so the array
                // order differs from the order of the listeners.
                mServices[2] = isChecked;
                if (isChecked) {
                    mService += mFancText;
                } else {
                    if (mService.contains(mFancText)) {
                        String[] s = mService.split(mFancText);
                        mService = "";
                        for (String string : s) {
                            mService += string;
                            LogUtil.Log_W("log1", string);
                        }
                    }
                }
            }
        });


        mHuidan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mServices[1] = isChecked;
                if (isChecked) {
                    mService += mHuid;
                } else {
                    if (mService.contains(mHuid)) {
                        String[] s = mService.split(mHuid);
                        mService = "";
                        for (String string : s) {
                            mService += string;
                            LogUtil.Log_W("log1", string);
                        }
                    }
                }
            }
        });

        setDataSelect();
    }

    private void setDataSelect() {
        Intent intent = getIntent();
        if (intent != null) {
            // The listeners write slots 0 to 2, so the caller's array needs at least three
            // entries; the switch ignores any entries beyond that.
            mServices = intent.getBooleanArrayExtra("services");

            for (int i = 0; i < mServices.length; i++) {

                switch (i) {
                    case 0:
                        // setChecked only calls the listener when the state changes, and the boxes
                        // start unchecked, so only true entries append their label here.
                        mBany.setChecked(mServices[i]);
                        break;
                    case 1:
                        mHuidan.setChecked(mServices[i]);
                        break;
                    case 2:
                        mFanc.setChecked(mServices[i]);
                        break;
                }
            }
        }
    }


    @OnClick(R.id.extra_service_btn_commit)
    public void onClick() {
        toCommit();
    }

    /**
     * 提交数据并且返回
     */
    private void toCommit() {
        // An empty text means no box is checked, so the screen stays open.
        if (TextUtils.isEmpty(mService)) {
            ToastUtil.showShort("您还没有选择载货类型");
        } else {
            Intent intent = new Intent();
            intent.putExtra("service", mService);
            intent.putExtra("services", mServices);
            // The caller receives this code and both extras in onActivityResult; the array lets it
            // reopen the screen with the same boxes preset.
            setResult(274, intent);
            finish();
        }
    }
}
