/*
 * Shows the driver's profile tab (nickname, avatar, ride count, balance, on- or off-duty state)
 * and sends taps to account screens, a support-call dialog and a duty toggle. Displayed values are
 * read from CacheSPUtil by initData. getOrderNumber fetches driver info from the server, writes it
 * into that cache and then calls initData, so the screen first shows cached values and then fresh
 * ones. The duty toggle asks for confirmation, posts the opposite state, and caches and shows the
 * state the server returns. A driver ID that is empty or "0" is treated as not logged in
 * throughout.
 */
package com.valtetor.slzd.mvp.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.bean.DriverInfo;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.home.rrb.InputCodeDialog;
import com.valtetor.slzd.mvp.me.approve.ApproveActivity;
import com.valtetor.slzd.mvp.me.share.ShareActivity;
import com.valtetor.slzd.mvp.me.wallet.MyMoneyActivity;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.utils.VoiceUtil;
import com.valtetor.slzd.view.FinaSelectCase;
import com.valtetor.slzd.view.ZaiHunAlertDialog;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends BaseFragment {
    @Bind(R.id.me_tv_balance)
    TextView mBalance;
    @Bind(R.id.me_tv_phone)
    TextView mPhone;
    //共拼次数
    @Bind(R.id.me_tv_cis)
    TextView mCis;
    @Bind(R.id.me_sdv_head_portrait)
    SimpleDraweeView mHeadPortrait;
    @Bind(R.id.me_tv_work_status)
    TextView mWorkStatus;
    /**
     * Hidden by default in the layout; it is made visible only once a non-empty insurance start
     * time is cached or received.
     */
    @Bind(R.id.me_fsc_insurance_policy)
    FinaSelectCase mInsurancePolicy;
    /**
     * Kept across view recreation so the inflated layout is reused instead of inflated again.
     */
    private View mView;
    //是否上班
    private boolean misWork = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call the layout is inflated without attaching it. On later calls the cached
        // view may still sit in its old parent, and Android refuses to add a view that already has
        // a parent, so the old parent is emptied first. The fields are bound again each time
        // because onDestroyView nulls them.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_me, container, false);
        } else {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
        }
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the fields are bound, so the success callback can update the views; nothing
        // is fetched when not logged in.
        getOrderNumber();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; callbacks from network requests that finish later check
        // mWorkStatus or mInsurancePolicy for null before touching views.
        ButterKnife.unbind(this);
    }

    /**
     * Fills every view from CacheSPUtil only, with no network call, so it shows whatever the last
     * getOrderNumber or toUpWork stored.
     */
    public void initData() {
        String headPortrait = CacheSPUtil.getString("headPortrait", "");
        // The balance is cached as an int and divided by 100 below; for example a cached 1234
        // becomes 12.34 before UiUtil.setPicIntToDouble formats it.
        double balance = CacheSPUtil.getInt("BALANCE", 0);
        String user = getDriverID();
        String carPooling = CacheSPUtil.getString("number", "0");
        String nickname = CacheSPUtil.getString("nickname","");
        String startTime = CacheSPUtil.getString("selectStartTime", "");
        // Nothing here hides the view again, so once shown it stays visible while the view exists.
        if(!TextUtils.isEmpty(startTime)){
            mInsurancePolicy.setVisibility(View.VISIBLE);
        }
        // An empty or "0" driver ID shows the not-logged-in label and clears the avatar; otherwise
        // the cached nickname and avatar URI are shown.
        if (user.equals("0") || TextUtils.isEmpty(user)) {
            mPhone.setText("未登陆");
            mHeadPortrait.setImageURI("");
        }else{
            if(mHeadPortrait!=null) {
                mHeadPortrait.setImageURI(headPortrait);
            }
            mPhone.setText(nickname);
        }
        mCis.setText(carPooling + "次");
        mBalance.setText(UiUtil.setPicIntToDouble(balance/100d));
        // The cached duty value goes through isWork, so only 1 counts as on duty and the field and
        // button agree with the cache.
        misWork = isWork(CacheSPUtil.getInt("wordStature", 0));
        setWorkStatusUI(misWork);
    }
    /**
     * 根据状态来更新数据
     * @param isUp
     */
    private void setWorkStatusUI(boolean isUp){
        // The button names the action it will perform: when on duty it offers going off duty with
        // the end-work background, otherwise it offers starting work.
        if(isUp){
            mWorkStatus.setText("下班");
            mWorkStatus.setBackground(UiUtil.getDrawable(R.drawable.me_end_work));
        }else {
            mWorkStatus.setBackground(UiUtil.getDrawable(R.drawable.me_start_work));
            mWorkStatus.setText("上班");
        }
    }
    @OnClick({R.id.me_fsc_Token,R.id.me_fsc_che_zhu, R.id.me_fsc_ge_ren, R.id.me_fsc_insurance_policy, R.id.me_fsc_kef,R.id.me_fsc_money, R.id.me_fsc_more, R.id.me_fsc_you_hui,R.id.me_fsc_shang_cheng,R.id.me_fsc_yaoq,R.id.me_sdv_head_portrait, R.id.me_tv_phone, R.id.me_tv_work_status,R.id.me_fsc_remark})
    public void onClick(View view) {
        // The avatar, the nickname text and the personal entry share one case and all open the
        // personal center.
        switch (view.getId()) {
            case R.id.me_fsc_insurance_policy:
                startActivity(new Intent(UiUtil.getContext(), InsuranceCentreActivity.class));
                break;
            case R.id.me_sdv_head_portrait:
            case R.id.me_tv_phone:
            case R.id.me_fsc_ge_ren:
                toPersonalCenter();
                break;
            case R.id.me_fsc_kef:
                toCall();
                break;
            case R.id.me_fsc_che_zhu:
                toApprove();
                break;
            case R.id.me_fsc_money:
                toMyMoney();
                break;
            case R.id.me_fsc_more:
                toMoreSetting();
                break;
            case R.id.me_fsc_yaoq:
                toInvite();
                break;
            case R.id.me_fsc_shang_cheng:
                toShapeActivity();
                break;
            case R.id.me_tv_work_status:
                /**
                 * 上班下班
                 */
                String t = "";
                // The prompt depends on the current state, warning before going off duty that
                // order pushes will stop.
                if(misWork){
                    t= "您确定现在下班？\n下班将无法收到订单推送！";
                }else{
                    t= "您确定现在上班?\n上班您都能收到周边订单推送！";
                }
                // Only the confirm button triggers toUpWork; cancelling leaves both the server and
                // the cached state untouched.
                new ZaiHunAlertDialog(mActivity).setTitle("提示").setMsg(t)
                        .setYesText("确定").setNoText("取消").setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toUpWork();
                    }
                }).setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //取消什么都不做
                    }
                }).show();
                break;
            case R.id.me_fsc_Token:
                /**
                 * 弹出输入码对话框
                 */
                InputCodeDialog.newInstance().show(getChildFragmentManager(),"input");
                break;
            case R.id.me_fsc_remark:
                /**
                 * 我的备注
                 */
                toRemark();
                break;
        }
    }

    private void toRemark() {
        startActivity(new Intent(UiUtil.getContext(), MyRemarkActivity.class));
    }

    private void toShapeActivity() {
        // Uses an inline check with a toast instead of LoginVerifyUtil, rejecting an empty or "0"
        // driver ID.
        String user = getDriverID();
        if (TextUtils.isEmpty(user) || user.equals("0")) {
            ToastUtil.showShort("您未登陆请先登录");
            return;
        }
        startActivity(new Intent(mContext, ShareActivity.class));
    }

    /**
     * 切换上班状态
     */
    private void toUpWork() {
        // Requests the opposite of the current state: "0" when on duty and "1" when off duty.
        String workValue = misWork ? "0" : "1";
        // getDriverID is called again for each check and for the request itself, not read once
        // into a local.
        if (!TextUtils.isEmpty(getDriverID()) && !getDriverID().equals("0")) {
            HttpUtil.httpResponse(HttpUtil.create(BaseService.class).upWork(workValue, getDriverID(), getAPiToken()), new HttpResponse2() {
                @Override
                public void start() {
                    loading("正在加载中");
                }

                @Override
                public void succeed(String msg, boolean success) {
                    loadEnd();
                    LogUtil.Log_W("work", msg);
                    if (success) {
                        // The new state comes from data.isWork in the response, not from the value
                        // sent; if the JSON cannot be parsed, work stays 0 and is cached and shown
                        // as off duty.
                        int work = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            JSONObject obj = jsonObject.getJSONObject("data");
                            work = Integer.valueOf(obj.getString("isWork"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Writes the same cache key initData reads, so a later resume shows the
                        // server's answer.
                        CacheSPUtil.putInt("wordStature", work);
                        misWork = isWork(work);
                        if (misWork) {
                            ToastUtil.showShort("您已上班");
                            VoiceUtil.getVoice().setText("您已上班");
                        }else{
                            ToastUtil.showShort("您已下班");
                            VoiceUtil.getVoice().setText("您已下班");
                        }
                        // The request may finish after the view is destroyed and unbound, so the
                        // button is updated only while still bound; the toast, voice prompt and
                        // cache update happen either way.
                        if (mWorkStatus != null) {
                            setWorkStatusUI(misWork);
                        }
                    }
                }

                @Override
                public void defeated(String errMsg) {
                    // On failure only the loading state ends; misWork, the cache and the button
                    // keep their previous values.
                    loadEnd();
                }
            });
        } else {
            ToastUtil.showShort("请您先登录");
        }
    }

    private void toInvite() {
        startActivity(UiUtil.creationIntent(InviteActivity.class));
    }

    private void toCall() {
        String t = "上午09：00-11：30\n下午13：10-18：00";
        // The confirm button opens the dialer with the number filled in; ACTION_DIAL does not
        // place the call, and the new-task flag lets it start from the application context.
        new ZaiHunAlertDialog(getActivity()).setTitle("客服工作时间").setMsg(t)
                .setNoText("取消").setYesText("拨打").setOnNoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).setOnYesClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phone);
            }
        }).show();
    }

    /**
     * 我的线路
     */
    private void toMyRoute() {
        boolean isLogin = LoginVerifyUtil.isLoginToLogin(this);
        if (isLogin) {
            startActivity(UiUtil.creationIntent(MyRouteActivity.class));
        }
    }

    /**
     * 我的余额
     */
    private void toMyMoney() {
        // Opens the screen only when LoginVerifyUtil.isLoginToLogin returns true; toPersonalCenter
        // and toApprove follow the same rule.
        boolean isLogin = LoginVerifyUtil.isLoginToLogin(this);
        if (isLogin) {
            startActivity(UiUtil.creationIntent(MyMoneyActivity.class));
        }
    }

    /**
     * 我的评价
     */
    private void toAppraise() {
        boolean isLogin = LoginVerifyUtil.isLoginToLogin(this);
        if (isLogin) {
            startActivity(UiUtil.creationIntent(AppraiseActivity.class));
        }
    }

    /**
     * 更多设置
     */
    private void toMoreSetting() {
        startActivity(UiUtil.creationIntent(MoreSettingActivity.class));
    }

    /**
     * 个人中心
     */
    private void toPersonalCenter() {
        boolean isLogin = LoginVerifyUtil.isLoginToLogin(this);
        if (isLogin) {
            startActivity(UiUtil.creationIntent(PersonalCenterActivity.class));
        }
    }

    /**
     * 车主认证
     */
    private void toApprove() {
        boolean isLogin = LoginVerifyUtil.isLoginToLogin(this);
        if (isLogin) {
            startActivity(UiUtil.creationIntent(ApproveActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden; onHiddenChanged refreshes when the fragment becomes visible.
        if (!isHidden()) {
            initData();
        }
    }

    /**
     * 判读是否上班
     *
     * @param workVal
     * @return
     */
    private boolean isWork(int workVal) {
        // Any value other than 1, such as 0 or 2, counts as off duty.
        return workVal == 1;
    }

    private void getOrderNumber() {
        String user = getDriverID();
        // When not logged in no request is made and the screen keeps its cached values.
        if (!TextUtils.isEmpty(user) && !user.equals("0")) {
            HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getDriverInfo(getDriverID(), getAPiToken()), new HttpResponse() {
                @Override
                public void succeed(String msg, boolean success) {
                    if (success) {
                        LogUtil.Log_W("me", msg);
                        DriverInfo driverInfo = GsonUtil.Json2bean(msg, DriverInfo.class);
                        DriverInfo.DataBean data = driverInfo.getData();
                        // Caches the profile fields under the keys that initData and other screens
                        // read; the duty state goes under the same "wordStature" key that toUpWork
                        // writes.
                        CacheSPUtil.putString("nickname", data.getNickname());
                        CacheSPUtil.putInt("user_id", data.getDriverId());
                        CacheSPUtil.putString("Phone", data.getMobile());
                        CacheSPUtil.putInt("auth_status", data.getAuthStatus());
                        CacheSPUtil.putInt("BALANCE", data.getBalance());
                        CacheSPUtil.putString("number", data.getCarpoolTimes());
                        CacheSPUtil.putString("discharge", data.getDischarge());
                        CacheSPUtil.putString("kilometre", data.getTotalKm());
                        CacheSPUtil.putInt("expressState", data.getExpressAuthStatus());
                        CacheSPUtil.putInt("rrbauth", data.getRrbAuth());
                        CacheSPUtil.putInt("wordStature", data.getIsWork());
                        CacheSPUtil.putInt("expressAuthType",data.getExpressAuthType());
                        // A pay-password flag of 1 is stored as true and any other value as false.
                        CacheSPUtil.putBoolean("moneyPass",data.getIsPayPassword()==1 ? true:false);
                        CacheSPUtil.putString("accountALi",data.getAccountNumber());
                        CacheSPUtil.putString("moneyALiAuthName",data.getReallyName());
                        String startTime = data.getInsurance();
                        CacheSPUtil.putString("selectStartTime",startTime);
                        // Makes the insurance entry visible as soon as data arrives, guarded
                        // because the view may already be unbound.
                        if(!TextUtils.isEmpty(startTime) && mInsurancePolicy != null){
                            mInsurancePolicy.setVisibility(View.VISIBLE);
                        }
                        // The contact is cached as "name,phone" only when a contact name is
                        // present; otherwise the previous value is kept.
                        if(!TextUtils.isEmpty(data.getContact().getContactName())) {
                            String name = data.getContact().getContactName();
                            String phone = data.getContact().getMobile();
                            CacheSPUtil.putString("contact", name + "," + phone);
                        }
                        // mInsurancePolicy being non-null means the views are still bound, so
                        // initData can safely redraw from the values just cached.
                        if (mInsurancePolicy != null) {
                            initData();
                        }
                    }
                }

                @Override
                public void defeated(String errMsg) {
                    LogUtil.Log_W("er", errMsg);
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible the screen first shows cached values, then fetches fresh ones, which
        // redraw again on success.
        if (!hidden) {
            initData();
            getOrderNumber();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the UMShareAPI instance before the fragment's own teardown.
        UMShareAPI.get(UiUtil.getContext()).release();
        super.onDestroy();
    }
}
