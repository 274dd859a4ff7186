/*
 * Shows the driver's three certification states and opens the matching certification screen when a
 * row is tapped. initView first draws the states from cached values. getNewStatus then fetches the
 * driver profile, writes it to CacheSPUtil and redraws, so cached states are replaced once the
 * request succeeds. Each state setter reads its cache key into a field, and onClick passes that
 * field on as the "auth" extra.
 */
package com.valtetor.slzd.mvp.me.approve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.DriverInfo;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LocationService;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

public class ApproveActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.activity_appraise_tv_express_state)
    TextView mExpressState;
    @Bind(R.id.activity_appraise_tv_driver_state)
    TextView mDriverState;
    @Bind(R.id.activity_appraise_tv_rrb_state)
    TextView mRrbState;

    /**
     * Last status codes read from the cache, kept so onClick can forward them; each is -1 when its
     * key has never been stored.
     */
    private int mExpressAuth;//配送
    private int mDriverAuth;//车主
    private int mRRbAuth;//人人帮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        ButterKnife.bind(this);
        initView();
        getNewStatus();
    }

    /**
     * 刷新认证状态
     */
    private void getNewStatus() {
        String driverID = getDriverID();
        // No request is made without a driver id, so an empty id or "-1" leaves the cached states
        // as they are.
        if(TextUtils.isEmpty(driverID) || driverID.equals("-1")) return;
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getDriverInfo(getDriverID(), getAPiToken()), new HttpResponse() {
            @Override
            public void succeed(String s, boolean code) {
                if(code){
                    DriverInfo driverInfo = GsonUtil.Json2bean(s, DriverInfo.class);
                    DriverInfo.DataBean data = driverInfo.getData();
                    // The state setters read only from the cache, so these values must be written
                    // before setAuthInfo runs below.
                    CacheSPUtil.putString("nickname",data.getNickname());
                    CacheSPUtil.putInt("user_id",data.getDriverId());
                    CacheSPUtil.putString("Phone",data.getMobile());
                    CacheSPUtil.putString("Phone",data.getMobile());

                    CacheSPUtil.putInt("auth_status",data.getAuthStatus());
                    CacheSPUtil.putInt("BALANCE",data.getBalance());
                    CacheSPUtil.putString("number",data.getCarpoolTimes());
                    CacheSPUtil.putString("discharge",data.getDischarge());
                    CacheSPUtil.putString("kilometre",data.getTotalKm());

                    CacheSPUtil.putInt("expressState",data.getExpressAuthStatus());
                    CacheSPUtil.putInt("rrbauth",data.getRrbAuth());
                    // The contact is stored as "name,phone" only when a name is present; for
                    // example, name "A" and phone "100" give "A,100". Otherwise the older cached
                    // value is kept.
                    if(!TextUtils.isEmpty(data.getContact().getContactName())){
                        String name = data.getContact().getContactName();
                        String phone = data.getContact().getMobile();
                        String contact = new StringBuilder().append(name).append(",").append(phone).toString();
                        CacheSPUtil.putString("contact",contact);
                    }
                    // Redraws all three rows from the freshly written cache.
                    setAuthInfo();
                }
            }

            @Override
            public void defeated(String s) {
                // A failed request is only logged, so the screen keeps showing the cached states.
                LogUtil.Log_W("er",s);
            }
        });
    }

    private void initView() {
        mHeadView.hideRight(true);
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.setTitleText("平台认证");
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Asks the location service for a fresh fix whenever this screen opens.
        LocationService.getLocationService().refresh();//刷新定位
        // Draws the states from the cache before the network reply arrives, and that reply calls
        // setAuthInfo again.
        setAuthInfo();
    }

    public void setAuthInfo(){
        setDriverState();
        setExpressState();
        setRRbState();
    }

    @OnClick({R.id.activity_appraise_rl_express, R.id.activity_appraise_rl_driver, R.id.activity_appraise_rl_rrb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_appraise_rl_driver://车主
                // The driver row goes to Approve1Activity, while the other two rows share
                // ExpressApproveActivity and differ only by the type extra.
                Intent intent = UiUtil.creationIntent(Approve1Activity.class);
                intent.putExtra("auth",mDriverAuth);
                startActivity(intent);
                break;
            case R.id.activity_appraise_rl_express://同城快车
                toExpressAndRrr(0,mExpressAuth);
                break;
            case R.id.activity_appraise_rl_rrb:
                toExpressAndRrr(1,mRRbAuth);
                break;
        }
    }

    /**
     * 跳转到同城快车或者人人帮
     * @param type
     */
    private void toExpressAndRrr(int type,int auth){
        // type is 0 for the express row and 1 for the Rrb row, and auth carries the status code
        // last read from the cache.
        Intent intent = new Intent(mContext,ExpressApproveActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("auth",auth);
        startActivity(intent);
    }


    /**
     * 设置配送状态
     */
    private void setExpressState() {
        mExpressAuth = CacheSPUtil.getInt("expressState", -1);
        // Codes 0 to 3 map to not certified, submitted, certified and rejected, and 5 also shows
        // certified. Any other value, such as the -1 default, leaves the text unchanged.
        switch (mExpressAuth) {
            case 0:
                mExpressState.setText("未认证");
                break;
            case 1:
                mExpressState.setText("已提交");
                break;
            case 2:
                mExpressState.setText("已认证");
                break;
            case 3:
                mExpressState.setText("审核被拒");
                break;
            case 5:
                mExpressState.setText("已认证");
                break;
        }
    }

    /**
     * 设置车主认证状态
     */
    private void setDriverState() {
        mDriverAuth = CacheSPUtil.getInt("auth_status",-1);
        // Driver codes are shifted by one from the other two: 1 to 4 run from not certified to
        // rejected, and 5 also shows certified.
        switch (mDriverAuth) {
            case 1:
                mDriverState.setText("未认证");
                break;
            case 2:
                mDriverState.setText("已提交");
                break;
            case 3:
                mDriverState.setText("已认证");
                break;
            case 4:
                mDriverState.setText("审核被拒");
                break;
            case 5:
                mDriverState.setText("已认证");
                break;
        }
    }

    /**
     * 人人帮认证
     */
    private void setRRbState(){
        mRRbAuth = CacheSPUtil.getInt("rrbauth",-1);
        // Uses the same code table as setExpressState.
        switch (mRRbAuth){
            case 0:
                mRrbState.setText("未认证");
                break;
            case 1:
                mRrbState.setText("已提交");
                break;
            case 2:
                mRrbState.setText("已认证");
                break;
            case 3:
                mRrbState.setText("审核被拒");
                break;
            case 5:
                mRrbState.setText("已认证");
                break;
        }
    }



}
