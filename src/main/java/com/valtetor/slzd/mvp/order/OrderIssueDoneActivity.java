/*
 * Shows the waiting screen after a driver either publishes a route or takes an order, chosen by
 * the "isOrder" intent extra, and lets them view details, leave a note or cancel. onCreate binds
 * the views, then ininIntent reads the extras into mIsOrder, mOrderId and mType and picks one of
 * four setups. The route setups load nearby passengers or cargo owners into the list, while the
 * order setup fills the route fields from an extra or a request. fromType reduces mType to "1" or
 * "2" for most server calls. A Handler animates three dots while the screen is started, and
 * onActivityResult either closes the screen or stores an edited note, by request codes 2 and 8.
 */
package com.valtetor.slzd.mvp.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.CargoOrderAdapter;
import com.valtetor.slzd.adapter.HomeAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.CargoOrderInfo;
import com.valtetor.slzd.bean.OrderInfo;
import com.valtetor.slzd.bean.order.HomeOrderCargoList;
import com.valtetor.slzd.bean.order.HomeOrderSharingList;
import com.valtetor.slzd.bean.order.OrderSucceedInfo;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.mvp.home.CityRouteActivity;
import com.valtetor.slzd.mvp.home.LeaveMessageActivity;
import com.valtetor.slzd.mvp.home.RouteMessageActivity;
import com.valtetor.slzd.mvp.home.cargo.CargoIssueRouteActivity;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LogUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.ActionSheetDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderIssueDoneActivity extends BaseActivity {
	@Bind(R.id.order_issue_toobar_head) Toolbar mHead;
	@Bind(R.id.order_issue_im1) ImageView mIm1;
	@Bind(R.id.order_issue_im2) ImageView mIm2;
	@Bind(R.id.order_issue_im3) ImageView mIm3;
	@Bind(R.id.order_issue_done_none) FrameLayout mOrderIssueDoneNone;
	@Bind(R.id.order_issue_done_have) LinearLayout mOrderIssueDoneHave;
	@Bind(R.id.activity_order_issue_done) LinearLayout mActivityOrderIssueDone;
	@Bind(R.id.order_issue_done_tv_time) TextView mTime;                    //行车时间
	@Bind(R.id.order_issue_done_tv_start_address) TextView mStartAddress;   //起点地址
	@Bind(R.id.order_issue_done_tv_end_address) TextView mEndAddress;       //终点地址
	@Bind(R.id.order_issue_done_tv_price) TextView mPrice;                  //价格
	@Bind(R.id.order_issue_done_tv_inform) TextView mInform;                //通知 消息已发送等待乘客预约
	@Bind(R.id.order_issue_done_xiao_b) TextView mXiaoTitle;                //消息 小字
	@Bind(R.id.order_issue_tv_empty) TextView mEmpty;                       //空空如也 下面内容信息为空
	@Bind(R.id.order_issue_done_lv_equal_route) ListView mEqualRoute;       //相似消息列表
	@Bind(R.id.order_issue_tv_find) TextView mFind;                         //正在寻车区间乘客、平常文字
	@Bind(R.id.order_issue_tv_hint) TextView mHint;                         //寻车按钮下的提示

	private boolean mIsOrder;                                                       //发布路线进来将为false，如果是从订单详情进来这为true
	private String mOrderId;                                                        //订单id
	private HomeAdapter mHomeAdapter;
	private List<HomeOrderSharingList.DataBean> mData;                      //顺路乘客区间集合
	private List<HomeOrderCargoList.DataBean> mData1;                      //顺路货主集合
	/**
	 * Position of the highlighted dot. handleMessage advances it before setPointColor reads it, so
	 * the dots light in the order 1, 2, 3, and then it wraps to 0.
	 */
	private int mImItem = 0;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_issue_done);
		ButterKnife.bind(this);
		// initView must run before the check below because ininIntent, called from it, sets
		// mIsOrder and mOrderId. Only the route case fetches details here, since the order case
		// fills the same fields inside ininIntent.
		initView();
		if (!mIsOrder) initHttp();
	}

	/**
	 * Returns the id, which setOrderData may have replaced with the server's value.
	 */
	public String getOrderId() {
		return mOrderId;
	}

	/**
	 * Fetches the published route's details. The raw JSON goes into mOrderInfo for the
	 * route-details menu item, and the notes go into mMessage for the leave-message screen. Type
	 * "2" is parsed as a cargo route and any other type as a passenger route.
	 */
	private void initHttp() {
		HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getOrderInfo(mOrderId, getDriverID(), getAPiToken(), mType), new HttpResponse() {
			@Override public void succeed(String data, boolean isSuccess) {
				LogUtil.Log_W("json", data);
				if (isSuccess) {
					mOrderInfo = data;
					if (mType.equals("2")) {
						CargoOrderInfo cargoOrderInfo = GsonUtil.Json2bean(data, CargoOrderInfo.class);
						CargoOrderInfo.DataBean orderInfo = cargoOrderInfo.getData();
						if (orderInfo != null) {
							// The server sends "0" when no departure time is set, and it is shown
							// as a fixed any-time label. The passenger branch below shows the date
							// exactly as received.
							if (orderInfo.getDate().equals("0")) {
								mTime.setText("随时出发");
							} else {
								mTime.setText(orderInfo.getDate());
							}
							mEndAddress.setText(orderInfo.getEndName());
							mStartAddress.setText(orderInfo.getStartName());
							mMessage = orderInfo.getNotes();
						}
					} else {
						OrderInfo orderInfo = GsonUtil.Json2bean(data, OrderInfo.class);
						OrderInfo.DataBean dataBean = orderInfo.getData();
						if (dataBean != null) {
							mTime.setText(dataBean.getDate());
							mEndAddress.setText(dataBean.getEndName());
							mStartAddress.setText(dataBean.getStartName());
							mMessage = dataBean.getNotes();
						}
					}
				}
			}

			@Override public void defeated(String errMsg) {

			}
		});
	}

	/**
	 * Dot animation loop: each message with what 1 highlights the next dot and reposts itself
	 * after 300 ms, so it runs until onStop removes it. Trace: mImItem goes 0→1 and mIm1 is
	 * enlarged, then 2 for mIm2, then 3 for mIm3, after which it resets to 0.
	 */
	Handler mHandler = new Handler() {
		@Override public void handleMessage(Message msg) {
			if (msg.what == 1) {
				setPointColor(mImItem++);
				if (mImItem == 3) mImItem = 0;
				mHandler.sendEmptyMessageDelayed(1, 300);
			}
		}
	};

	@Override protected void onStart() {
		super.onStart();
		// The first highlight comes 1 s after the screen appears. mImItem keeps its value across a
		// stop and a restart.
		mHandler.sendEmptyMessageDelayed(1, 1000);
	}

	@Override protected void onStop() {
		super.onStop();
		// Passing null removes every pending message, which ends the loop so it does not keep
		// reposting while the screen is stopped.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Resets all three dots to the small orange drawable first, so only one dot is ever enlarged.
	 * The switch reads mImItem, which handleMessage has already advanced to 1, 2 or 3.
	 */
	private void setPointColor(int pos) {
		mIm1.setImageDrawable(UiUtil.getDrawable(R.drawable.point_orange));
		mIm2.setImageDrawable(UiUtil.getDrawable(R.drawable.point_orange));
		mIm3.setImageDrawable(UiUtil.getDrawable(R.drawable.point_orange));
		switch (mImItem) {
			case 1:
				mIm1.setImageDrawable(UiUtil.getDrawable(R.drawable.shape_point_order_big));
				break;
			case 2:
				mIm2.setImageDrawable(UiUtil.getDrawable(R.drawable.shape_point_order_big));
				break;
			case 3:
				mIm3.setImageDrawable(UiUtil.getDrawable(R.drawable.shape_point_order_big));
				break;
		}
	}

	private void initView() {
		setSupportActionBar(mHead);
		mHead.setNavigationOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
		ininIntent(getIntent());
	}

	/**
	 * isOrder
	 * true = 发单完成
	 * false= 发布路线完成
	 */
	private void ininIntent(Intent intent) {
		// Runs from onCreate and again from onNewIntent, so each field it sets is overwritten by
		// the latest intent. In the order case, type "3" gets the passenger texts and any other
		// type gets the cargo texts. An "orderInfo" JSON extra, when present, avoids a network
		// request.
		if (intent != null) {
			mIsOrder = intent.getBooleanExtra("isOrder", false);
			mOrderId = intent.getStringExtra("orderId");
			mType = intent.getStringExtra("type");
			if (mIsOrder) {
				if (mType.equals("3")) {
					orderRegionInit();
				} else {
					OrderCargoInit();
				}
				String orderInfo = intent.getStringExtra("orderInfo");
				if (orderInfo != null) {
					setOrderData(orderInfo);
				} else {
					getHttpOrderInfo();
				}
			} else {
				// In the route case, type "1" is a passenger route and any other type a cargo
				// route. Both setups also load the nearby list and its click handling.
				if (mType.equals("1")) {
					RouteRegionInit();
				} else {
					routeCargoInit();
				}
			}
		}
	}

	private void OrderCargoInit() {
		mInform.setText("消息已发送等待该货主支付...");
		mXiaoTitle.setText("请耐性等待货主支付");
		// Hiding this frame in the order case leaves only the order summary visible.
		mOrderIssueDoneNone.setVisibility(View.GONE);
	}

	private void orderRegionInit() {
		mInform.setText("消息已发送等待该乘客支付...");
		mXiaoTitle.setText("请耐性等待乘客支付");
		mOrderIssueDoneNone.setVisibility(View.GONE);
	}

	/**
	 * Opens route details for a tapped row. Types 1, 3 and 5 mean the list holds passenger rows
	 * from mData and map to detail type "3". Types 2, 4 and 6 use cargo rows from mData1 and map
	 * to "4". A type outside 1–6 leaves the type empty, so no orderId is added.
	 */
	private void setItemClick() {
		mEqualRoute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = UiUtil.creationIntent(RouteMessageActivity.class);
				String type = "";
				if (mType.equals("1") || mType.equals("3") || mType.equals("5")) {
					type = "3";
				} else if (mType.equals("2") || mType.equals("4") || mType.equals("6")) {
					type = "4";
				}
				intent.putExtra("type", type);
				intent.putExtra("status", "-1");
				if (type.equals("3")) {
					intent.putExtra("orderId", "" + mData.get(position).getOrderId());
				}
				if (type.equals("4")) {
					intent.putExtra("orderId", "" + mData1.get(position).getOrderId());
				}
				startActivity(intent);
			}
		});
	}

	private void routeCargoInit() {
		mEmpty.setText("请耐性等待货主预约");
		mXiaoTitle.setText("让更多货主也能找到你");
		mInform.setText("正在通知顺路货主预约");
		mFind.setText("正在寻找车的货主");
		mHint.setText("主动联系我们找车更快");
		setItemClick();
		nearbyCargo();
	}

	private void nearbyCargo() {
		// Requests nearby cargo owners for this route with category "2". On success the list gets
		// a whole new adapter; a failure leaves the list as it was.
		HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getNearby(getAPiToken(), getDriverID(), mOrderId, "2"), new HttpResponse() {

			@Override public void succeed(String data, boolean IsSuceed) {
				if (IsSuceed) {
					HomeOrderCargoList homeOrderList = GsonUtil.Json2bean(data, HomeOrderCargoList.class);
					mData1 = homeOrderList.getData();
					CargoOrderAdapter adapter = new CargoOrderAdapter(mData1);
					mEqualRoute.setAdapter(adapter);
				}
			}

			@Override public void defeated(String errMsg) {

			}
		});
	}

	private void RouteRegionInit() {
		mXiaoTitle.setText("让顺路乘客也能找到你");
		mInform.setText("正在通知顺路乘客预约");
		mEmpty.setText("请耐性等待乘客预约");
		setItemClick();
		NearbyRegion();
	}

	private void NearbyRegion() {
		// Same request with category "1" for passengers. mData is what setItemClick indexes by row
		// position, so it must stay the adapter's list.
		HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getNearby(getAPiToken(), getDriverID(), mOrderId, "1"), new HttpResponse() {
			@Override public void succeed(String data, boolean IsSuceed) {
				if (IsSuceed) {
					HomeOrderSharingList homeOrderList = GsonUtil.Json2bean(data, HomeOrderSharingList.class);
					mData = homeOrderList.getData();
					mHomeAdapter = new HomeAdapter(mData);
					mEqualRoute.setAdapter(mHomeAdapter);
				}
			}

			@Override public void defeated(String errMsg) {

			}
		});
	}

	private void getHttpOrderInfo() {
		// HttpResponse2 adds start(), used here to show a loading dialog. Both succeed and
		// defeated call loadEnd, so the dialog closes on either outcome.
		HttpUtil.httpResponse(HttpUtil.create(BaseService.class).OrderInfo(mOrderId, getDriverID(), getAPiToken(), fromType(mType)), new HttpResponse2() {

			@Override public void succeed(String data, boolean IsSuceed) {
				loadEnd();
				if (IsSuceed) {
					setOrderData(data);
				}
			}

			@Override public void defeated(String errMsg) {
				loadEnd();
			}

			@Override public void start() {
				loading("正在加载订单信息");
			}
		});
	}

	/**
	 * Used both for the intent's JSON and for the network reply. Besides showing the date and
	 * addresses, it replaces mOrderId with the id in the data, so later cancel and detail calls
	 * use the server's id. A date of "0" is shown as the any-time label.
	 */
	private void setOrderData(String data) {
		OrderSucceedInfo succeedInfo = GsonUtil.Json2bean(data, OrderSucceedInfo.class);
		OrderSucceedInfo.DataBean orderInfo = succeedInfo.getData();

		String date = orderInfo.getDate();
		if (date.equals("0")) {
			mTime.setText("随时出发");
		} else {
			mTime.setText(date);
		}
		mOrderId = orderInfo.getOrderId() + "";
		mEndAddress.setText(orderInfo.getEndName());
		mStartAddress.setText(orderInfo.getStartName());
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		// One submenu with an empty title. Its own item is set below to always show as a toolbar
		// action, so only the settings icon appears there.
		SubMenu subAdd = menu.addSubMenu("");
		MenuItem add = subAdd.add("路线详情");
		add.setIcon(R.drawable.oreder_issue_xianxi).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override public boolean onMenuItemClick(MenuItem item) {
				Intent intent = UiUtil.creationIntent(RouteMessageActivity.class);
				// For an order, details open with status "2" under request code 2, so
				// onActivityResult can close this screen when the detail screen returns result 4.
				// For a route, the JSON cached by initHttp is passed instead of an id.
				if (mIsOrder) {
					intent.putExtra("status", "2");
					intent.putExtra("type", mType);
					intent.putExtra("orderId", mOrderId);
					startActivityForResult(intent, 2);
				} else {
					intent.putExtra("orderInfo", mOrderInfo);
					intent.putExtra("type", mType);
					startActivity(intent);
				}
				// Returning false leaves the click unconsumed, so the normal menu handling still
				// runs after this listener.
				return false;
			}
		});

		if (!mIsOrder) { //发布顺路、行程消息添加留言
			MenuItem add1 = subAdd.add("留言");
			add1.setIcon(R.drawable.order_issue_done).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override public boolean onMenuItemClick(MenuItem menuItem) {
					toAddLeaveMessage();
					return false;
				}
			});
		}

		// getItem returns the submenu's own item in the toolbar, not one of the entries added to
		// it.
		MenuItem item = subAdd.getItem();
		item.setIcon(R.drawable.order_issue_setting);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Note text handed to the leave-message screen. It starts empty, is filled from the route
	 * details and is replaced by what that screen returns.
	 */
	private String mMessage = "";

	private void toAddLeaveMessage() {
		Intent intent = UiUtil.creationIntent(LeaveMessageActivity.class);
		// The type is sent as an Integer built from fromType, so it is always 1 or 2.
		intent.putExtra("type", Integer.valueOf(fromType(mType)));
		intent.putExtra("message", mMessage);
		intent.putExtra("orderId", mOrderId);
		startActivityForResult(intent, 8);
	}

	/**
	 * In order mode both sheet entries call orderCancelYse. In route mode the first entry cancels
	 * and reopens the route-publish screen (pos 2), and the second only cancels (pos 1).
	 */
	@OnClick(R.id.order_issue_cancel_order) public void onClick() {
		String order = mIsOrder ? "重新接单" : "重新下单";
		ActionSheetDialog.OnSheetItemClickListener one = new ActionSheetDialog.OnSheetItemClickListener() {
			@Override public void onClick(int which) {
				if (mIsOrder) {
					orderCancelYse();
				} else {
					orderCancel(2);
				}
			}
		};
		ActionSheetDialog.OnSheetItemClickListener two = new ActionSheetDialog.OnSheetItemClickListener() {
			@Override public void onClick(int which) {
				if (mIsOrder) {
					orderCancelYse();
				} else {
					orderCancel(1);
				}
			}
		};

		new ActionSheetDialog(this).builder().setTitle("取消太快了，乘客还没打开手机，在等一会吧").addSheetItem(order, ActionSheetDialog.SheetItemColor.black, one).addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.black, two).setCancelTextColor(UiUtil.getColors(R.color.font_text_color_black_44)).show();
	}

	/**
	 * 订单取消的时候调用
	 */
	private void orderCancelYse() {
		// Cancels a taken order. The screen closes only on success, so a failed request dismisses
		// the loader and leaves the screen open.
		HttpUtil.httpResponse(HttpUtil.create(BaseService.class).orderSucceedCancel(mOrderId, getDriverID(), "", getAPiToken(), fromType(mType)), new HttpResponse2() {
			@Override public void succeed(String data, boolean IsSuceed) {
				loadEnd();
				if (IsSuceed) {
					ToastUtil.showShort("订单取消成功");
					OrderIssueDoneActivity.this.finish();
				}
			}

			@Override public void defeated(String errMsg) {
				loadEnd();
			}

			@Override public void start() {
				loading("正在为您取消订单");
			}
		});
	}

	/**
	 * 路线取消的时候调用
	 */
	private void orderCancel(final int pos) {
		HttpUtil.httpResponse(HttpUtil.create(BaseService.class).orderCancel(getDriverID(), mOrderId, "", getAPiToken(), fromType(mType)), new HttpResponse2() {
			@Override public void succeed(String data, boolean IsSuceed) {
				loadEnd();
				if (IsSuceed) {
					// For pos 2, CityRouteActivity opens when fromType gives "1" (passenger types)
					// and CargoIssueRouteActivity opens otherwise, before this screen finishes.
					if (pos == 2) {
						if (fromType(mType).equals("1")) {
							startActivity(UiUtil.creationIntent(CityRouteActivity.class));
						} else {
							startActivity(UiUtil.creationIntent(CargoIssueRouteActivity.class));
						}
					}
					ToastUtil.showShort("订单取消成功");
					OrderIssueDoneActivity.this.finish();
				}
			}

			@Override public void defeated(String errMsg) {
				loadEnd();
			}

			@Override public void start() {
				loading("正在为您取消订单");
			}
		});
	}

	/**
	 * Formats a date as the day, the weekday in parentheses, and hour：minute with the minute
	 * padded to two digits. Example: Tuesday 3 March at 9:05, not today, gives "3月3日（周二）9：05".
	 * When the day of year matches today's, the date part becomes "今天". MONTH is zero-based, hence
	 * the +1.
	 */
	private void setTime(Date date) {
		final Calendar created = Calendar.getInstance();
		created.setTime(date);
		int createdDay = created.get(Calendar.DAY_OF_YEAR);
		final Calendar now = Calendar.getInstance();
		now.setTime(new Date());
		int currentDay = now.get(Calendar.DAY_OF_YEAR);
		String days;
		if (currentDay == createdDay) {
			days = "今天";
		} else {
			days = (created.get(Calendar.MONTH) + 1) + "月" + created.get(Calendar.DAY_OF_MONTH) + "日";
		}
		int hour = created.get(Calendar.HOUR_OF_DAY);
		int minute = created.get(Calendar.MINUTE);
		String time = "";
		if (minute < 10) {
			time = hour + "：" + "0" + minute;
		} else {
			time = hour + "：" + minute;
		}

		int dayOfWeek = created.get(Calendar.DAY_OF_WEEK);
		String week = null;
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
		switch (dayOfWeek) {
			case 1:
				week = "（周天）";
				break;
			case 2:
				week = "（周一）";
				break;
			case 3:
				week = "（周二）";
				break;
			case 4:
				week = "（周三）";
				break;
			case 5:
				week = "（周四）";
				break;
			case 6:
				week = "（周五）";
				break;
			case 7:
				week = "（周六）";
				break;
		}
		String s = days + week + time;
		mTime.setText(s);
	}

	private String mOrderInfo;

	private String mType = "";

	/**
	 * Reduces the six route and order types to two families: 1, 3 and 5 give "1", and 2, 4 and 6
	 * give "2". Any other string, including "", also gives "1". Example: "4" gives "2".
	 */
	private String fromType(String type) {
		String t = "1";
		if (type.equals("1") || type.equals("3") || type.equals("5")) {
			t = "1";
		} else if (type.equals("2") || type.equals("4") || type.equals("6")) {
			t = "2";
		}
		return t;
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 2 is the order-detail screen, and result 4 from it closes this screen as well.
		// Request 8 is the leave-message screen, and result 20 with data stores the new note.
		if (requestCode == 2 && resultCode == 4) {
			finish();
		} else if (requestCode == 8 && resultCode == 20 && data != null) {
			mMessage = data.getStringExtra("message");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When the activity is reused, the new intent's extras are applied again, so the list
		// setup and the route detail request rerun for the new values.
		ininIntent(intent);
		if (!mIsOrder) initHttp();
	}
}
