/*
 * Shows an order that arrives as a JSON string in an intent and lets the user open that order's
 * detail screen. Both onCreate and onNewIntent go through initIntent, which reads the JSON and an
 * integer type from 1 to 4. It parses the JSON with the bean for that type, fills the shared text
 * views, relabels the hint views, passes the bean's sound string to VoiceUtil and records the
 * order id. mType, mOrderId and mRRbType carry that state to the button click, where onClick uses
 * the same type to choose the detail screen and then finishes. The three static helpers build the
 * detail intents and are public so other code can call them.
 */
package com.valtetor.slzd.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.pushsendorder.SendOrderCargoBean;
import com.valtetor.slzd.bean.pushsendorder.SendOrderExpressBean;
import com.valtetor.slzd.bean.pushsendorder.SendOrderRRbBean;
import com.valtetor.slzd.bean.pushsendorder.SendOrderRideSharingBean;
import com.valtetor.slzd.mvp.home.RouteMessageActivity;
import com.valtetor.slzd.mvp.home.TurnOrderHelper;
import com.valtetor.slzd.mvp.home.express.ExpressOrderInfoActivity;
import com.valtetor.slzd.mvp.home.rrb.HelpBuyActivity;
import com.valtetor.slzd.mvp.home.rrb.HelpGiveActivity;
import com.valtetor.slzd.mvp.home.rrb.HelpManageActivity;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.utils.VoiceUtil;

public class SendOrderActivity extends AppCompatActivity {

	@Bind(R.id.send_order_tv_title)
	TextView mTitle;
	@Bind(R.id.send_order_tv_time_hin)
	TextView mTimeHin;
	@Bind(R.id.send_order_tv_time)
	TextView mTime;
	@Bind(R.id.send_order_tv_start_address_hint)
	TextView mStartAddressHint;
	@Bind(R.id.send_order_tv_start_address)
	TextView mStartAddress;
	@Bind(R.id.send_order_tv_end_address_hint)
	TextView mEndAddressHint;
	@Bind(R.id.send_order_tv_end_address)
	TextView mEndAddress;
	@Bind(R.id.send_order_tv_goods_hint)
	TextView mGoodsHint;
	@Bind(R.id.send_order_tv_goods)
	TextView mGoods;
	@Bind(R.id.send_order_tv_weight_hint)
	TextView mWeightHint;
	@Bind(R.id.send_order_tv_weight)
	TextView mWeight;
	@Bind(R.id.send_order_tv_weight_all)
	LinearLayout mWeightAll;
	@Bind(R.id.send_order_tv_remark)
	TextView mRemark;

