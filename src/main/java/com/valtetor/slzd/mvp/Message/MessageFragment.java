/*
 * Shows the messages tab: a header with only a title, a pull-to-refresh list, and rows that each
 * open SystemMessageActivity. onCreateView inflates the layout once and reuses it on later calls,
 * binding fields every time. onViewCreated then configures the header, refresh colours and list.
 * onDestroyView releases the bound fields. The refresh gesture only stops the spinner and loads no
 * data.
 */
package com.valtetor.slzd.mvp.Message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.MessageAdapter;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.MyListSlide;

public class MessageFragment extends BaseFragment {


    /**
     * Inflated root kept across view recreations so the layout is built only once per fragment
     * instance.
     */
    private View mView;
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.message_lv_content)
    MyListSlide mContent;
    private MessageAdapter mMessageAdapter;
    @Bind(R.id.message_srl_refresh)
    SwipeRefreshLayout mRefresh;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_message, container, false);
        } else {
            // A reused root may still be attached to its previous parent, and adding a view that
            // already has a parent throws an IllegalStateException; this removes every child of
            // that parent, not only this view.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        // Runs on each call, not just the first, because onDestroyView clears the bound fields.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Ends the refresh at once, so the spinner only flashes.
                mRefresh.setRefreshing(false);
            }
        });
        mHead.setTitleText("消息");
        mHead.hideRight(true);
        mHead.hideLeft(true);
        //适配器
        mMessageAdapter = new MessageAdapter();

        // The row position and id are ignored; every row opens the same screen.
        mContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(UiUtil.getContext(), SystemMessageActivity.class);
                startActivity(intent);
            }
        });
        // The adapter is built with no data passed in.
        mContent.setAdapter(mMessageAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
