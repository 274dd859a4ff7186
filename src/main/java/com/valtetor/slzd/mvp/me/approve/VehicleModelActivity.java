/*
 * Lets the user pick a vehicle brand and then one of its models, and returns the model name to the
 * caller. Brands come from the shared Approve2Model instance. They fill the main list, and tapping
 * one loads its models into the list inside the end drawer. Three lists are shared. mMain holds
 * every brand, mVehicleMain holds what the brand adapter shows (sorted or filtered), and
 * mVehicleModel holds the chosen brand's models. Sorting runs on a worker thread and publishes on
 * the UI thread. The search box filters mMain, and onDestroy nulls the lists that the late sort
 * callback checks.
 */
package com.valtetor.slzd.mvp.me.approve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.VehileModelAdapter;
import com.valtetor.slzd.adapter.VehileModelMainAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.VehicleType;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VehicleModelActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.activity_vehicle_model_main)
    ListView mModelMain;
    @Bind(R.id.activity_vehicle_model_type)
    ListView mModelType;
    @Bind(R.id.activity_vehicle_model_dl_slide)
    DrawerLayout mSlide;
    @Bind(R.id.activity_vehicle_model_sb_)
    SideBar mSort;
    @Bind(R.id.activity_vehicle_model_tv_dialog)
    TextView mDialog;
    @Bind(R.id.activity_vehicle_model_et_seek)
    EditText mSeek;

    private VehileModelMainAdapter mVehileModelAdapter;
    private PinyinComparator pinyinComparator;
    private List<VehicleType.RECORDSBean> mVehicleMain = new ArrayList<>();
    private List<VehicleType.RECORDSBean> mVehicleModel = new ArrayList<>();
    private int mPosition = -1;
    private VehileModelAdapter mAdapter;
    private List<VehicleType.RECORDSBean> mMain = new ArrayList<>();
    private Approve2Model mApprove2Model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mApprove2Model = Approve2Model.getLiving();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_model);
        // Binding has to come before initView, because initView uses every bound view straight
        // away.
        ButterKnife.bind(VehicleModelActivity.this);
        initView();
    }

    private void initView() {
        if (mVehicleMain == null) {
            mVehicleMain = new ArrayList<>();
        }
        if (mVehicleModel == null) {
            mVehicleModel = new ArrayList<>();
        }
        if (mMain == null) {
            mMain = new ArrayList<>();
        }
        pinyinComparator = new PinyinComparator();
        // The drawer cannot be opened by a swipe, only through openDrawer when a brand is tapped.
        mSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mHead.setTitleText("品牌型号");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSort.setTextView(mDialog);
        // mMain keeps the full brand set as the source for search. mVehicleMain starts as an
        // unsorted copy until the sort result replaces it.
        mMain.addAll(mApprove2Model.getVehicleMain());
        mVehicleMain.addAll(mMain);
        // The adapter is created after the sort starts, which is fine. The sort's UI runnable is
        // posted to the main thread, so it can run only after onCreate returns, and by then
        // mVehileModelAdapter exists.
        sortData();
        initListener();
        mVehileModelAdapter = new VehileModelMainAdapter(mVehicleMain, mContext);
        mModelMain.setAdapter(mVehileModelAdapter);
        mAdapter = new VehileModelAdapter(mVehicleModel, mContext);
        mModelType.setAdapter(mAdapter);

    }

    private void initListener() {
        mModelMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Models are reloaded only when the tapped position differs from mPosition. The
                // drawer opens on every tap.
                if (mPosition != position) {
                    VehicleType.RECORDSBean recordsBean = mVehicleMain.get(position);
                    // Models are looked up by the brand's id. Clearing and refilling mVehicleModel
                    // keeps the list object the model adapter already holds, so
                    // notifyDataSetChanged is enough to refresh it.
                    List<VehicleType.RECORDSBean> vehicleModel = mApprove2Model.getVehicleModel(recordsBean.getId());
                    mVehicleModel.clear();
                    mVehicleModel.addAll(vehicleModel);
                    mAdapter.notifyDataSetChanged();
                }
                mSlide.openDrawer(Gravity.END);
            }
        });
        mSort.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A letter with no entry in alphaIndexer gives null, and the list stays where it
                // is.
                Integer position = mVehileModelAdapter.alphaIndexer.get(s);
                if (position != null) {
                    mModelMain.setSelection(position);
                }
            }
        });
        mSeek.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke filters the full mMain, not the list on screen, with a
                // case-sensitive substring test on the brand name. Empty text matches every name.
                // So after the user deletes the whole query, all brands match and the else branch
                // restores the full list.
                List<VehicleType.RECORDSBean> bean = new ArrayList<>();
                for (VehicleType.RECORDSBean i : mMain) {
                    if (i.getN().contains(s)) {
                        bean.add(i);
                    }
                }
                // When nothing matches, the previous list stays and a toast is shown. The
                // empty-text reset inside can only run when mMain itself is empty.
                if (bean.size() == 0) {
                    if (s.length() == 0) {
                        setVehicleDate(mMain);
                        mVehileModelAdapter.setDateList(mVehicleMain);
                    }
                    ToastUtil.showShort("没有搜索结果");
                } else {
                    setVehicleDate(bean);
                    mVehileModelAdapter.setDateList(mVehicleMain);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mModelType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen model's name is returned under the key "vehicle", with
                // Approve2Activity.RESULT_CODE, and the screen closes.
                VehicleType.RECORDSBean mBean = mVehicleModel.get(position);
                Intent intent = new Intent();
                intent.putExtra("vehicle", mBean.getN());
                VehicleModelActivity.this.setResult(Approve2Activity.RESULT_CODE, intent);

                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, so leaving the screen takes a second press.
        if (mSlide.isDrawerOpen(Gravity.END)) {
            mSlide.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 排序车辆品牌数据
     */
    private void sortData() {
        // The worker thread sorts its own copy, so mMain is not changed off the UI thread while
        // the list uses it.
        final List<VehicleType.RECORDSBean> sorted = new ArrayList<>(mMain);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Collections.sort(sorted, pinyinComparator);
                VehicleModelActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy sets mMain to null. If the screen was destroyed before the
                        // sort finished, the result is dropped.
                        if (mMain == null) {
                            return;
                        }
                        mMain.clear();
                        mMain.addAll(sorted);
                        // mVehicleMain takes the sorted order and is handed to the adapter.
                        setVehicleDate(mMain);
                        mVehileModelAdapter.setDateList(mVehicleMain);
                    }
                });
            }
        }).start();
    }

    /**
     * Replaces the contents of mVehicleMain in place. If either list is null, as after onDestroy,
     * nothing changes.
     */
    private void setVehicleDate(List<VehicleType.RECORDSBean> bean) {
        if (mVehicleMain != null && bean != null) {
            mVehicleMain.clear();
            mVehicleMain.addAll(bean);
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing these lets the pending sort callback see null and return early.
        mVehicleMain = null;
        mVehicleModel = null;
        mMain = null;
        mApprove2Model = null;
        super.onDestroy();
    }
}