	/**
	 * These are the extra keys initIntent reads. A caller must put a non-empty JSON string under
	 * ORDER_INFO and a type from 1 to 4 under TYPE.
	 */
	public static final String ORDER_INFO = "orderInfo";
	public static final String TYPE = "type";
	/**
	 * This is -1 when the TYPE extra is absent. onClick reads it again, so it must match the bean
	 * that set mOrderId.
	 */
	private int mType;
	/**
	 * This holds the id as a string from the bean. onClick converts it with Integer.valueOf, so a
	 * non-numeric id throws NumberFormatException at click time.
	 */
	private String mOrderId;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_order);
		// Binding must come before initView, because the set methods write straight into the bound
		// views.
		ButterKnife.bind(this);

		initView();
	}

	private void initView() {
		initIntent(getIntent());
	}

	private void initIntent(Intent intent) {
		if (intent != null) {
			String orderInfo = intent.getStringExtra(ORDER_INFO);
			mType = intent.getIntExtra(TYPE, -1);
			// A null intent, an empty orderInfo or a type of -1 reaches finish(). A type outside 1
			// to 4 fills nothing and keeps the screen open.
			if (!TextUtils.isEmpty(orderInfo) && mType != -1) {
				switch (mType) {
					case 1:
						setCarData(orderInfo);
						break;
					case 2:
						setCargoData(orderInfo);
						break;
					case 3:
						setExpressData(orderInfo);
						break;
					case 4:
						serRRbData(orderInfo);
						break;
				}
				// Returning here skips the finish() below, so only a usable intent keeps the
				// screen open.
				return;
			}
		}
		finish();
	}

	/**
	 * This is the RRb sub-type, set only by serRRbData. onClick passes it to toRrb to choose among
	 * three screens.
	 */
	private int mRRbType;

	/**
	 * RRb 订单数据
	 */
	private void serRRbData(String orderInfo) {
		SendOrderRRbBean sendOrderRrb = GsonUtil.Json2bean(orderInfo, SendOrderRRbBean.class);
		// The getData() and getOrderInfo() chain is not null-checked, so JSON without these parts
		// fails here.
		SendOrderRRbBean.DataBean.OrderInfoBean infoBean = sendOrderRrb.getData().getOrderInfo();
		VoiceUtil.getVoice().setText(sendOrderRrb.getSound());
		mTitle.setText(infoBean.getTitle());
		mEndAddress.setText(infoBean.getEnd());
		mTime.setText(infoBean.getTime());
		mGoods.setText(infoBean.getCategory_name());
		// When the content is null or empty, the remark shows a fixed placeholder.
		if (!TextUtils.isEmpty(infoBean.getContent())) {
			mRemark.setText("备注：" + infoBean.getContent());
		} else {
			mRemark.setText("备注：暂无备注");
		}
		// The weight row is hidden for RRb and car orders and shown for cargo and express orders.
		mWeightAll.setVisibility(View.GONE);
		mRRbType = infoBean.getType();

		// Sub-type 1 labels the start as a purchase address and shows fixed text instead when
		// buy_type is 1. Sub-type 2 labels it a pickup address. Any other sub-type leaves the
		// start address and its hint as they were.
		switch (mRRbType) {
			case 1:
				if (infoBean.getBuy_type() == 1) {
					mStartAddress.setText("就近购买");
				} else {
					mStartAddress.setText(infoBean.getBegin());
				}
				mStartAddressHint.setText("购买地址：");
				break;
			case 2:
				mStartAddress.setText(infoBean.getBegin());
				mStartAddressHint.setText("取货地址：");
				break;
		}
		mEndAddressHint.setText("收货地址：");
		mGoodsHint.setText("物品:");
		mOrderId = infoBean.getOrderid();
		String insured = infoBean.getInsured();
		// The dialog opens for any value except empty or exactly "false". For example, "true"
		// opens it with "true".
		if (!TextUtils.isEmpty(insured) && !insured.equals("false")) {
			TurnOrderHelper.dialogInsurance(this, insured);
		}
	}

	/**
	 * 拼车数据
	 */
	private void setCarData(String orderInfo) {
		SendOrderRideSharingBean sendOrderRideSharingBean = GsonUtil.Json2bean(orderInfo, SendOrderRideSharingBean.class);
		SendOrderRideSharingBean.DataBean.OrderInfoBean infoBean = sendOrderRideSharingBean.getData().getOrderInfo();
		VoiceUtil.getVoice().setText(sendOrderRideSharingBean.getSound());
		mTitle.setText(infoBean.getTitle());
		mEndAddress.setText(infoBean.getEnd());
		mStartAddress.setText(infoBean.getBegin());
		mTime.setText(infoBean.getTime());
		// For example, a number of 3 shows as "3人".
		mGoods.setText(infoBean.getNumber() + "人");
		if (!TextUtils.isEmpty(infoBean.getNote())) {
			mRemark.setText("备注：" + infoBean.getNote());
		} else {
			mRemark.setText("备注：暂无备注");
		}
		mWeightAll.setVisibility(View.GONE);
		mStartAddressHint.setText("起点地址：");
		mEndAddressHint.setText("终点地址：");
		mGoodsHint.setText("人数:");
		mOrderId = infoBean.getOrderid();
	}

	/**
	 * 货车数据
	 */
	private void setCargoData(String orderInfo) {
		SendOrderCargoBean cargoBean = GsonUtil.Json2bean(orderInfo, SendOrderCargoBean.class);
		SendOrderCargoBean.DataBean.OrderInfoBean infoBean = cargoBean.getData().getOrderInfo();
		VoiceUtil.getVoice().setText(cargoBean.getSound());
		mTitle.setText(infoBean.getTitle());
		mEndAddress.setText(infoBean.getEnd());
		mStartAddress.setText(infoBean.getBegin());
		mTime.setText(infoBean.getTime());
		mGoods.setText(infoBean.getGoods_type());
		if (!TextUtils.isEmpty(infoBean.getNote())) {
			mRemark.setText("备注：" + infoBean.getNote());
		} else {
			mRemark.setText("备注：暂无备注");
		}
		mWeightAll.setVisibility(View.VISIBLE);
		// The weight is shown as the bean returns it, with no unit added.
		mWeight.setText(infoBean.getWeight());
		mStartAddressHint.setText("寄件：");
		mEndAddressHint.setText("收件：");
		mGoodsHint.setText("物品:");
		mOrderId = infoBean.getOrderid();
	}

	/**
	 * 快递数据
	 */
	private void setExpressData(String orderInfo) {
		SendOrderExpressBean sendOrderExpressBean = GsonUtil.Json2bean(orderInfo, SendOrderExpressBean.class);
		SendOrderExpressBean.DataBean.OrderInfoBean infoBean = sendOrderExpressBean.getData().getOrderInfo();
		VoiceUtil.getVoice().setText(sendOrderExpressBean.getSound());
		mTitle.setText(infoBean.getTitle());
		mTime.setText(infoBean.getTime());
		mEndAddress.setText(infoBean.getEnd());
		mStartAddress.setText(infoBean.getBegin());
		mGoods.setText(infoBean.getType());
		if (!TextUtils.isEmpty(infoBean.getNote())) {
			mRemark.setText("备注：" + infoBean.getNote());
		} else {
			mRemark.setText("备注：暂无备注");
		}

		mWeightAll.setVisibility(View.VISIBLE);
		mWeight.setText(infoBean.getWeight());
		mStartAddressHint.setText("寄件：");
		mEndAddressHint.setText("收件：");
		mGoodsHint.setText("物品:");
		mOrderId = infoBean.getOrderid();
	}

	/**
	 * A later intent reparses and replaces the shown order, mType and mOrderId. An unusable new
	 * intent finishes the activity.
	 */
	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initIntent(intent);
	}

	/**
	 * Type 1 opens the route screen with status 3 and route type "3", and type 2 uses status 2 and
	 * route type "4". Type 3 opens the express detail, and type 4 opens an RRb screen chosen by
	 * mRRbType. The activity finishes after every click, even when mType matches no case.
	 */
	@OnClick(R.id.send_order_btn_order_info) public void onClick() {
		switch (mType) {
			case 1:
				toRouteMessage(this, 3, Integer.valueOf(mOrderId), "3");
				break;
			case 2:
				toRouteMessage(this, 2, Integer.valueOf(mOrderId), "4");
				break;
			case 3:
				toExpress(this, Integer.valueOf(mOrderId));
				break;
			case 4:
				toRrb(this, mRRbType, Integer.valueOf(mOrderId));
				break;
		}
		finish();
	}

	/**
	 * Also used by mvp.order.OrderHelper.
	 */
	public static void toExpress(Context context, int orderId) {
		// The id goes in as an int extra under "orderID", a different key from the "orderId" that
		// the other helpers use.
		Intent intent = UiUtil.creationIntent(ExpressOrderInfoActivity.class);
		intent.putExtra("orderID", orderId);
		context.startActivity(intent);
	}

	/**
	 * rrbType 1, 2 and 3 map to HelpManageActivity, HelpGiveActivity and HelpBuyActivity. Any
	 * other value starts nothing. The intent is built with UiUtil's context but started from the
	 * caller's context.
	 */
	public static void toRrb(Context context, int rrbType, int orderId) {
		Intent intent = null;
		switch (rrbType) {
			case 1:
				intent = new Intent(UiUtil.getContext(), HelpManageActivity.class);
				break;
			case 2:
				intent = new Intent(UiUtil.getContext(), HelpGiveActivity.class);
				break;
			case 3:
				intent = new Intent(UiUtil.getContext(), HelpBuyActivity.class);
				break;
		}
		if (intent != null) {
			intent.putExtra("orderId", orderId);
			context.startActivity(intent);
		}
	}


	/**
	 * Status and orderId are sent as strings, so status 3 and orderId 42 become "3" and "42". The
	 * type string is passed through unchanged.
	 */
	public static void toRouteMessage(Context context, int status, int orderId, String type) {
		Intent intent = new Intent(UiUtil.getContext(), RouteMessageActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("status", "" + status);
		intent.putExtra("orderId", "" + orderId);
		context.startActivity(intent);

	}
}
