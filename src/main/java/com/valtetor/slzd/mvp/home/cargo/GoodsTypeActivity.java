/*
 * Lets the user pick goods types, ordinary or refrigerated, with two check boxes and returns the
 * choice. The caller's boolean array under "types" presets the boxes, with slot 0 for mCommon and
 * slot 1 for mLen. Each listener then updates its slot and the space-separated text mType. The
 * listeners are set before setDataSelect runs, so the preset checks build mType through them.
 * Commit returns the text and the array with result code 18 unless nothing is selected.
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

public class GoodsTypeActivity extends BaseActivity {

    @Bind(R.id.goods_type_cb_common)
    CheckBox mCommon;
    @Bind(R.id.goods_type_cb_len)
    CheckBox mLen;
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    //判断那个货物类型被选中了
    private boolean[] mTypes;
    //被选中的类型
    private String mType = "";
    private String mCommonText = " 普货";
    private String mLenText = " 冷藏";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_type);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHead.setTitleText("载货类型");
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHead.hideRight(true);
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));


        // Uses the same scheme as the extra service screen: checking appends the label, and
        // unchecking removes it by splitting mType on it and rejoining the pieces.
        mCommon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mTypes[0] = isChecked;
                if (isChecked) {
                    mType += mCommonText;
                } else {
                    if (mType.contains(mCommonText)) {
                        // For mType " 普货 冷藏", splitting on " 普货" gives "" and " 冷藏", which leaves
                        // " 冷藏".
                        String[] s = mType.split(mCommonText);
                        mType = "";
                        for (String string : s) {
                            mType += string;
                            LogUtil.Log_W("log1", string);
                        }
                    }
                }
            }
        });

        mLen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mTypes[1] = isChecked;
                if (isChecked) {
                    mType += mLenText;
                } else {
                    if (mType.contains(mLenText)) {
                        String[] s = mType.split(mLenText);
                        mType = "";
                        for (String string : s) {
                            mType += string;
                            LogUtil.Log_W("log", string);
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
            // The array must hold at least two entries, since slots 0 and 1 are read and written.
            // setChecked fires a listener only when a box actually changes, so only true entries
            // add their label.
            mTypes = intent.getBooleanArrayExtra("types");
            mCommon.setChecked(mTypes[0]);
            mLen.setChecked(mTypes[1]);
        }
    }

    @OnClick(R.id.goods_type_btn_commit)
    public void onClick() {
        toCommit();
    }

    /**
     * 提交数据并且返回
     */
    private void toCommit() {
        // When nothing is selected, a toast is shown and the screen stays open.
        if (TextUtils.isEmpty(mType)) {
            ToastUtil.showShort("您还没有选择载货类型");
        } else {
            Intent intent = new Intent();
            intent.putExtra("type", mType);
            intent.putExtra("types", mTypes);
            // Result code 18 and the two extras reach the caller's onActivityResult.
            setResult(18, intent);
            finish();
        }
    }
}
