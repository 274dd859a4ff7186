/*
 * Lets the user pick at most one load range, at most one departure day and an extra requirement,
 * then returns the choices to the caller. The grids are filled from SoreMoreModel. Each grid's
 * click listener keeps the selected position and the highlighted item view, so that a new choice
 * can restore the old one's look. Tapping the header's right button packs each chosen value into
 * an Intent as the result; the left button closes without setting one.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.SoreMoreAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

public class SoreMoreActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.sore_more_gv_load)
    GridView mSoreMoreGvLoad;
    @Bind(R.id.sore_more_gv_time)
    GridView mSoreMoreGvTime;
    @Bind(R.id.sore_more_rb_else)
    RadioButton mRbElse;

    private SoreMoreModel mMoreModel;
    /**
     * Selected positions in the load and time grids; -1 means nothing is chosen and keeps the
     * matching extra out of the result.
     */
    private int mClickLoad = -1;
    private int mClickTime = -1;
    /**
     * The highlighted item view for each grid, kept so the next choice can reset its background
     * and text colour.
     */
    private TextView mClickView;
    private TextView mClickViewTime;
    /**
     * Stays -1 until the radio button's check state first changes.
     */
    private int mClickElse = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sore_more);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mMoreModel = new SoreMoreModel();
        mHeadView.setTitleText("更多");
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeadView.setRightText("确定");
        mHeadView.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Each extra is present only when a choice was made, so the receiver must treat a
                // missing key as no filter; for example, load position 3 with no day gives just
                // Load=3.
                if (mClickLoad != -1) {
                    intent.putExtra("Load", mClickLoad);
                }
                if (mClickTime != -1) {
                    intent.putExtra("time", mClickTime);
                }
                if (mClickElse != -1) {
                    intent.putExtra("else", mClickElse);
                }
                // Result code 0 is set whether or not anything was chosen; the choices live only
                // in the extras.
                setResult(0, intent);
                finish();
            }
        });
        mSoreMoreGvLoad.setAdapter(new SoreMoreAdapter(mMoreModel.getLoad()));
        mSoreMoreGvTime.setAdapter(new SoreMoreAdapter(mMoreModel.getTime()));

        //选择载重 装货时间 要求然后发送出去
        mSoreMoreGvLoad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView viewById = (TextView) view.findViewById(R.id.item_sort_more);
                //取消点击
                if (position == mClickLoad) {
                    viewById.setBackground(UiUtil.getDrawable(R.drawable.shape_grey_case_little));
                    viewById.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));
                    mClickLoad = -1;
                    mClickView = null;
                } else {
                    //以前点击过  将以前点击的恢复
                    if (mClickLoad != -1 && mClickView != null) {
                        mClickView.setBackground(UiUtil.getDrawable(R.drawable.shape_grey_case_little));
                        mClickView.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));
                    }
                    viewById.setBackground(UiUtil.getDrawable(R.drawable.shape_orange_case_little));
                    viewById.setTextColor(UiUtil.getColors(R.color.font_title_white));
                    mClickView = viewById;
                    mClickLoad = position;
                }
            }
        });
        mSoreMoreGvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView viewById = (TextView) view.findViewById(R.id.item_sort_more);
                // Same toggle rules as the load grid, applied to the day list.
                if (position == mClickTime) {
                    viewById.setBackground(UiUtil.getDrawable(R.drawable.shape_grey_case_little));
                    viewById.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));
                    mClickTime = -1;
                    mClickViewTime = null;
                } else {
                    if (mClickTime != -1 && mClickViewTime != null) {
                        mClickViewTime.setBackground(UiUtil.getDrawable(R.drawable.shape_grey_case_little));
                        mClickViewTime.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));
                    }
                    viewById.setBackground(UiUtil.getDrawable(R.drawable.shape_orange_case_little));
                    viewById.setTextColor(UiUtil.getColors(R.color.font_title_white));
                    mClickViewTime = viewById;
                    mClickTime = position;
                }
            }
        });
        //其余要求点击
        mRbElse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs on both check and uncheck; the id test gives 1 for this button and 2 for
                // any other.
                if (buttonView.getId() == R.id.sore_more_rb_else)
                    mClickElse = 1;
                else
                    mClickElse = 2;
            }
        });
    }
}
