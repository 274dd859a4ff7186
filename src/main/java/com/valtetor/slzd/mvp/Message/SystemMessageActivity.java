/*
 * Lists system messages fetched from the server and opens a chosen one in H5Activity. onCreate
 * sets the layout, binds views, sets up the header with a back button, then starts the request. On
 * a successful response the JSON body is parsed, its data list is kept in mData and shown through
 * a SystemMessageAdapter. toMessageDetails reads mData, so it can only work after a load has
 * succeeded.
 */
package com.valtetor.slzd.mvp.Message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.SystemMessageAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.SystemMessageList;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.mvp.H5Activity;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.List;

public class SystemMessageActivity extends BaseActivity {


    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.activity_system_message_content)
    ListView mContent;
    @Bind(R.id.activity_system_message)
    LinearLayout mActivitySystemMessage;
    private SystemMessageAdapter mSystemMessageAdapter;
    /**
     * Shared by the request callback and toMessageDetails; stays null until a response parses with
     * a non-null data list.
     */
    private List<SystemMessageList.DataBean> mData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        initView();
        initHttp();

    }

    private void initHttp() {
        // The request uses the driver id and API token from BaseActivity.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
                .getMessageList(getDriverID(), getAPiToken()), new HttpResponse() {
            @Override
            public void succeed(String login, boolean success) {
                // A false flag, an unparsable body or a null data list each leave the list with no
                // adapter, so nothing is shown.
                if (success) {
                    SystemMessageList systemMessageList = GsonUtil.Json2bean(login, SystemMessageList.class);
                    if (systemMessageList != null) {
                        mData = systemMessageList.getData();
                        if (mData != null) {

                            // The adapter is made only here, once data exists, and it gets this
                            // activity as well as the list.
                            mSystemMessageAdapter = new SystemMessageAdapter(mData,SystemMessageActivity.this);
                            mContent.setAdapter(mSystemMessageAdapter);

                        }

                    }
                }
            }

            @Override
            public void defeated(String errorMessage) {

            }
        });
    }

    private void initView() {
        mHead.setTitleText("消息");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * position indexes mData and must lie from 0 to size minus 1.
     */
    public void toMessageDetails(int position) {
        Intent intent = UiUtil.creationIntent(H5Activity.class);
        // H5Activity receives -1 under "type" together with the entry's URL under "Url".
        intent.putExtra("type", -1);
        intent.putExtra("Url", mData.get(position).getUrl());
        startActivity(intent);


    }
}
