/*
 * Lets the user pick one entry from a list and hands it back to the caller as a result. It has two
 * modes chosen by the "type" extra: express outlets (the default) and agents. initView sets the
 * title and tip for the mode, then parses the "network" JSON into NetworkPoint data shown by
 * NetworkPointAdapter. The adapter's mPosition field holds the current selection, with -1 meaning
 * none; row taps change it and onClick reads it. Leaving by the back key or the header's left
 * button asks for confirmation first.
 */
package com.valtetor.slzd.mvp.home.express;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.NetworkPointAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.NetworkPoint;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.util.List;

public class NetwordPointActivity extends BaseActivity {
    /**
     * REQUEST_CODE is not used inside this class. RESULT_CODE is what onClick passes to setResult
     * on a successful pick.
     */
    public static final int REQUEST_CODE = 8;
    public static final int RESULT_CODE = 9;
    @Bind(R.id.network_point_head)
    HeadTitleView mHead;
    @Bind(R.id.network_point_lv_content)
    ListView mContent;
    @Bind(R.id.network_point_btn_tip)
    TextView mNetworkPointBtnTip;
    private NetworkPointAdapter mAdapter;

    private List<NetworkPoint.DataBean> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netword_point);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * True for outlet mode and false for agent mode; it sets the title, the tip visibility and all
     * the message texts.
     */
    private boolean mType;

    private void initView() {
        Intent intent = null;
        intent = getIntent();
        if (intent != null) {
            String info = intent.getStringExtra("network");
            // With no "type" extra the screen falls back to outlet mode.
            mType = intent.getBooleanExtra("type", true);
            if (mType) {
                mHead.setTitleText("选择快递网点");
                mNetworkPointBtnTip.setVisibility(View.VISIBLE);
            } else {
                mHead.setTitleText("选择所属代理商");
                mNetworkPointBtnTip.setVisibility(View.GONE);
            }
            // When parsing fails the user sees a toast and the screen closes before any adapter is
            // set.
            try {
                mData = GsonUtil.Json2bean(info, NetworkPoint.class).getData();
            } catch (Exception e) {
                ToastUtil.showShort("解析错误，请向客服反馈问题。");
                finish();
                return;
            }
            mAdapter = new NetworkPointAdapter(mData);
            mContent.setAdapter(mAdapter);
        }

        mContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a new row selects it and tapping the selected row again clears it. For
                // example, tapping row 2 sets mPosition to 2 and a second tap on row 2 sets it
                // back to -1.
                if (mAdapter.mPosition != position) {
                    mAdapter.mPosition = position;
                } else {
                    mAdapter.mPosition = -1;
                }
                // Redraws the rows so the adapter can show the new selection state.
                mAdapter.notifyDataSetChanged();
            }
        });

        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * The back key is overridden so leaving also goes through the confirmation dialog instead of
     * closing at once.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * "Cancel" only dismisses the dialog and "OK" closes the screen; since no result is set on
     * this path, the caller gets none.
     */
    private void showDialog() {
        String msg = mType ? "确定不选择网点了" : "确定不选择所属代理商";
        new ZaiHunAlertDialog(this).setTitle("提示").setMsg(msg).setNoText("取消").setYesText("确定").setOnNoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setOnYesClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    @OnClick(R.id.network_point_btn_commit)
    public void onClick() {
        String msg = mType ? "您未选择网点" : "您未选择所属代理商";
        // With nothing selected, a mode-specific toast is shown and the screen stays open.
        if (mAdapter.mPosition == -1) {
            ToastUtil.showShort(msg);
            return;
        }
        Intent intent = new Intent();
        // The id goes back under "cid" and the name under "cname", both read from the data list at
        // the selected position.
        intent.putExtra("cid", mData.get(mAdapter.mPosition).getId());
        intent.putExtra("cname", mData.get(mAdapter.mPosition).getName());
        setResult(RESULT_CODE, intent);
        finish();
    }
}
