/*
 * Shows the user's reviews as tabs over a pager. The header gets a title, a back icon and a back
 * action. The TabLayout is linked to a ViewPager fed by MyRemarkAdapter, and the tab labels are
 * then set in place. setNumber can later rewrite the same labels with counts in parentheses.
 */
package com.valtetor.slzd.mvp.me;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.MyRemarkAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.RemarkBean;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

public class MyRemarkActivity extends BaseActivity
        implements RemarkItemFragment.OnListFragmentInteractionListener {


    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.my_remark_title)
    TabLayout mRemarkTitle;
    @Bind(R.id.my_remark_content)
    ViewPager mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_remark);
        // The bound fields are null until this call, so initView must run after it.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mHeadView.setTitleText("我的评价");
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));

        mHeadView.hideRight(true);
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The tabs are built from the pager's adapter, so the label loop below only finds tabs
        // once the adapter is set on the next line.
        mRemarkTitle.setupWithViewPager(mContent);
        mContent.setAdapter(new MyRemarkAdapter(getSupportFragmentManager()));

        // Labels tabs 0 to 2 as All, Satisfied and Unsatisfied; any further tab would get an empty
        // label.
        for (int i = 0; i < mRemarkTitle.getTabCount(); i++) {
            String msg = "";
            switch (i) {
                case 0:
                    msg = "全部";
                    break;
                case 1:
                    msg = "满意";
                    break;
                case 2:
                    msg = "不满意";
                    break;
            }
            mRemarkTitle.getTabAt(i).setText(msg);
        }
    }

    /**
     * Tab 1 shows number2 and tab 2 shows number1. For example, setNumber(10, 3, 7) gives All(10),
     * Satisfied(7), Unsatisfied(3).
     */
    public void setNumber(int number, int number1, int number2) {
        for (int i = 0; i < mRemarkTitle.getTabCount(); i++) {
            String msg = "";
            switch (i) {
                case 0:
                    msg = "全部(" + number + ")";
                    break;
                case 1:
                    msg = "满意(" + number2 + ")";
                    break;
                case 2:
                    msg = "不满意(" + number1 + ")";
                    break;
            }
            mRemarkTitle.getTabAt(i).setText(msg);
        }

    }

    @Override
    public void onListFragmentInteraction(RemarkBean.DataBean.ListBean item) {

    }
}
