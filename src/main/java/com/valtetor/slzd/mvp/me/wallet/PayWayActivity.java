/*
 * Shows payment options chosen by the integer "way" extra. Way 0 keeps the yhk and ali rows, and
 * any other value keeps the wx and ali rows. onClick dispatches by view id: yhk opens
 * ApplyWithdrawActivity, while wx and ali open ExtractActivity when way is 0 and RechargeActivity
 * otherwise.
 */
package com.valtetor.slzd.mvp.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

/**
 * 选择提现方式或充值方式
 * 提现 充值传入方式
 */

public class PayWayActivity extends BaseActivity
{

    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.pay_way_yhk)
    RelativeLayout mYhk;
    @Bind(R.id.pay_way_wx)
    RelativeLayout mWx;
    private int mWay;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);
        ButterKnife.bind(this);
        initView();
    }

    private void initView()
    {
        mHeadView.setTitleText("选择方式");
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.hideRight(true);
        mHeadView.onSetLeftClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // A missing extra gives -1, which is treated like any non-zero way: yhk is hidden and wx
        // stays visible.
        mWay = getIntent().getIntExtra("way", -1);
        if(mWay != 0)
        {
            mYhk.setVisibility(View.GONE);
        }else
        {
            mWx.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks arrive here through the binder's debounced listeners on these three ids.
     */
    @OnClick({R.id.pay_way_yhk, R.id.pay_way_wx, R.id.pay_way_ali})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.pay_way_yhk:
                toApplyWithdraw();
                break;
            case R.id.pay_way_wx:
                toExtractAndRecharge(1);
                break;
            case R.id.pay_way_ali:
                toExtractAndRecharge(0);
                break;
        }
    }

    private void toApplyWithdraw()
    {
        startActivity(new Intent(mContext, ApplyWithdrawActivity.class));
    }

    /**
     * The target screen depends only on mWay. type tells that screen which row was chosen: wx
     * sends 1 and ali sends 0.
     */
    public void toExtractAndRecharge(int type)
    {
        Intent intent;
        if (mWay == 0)
        {
            intent = UiUtil.creationIntent(ExtractActivity.class);
        } else
        {
            intent = UiUtil.creationIntent(RechargeActivity.class);

        }
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
