/*
 * Static helpers for passing an order between drivers. They launch the transfer screen with an
 * order id and type, read those values back, return an end time and status to the caller, and show
 * insurance and low-balance dialogs. TurnOrderPresenter holds a TurnOrder view and uses a status
 * and a target driver id to choose which view method to call. Its accept and refuse requests
 * report progress through loadState and then update that view. The extras written by startActivity
 * and finishActivity use the same private keys that setIdAndType and getHandleCountDown read, so
 * each pair must stay in sync.
 */
package com.valtetor.slzd.mvp.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.application.SlzdApplication;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.me.InsuranceClauseActivity;
import com.valtetor.slzd.mvp.me.wallet.MyMoneyActivity;
import com.valtetor.slzd.mvp.order.TurnOrderActivity;
import com.valtetor.slzd.utils.AnimationUtil;
import com.valtetor.slzd.utils.GetToken;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.StatusAndMsgUitl;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TurnOrderHelper {
    /**
     * Request code given to startActivityForResult in startActivity; the calling activity matches
     * on it when the result returns.
     */
    public final  static int TURN_REQUEST_CODE= 0x8943;
    private static final String TURN_ID = "TurnOrderId" ;
    private static final String TURN_TYPE = "TurnOrderType";
    private static final String RESULT_TURN_TIME = "turnEndTime";
    public static final String RESULT_CHANG_STATUS = "changStatus";
    /**
     * Returned by setIdAndType for a missing extra and checked for by orderEmpty.
     */
    private static final int DEFAULT =-1;
    public TurnOrderHelper() {

    }
    public static int handleCountDown(long endTime) {
        // endTime is in seconds, so the current millis are divided by 1000 before subtracting. For
        // example, endTime 1000060 at 1000000000 ms gives 60. A past end time gives a negative
        // count.
        return (int) (endTime - System.currentTimeMillis() / 1000L);
    }
    //获得倒计时时间
    public static int getHandleCountDown(Intent intent) {
        // Reads the end time stored by finishActivity, with the current millis as the fallback
        // when it is absent.
        long countDown = intent.getLongExtra(RESULT_TURN_TIME,System.currentTimeMillis());
        return TurnOrderHelper.handleCountDown(countDown);
    }

    //接单
    public static void startActivity(int orderId, int turnOrderType, Activity activity) {
        Intent intent2 = new Intent(UiUtil.getContext(), TurnOrderActivity.class);
        intent2.putExtra(TURN_ID,orderId);
        intent2.putExtra(TURN_TYPE,turnOrderType);
        // The intent is built with UiUtil's context but started from the passed activity, so the
        // result returns to that activity under TURN_REQUEST_CODE.
        activity.startActivityForResult(intent2,TURN_REQUEST_CODE);
    }

    //关闭 结束
    public static void finishActivity(long endTime,int status,Activity activity){
        Intent intent =new Intent();
        intent.putExtra(RESULT_TURN_TIME,endTime);
        intent.putExtra(RESULT_CHANG_STATUS,status);
        // RESULT_OK carries the end time and status under RESULT_TURN_TIME and
        // RESULT_CHANG_STATUS; the receiver can turn the time into seconds left with
        // getHandleCountDown.
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }

    //空订单提示
    public static void orderEmpty(int orderId, int turnOrderType, Activity activity) {
       // An id or type of -1 means the extra was missing, so the screen is left by a back press
       // after the toast.
       if(orderId==DEFAULT||turnOrderType==DEFAULT){
           ToastUtil.showShort("找不到这个订单");
           activity.onBackPressed();
       }
    }

    //动画
    public static void setViewAnm(View view) {
      view.setAnimation(AnimationUtil.moveToViewBottom());
    }

    public static OrderInfo setIdAndType(Intent intent) {
        // Reads the extras that startActivity wrote; a missing one becomes -1, which orderEmpty
        // checks for.
        int orderId = intent.getIntExtra(TURN_ID, DEFAULT);
        int turnOrderType = intent.getIntExtra(TURN_TYPE, DEFAULT);
        OrderInfo orderInfo= new OrderInfo(orderId,turnOrderType);
        return orderInfo;
    }
    //保存订单ID和类型
    public static class OrderInfo {
        private int orderId;
        private int orderType;

        public int getOrderId() {
            return orderId;
        }
        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }
        public int getOrderType() {
            return orderType;
        }
        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        OrderInfo(int orderId, int orderType) {
            this.orderId = orderId;
            this.orderType = orderType;
        }
    }


    public static void isInsurance(String response, Activity activity) {
        // Expects a data object holding an insured string. A missing key or bad JSON throws
        // JSONException, which is only printed, so no dialog appears.
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            String insured = data.getString("insured");
            // An empty value or the literal false means no insurance; any other value is shown as
            // the policy number.
            if(!TextUtils.isEmpty(insured)&&!insured.equals("false")){
                dialogInsurance(activity, insured);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void dialogInsurance(Activity activity, String insured) {
        AlertDialog alertDialog  =new AlertDialog.Builder(activity).create();
        View view = LinearLayout.inflate(UiUtil.getContext(), R.layout.dialog_insurance, null);
        View tvInfo = view.findViewById(R.id.dialog_insurance_tv_insurance_info);
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(UiUtil.getContext(), InsuranceClauseActivity.class);
                activity.startActivity(intent);
            }
        });
        TextView tvInsuranceNumber  =(TextView) view.findViewById(R.id.dialog_insurance_tv_insurance_number);
        // Appends insured to the label text already set in the layout.
        String text = tvInsuranceNumber.getText().toString();
        tvInsuranceNumber.setText(text+insured);
        alertDialog.setView(view);
        alertDialog.show();
        // The dismiss button is wired after show, and it dismisses the dialog only while it is
        // still showing.
        View tvKnow = view.findViewById(R.id.dialog_insurance_tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
            }
        });
    }


    public static class TurnOrderPresenter {
        /**
         * View that the presenter drives; rmTurnOrder sets it to null.
         */
        TurnOrder mTurnOrder;
        public TurnOrderPresenter(TurnOrder turnOrder){
            this.mTurnOrder=turnOrder;
        }
        /*
            UI: 申请者看见提示正在转单的界面
            被拒绝： 提交者看到的界面
            接受： 被转单者看见
        */

        /**
         *
         * @param status  1跳转 3拒绝
         * @param toDriverId  转单给谁
         * @param turnOrderTime  结束时间
         * @param response
         */
        public void initOrderChangeUI(int status, int toDriverId, long turnOrderTime, String response) {
            long countDown ;
            int time ;
            // Status 1 turns the end time into seconds left and shows the commit view when
            // toDriverId equals the logged-in id, and the observer view otherwise. Status 3 passes
            // response to turnOrderReject. Any other status does nothing.
            switch (status){
                case 1:
                    countDown = turnOrderTime;
                    time = handleCountDown(countDown);
                    if (isToTurnOrder(toDriverId)) {
                        mTurnOrder.turnOrderCommitView(time);
                    } else {
                        mTurnOrder.lookTurnOrderView(time);
                    }
                    break;
                case 3:
                    mTurnOrder.turnOrderReject(response);
                    break;
                default:break;
            }
        }
        public boolean isToTurnOrder(int toDriverId) {
            // The application id is a string parsed as an int, so a non-numeric id throws
            // NumberFormatException.
            int i = Integer.valueOf(SlzdApplication.getId()).intValue();
            return toDriverId == i;
        }
        /*****************************************接受界面****************************************/
        //判断接收方
        public boolean isAcceptTurn(int status, int toDriverId) {
            // True only for status 1 when toDriverId is not the current user's id, which is the
            // opposite of the commit branch in initOrderChangeUI.
            return status == 1 && !isToTurnOrder(toDriverId);
        }

        /**
         * 提示被转单者转单已被修改UI
         */
        public void tipTurnOrderCancel(int status, int toDriverId,Activity activity) {
            // Uses the same condition as the commit branch of initOrderChangeUI: status 1 and
            // toDriverId equal to the current id.
            if (status == 1 && isToTurnOrder(toDriverId)) {
                dialogWindowTurnCancel(activity);
            }
        }
        /**
         * 提示对话框
         */
        private void dialogWindowTurnCancel(Activity activity) {
            // Cancel is hidden, leaving one button whose handler adds no action of its own.
            new ZaiHunAlertDialog(activity)
                    .setTitle("提示")
                    .hideCancel()
                    .setMsg("您已开始配送订单\n申请转单已自动取消")
                    .setOnYesClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setYesText("知道了")
                    .show();
        }
        /**
         * @param type       0是拒绝
         */
        public void dialogWindow(final int type, Activity activity, final int orderId, final int turnOrderType) {
            String normativeType;
            // Type 0 asks about refusing and refuses on confirm; any other type asks about
            // accepting and accepts. The ids are sent as strings.
            if (type == 0) {
                normativeType = "您确定要拒绝此单吗？";
            } else {
                normativeType = "您确定要接受此单吗？";
            }
            new ZaiHunAlertDialog(activity)
                    .setMsg(normativeType)
                    .setTitle("提示")
                    .setYesText("确定")
                    .setNoText("取消")
                    .setOnNoClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { }
                    })
                    .setOnYesClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type == 0) {
                                turnOrderRefuse(""+turnOrderType, ""+orderId);
                            } else {
                                turnOrderAccept(""+turnOrderType, ""+orderId);
                            }
                        }
                    })
                    .show();

        }


        //接受转单
        private void turnOrderAccept(String orderType, String orderId) {
            // loadState(true) on start and loadState(false) on both outcomes bracket the request
            // for the view.
            HttpUtil.httpResponse(
                    HttpUtil.create(BaseService.class, "https://api.example/v428/").acceptTurnOrder(SlzdApplication.getId(), GetToken.getToken(), "1", orderType, orderId),
                    new HttpResponse2() {
                        @Override public void start() {mTurnOrder.loadState(true);}
                        @Override public void succeed(String response, boolean useStatus) {
                            mTurnOrder.loadState(false);
                            if (useStatus) {
                                ToastUtil.showShort("接单成功，请配送订单");
                                mTurnOrder.turnOrderAcceptUI(response);
                            }
                            // Runs on every success, whatever useStatus is, and casts mTurnOrder
                            // to Activity, so the view passed to the constructor must be an
                            // Activity.
                            dialogBalanceInsufficient((Activity) mTurnOrder,response);
                        }
                        @Override public void defeated(String reason) {mTurnOrder.loadState(false); }
                    });
        }

        //拒绝转单
        private void turnOrderRefuse(String orderType, String orderId) {
            HttpUtil.httpResponse(
                    HttpUtil.create(BaseService.class, "https://api.example/v428/").refuseTurnOrder(SlzdApplication.getId(), GetToken.getToken(), "1", orderType, orderId), new HttpResponse2() {
                        @Override public void start() {mTurnOrder.loadState(true);}
                        @Override public void succeed(String response, boolean useStatus) {
                            mTurnOrder.loadState(false);
                            // Only a successful status closes the screen; otherwise the view just
                            // stops loading.
                            if (useStatus) {
                                mTurnOrder.finishActivity();
                            }
                        }
                        @Override public void defeated(String reason) {mTurnOrder.loadState(false);}
                    }
            );
        }



        public void rmTurnOrder(){
            this.mTurnOrder = null;
        }
    }

    public static void dialogBalanceInsufficient(final Activity activity, String response) {
        // Any response code other than 300 returns at once without a dialog.
        if(StatusAndMsgUitl.getCode(response)!= 300){
            return;
        }
        new ZaiHunAlertDialog(activity)
                .setTitle("提示")
                .setCancelDismiss(true)
                .setNoText("取消")
                .setMsg("您的余额必须大于\n2元才可接单请及时充值")
                .setYesText("去充值")
                .setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                })
                .setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button opens the wallet screen from the given activity; the
                        // cancel handler adds no action.
                        Intent intent = new Intent(UiUtil.getContext(), MyMoneyActivity.class);
                        activity.startActivity(intent);
                    }
                })
                .show();
    }


}
