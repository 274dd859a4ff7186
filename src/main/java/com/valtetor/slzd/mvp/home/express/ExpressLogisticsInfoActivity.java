/*
 * Shows a read-only logistics timeline for one shipment. onCreate inflates the layout, binds the
 * header and list, then initView sets up the header and fills the list from a JSON string. The
 * string comes from the launching intent under EXPRESS_INFO, is parsed into ExpressLogisticsInfo,
 * and its data list goes to LogisticsInfoAdapter.
 */
package com.valtetor.slzd.mvp.home.express;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.LogisticsInfoAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.order.ExpressLogisticsInfo;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.List;

/**
 * 作用：物流信息界面展示
 */
public class ExpressLogisticsInfoActivity extends BaseActivity {
    @Bind(R.id.htv_headView)//顶部
            HeadTitleView mHead;

    @Bind(R.id.logistics_info_lv_content)//主体部分
            ListView mContent;

    /**
     * Intent extra key under which a caller passes the logistics JSON text.
     */
    public static final String EXPRESS_INFO = "info";
    private List<ExpressLogisticsInfo.DataBean> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        // Binding must run after setContentView so the views exist, and before initView, which
        // dereferences mHead and mContent.
        ButterKnife.bind(this);
        initView();//初始化界面
    }

    //初始化界面，设置数据，设置监听
    private void initView() {
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));//设置左边图片
        mHead.setTitleText("查看物流信息");//设置顶部标题
        mHead.onSetLeftClick(new View.OnClickListener() {//点击左边关闭当前activity
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHead.hideRight(true);//隐藏右边按钮

        Intent intent = getIntent();//获取物流的json数据
        if (intent != null) {
            String info = intent.getStringExtra(EXPRESS_INFO);
            // With a missing or empty extra, no adapter is set and the list stays blank while the
            // header still works.
            if (info != null && !TextUtils.isEmpty(info)) {
                // Only the data list of the parsed object is kept; it backs the adapter for the
                // life of the screen.
                mData = GsonUtil.Json2bean(info, ExpressLogisticsInfo.class).getData();
                LogisticsInfoAdapter adapter = new LogisticsInfoAdapter(mData);
                mContent.setAdapter(adapter);
            }
        }
    }
}
