/*
 * Hosts the home screen, where a tab strip switches among three child fragments (express,
 * same-city and logistics orders) that share the container home_fl_order_user, with one shown at a
 * time. mType records the active tab, and RefreshData reloads that fragment and re-arms a
 * 90-second repeat through mHandler, which exists only between onStart and onStop. A banner of
 * three local images turns while the fragment is resumed and visible, a badge shows the driver's
 * route count, and the address label follows the location listener. The cargo tab adds a filter
 * bar whose popups and two result activities (request codes 7 and 9) feed sort, destination and
 * option values into CargoFragment.
 */
package com.valtetor.slzd.mvp.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.LocalImageHolderView;
import com.valtetor.slzd.base.BaseFragment;
import com.valtetor.slzd.bean.CacheCity;
import com.valtetor.slzd.bean.HomeBanner;
import com.valtetor.slzd.bean.LocationData;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.mvp.home.cargo.CargoFragment;
import com.valtetor.slzd.mvp.home.cargo.SoreMoreActivity;
import com.valtetor.slzd.mvp.home.express.ExpressFragment;
import com.valtetor.slzd.mvp.home.region.AreasActivity;
import com.valtetor.slzd.mvp.home.rrb.RrbFragment;
import com.valtetor.slzd.mvp.me.MyRouteActivity;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.Listener.OnLocationSucceedListener;
import com.valtetor.slzd.view.MyScrollView;
import com.valtetor.slzd.view.MySwipeRefreshLayout;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
	/**
	 * Root view kept across view recreations; onCreateView inflates it only once and reuses it
	 * afterwards.
	 */
	private View mView;
	@Bind(R.id.Home_ty_title)
	TabLayout mTitle;
	@Bind(R.id.home_route_tv_number)
	TextView mHomeRouteNumber;
	@Bind(R.id.convenientBanner)
	ConvenientBanner convenientBanner;
	@Bind(R.id.home_sv_scroll)
	MyScrollView mScroll;
	@Bind(R.id.home_fl_order_user)
	FrameLayout mUser;
	private CargoFragment mCargoFragment;
	/**
	 * Active tab: 0 express, 1 RrbFragment, 2 cargo. RefreshData dispatches on it, so the matching
	 * fragment must already exist.
	 */
	private int mType = 0;
	@Bind(R.id.home_dis_rout)
	RelativeLayout mHomeDisRout;
	@Bind(R.id.home_sort)
	FrameLayout mHomeSort;
	/**
	 * Cargo filter bar, inflated once in clickCargo and added back to mHomeSort each time that tab
	 * is chosen.
	 */
	private View mSortParcel;
	private List<HomeBanner.DataBean> mData;
	/**
	 * Also serves as the marker that setCargoData has wired the filter bar; null means it has not
	 * run yet.
	 */
	private LinearLayout mMSortSeekEndPoint;
	private TextView mMPointText;
	/**
	 * Destination chosen in AreasActivity, taken from the cityId and cityName extras of a
	 * request-7 result.
	 */
	private int mClickId;
	private String mClickName;
	private LinearLayout mCarType;
	private TextView CarTypeText;
	private ImageView CarTypeicon;
	private ExpressFragment mExpressFragment = null;
	private RrbFragment mRrbFragment = null;
	@Bind(R.id.home_refresh)
	MySwipeRefreshLayout mRefresh;
	private LinearLayout mCity;
	private TextView mCityText;
	private ImageView mCityIcon;
	private OnLocationSucceedListener mOnLocationSucceedListener;
	@Bind(R.id.home_tv_address_selection)
	TextView mAddressSelection;
	private LinearLayout mSortMore;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Fragment> fragments;
		// After a restore the child manager has already recreated these fragments, and picking
		// them up here keeps the click methods from adding second copies to the container.
		if (savedInstanceState != null && (fragments = getChildFragmentManager().getFragments()) != null) {
			for (int i = 0, size = fragments.size(); i < size; i++) {
				Object o = fragments.get(i);
				if (o instanceof CargoFragment) {
					mCargoFragment = (CargoFragment) o;
				}
				else if (o instanceof RrbFragment) {
					mRrbFragment = (RrbFragment) o;
				}
				else if (o instanceof ExpressFragment) {
					mExpressFragment = (ExpressFragment) o;
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first call inflates and wires everything. Later calls reuse the same root and only
		// bind the fields again, because onDestroyView unbinds them.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_home, container, false);
			ButterKnife.bind(this, mView);
			initView();
		}
		else {
			// The cached root may still sit in the previous container; removeAllViews on that
			// parent detaches it so it can be returned again.
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
			ButterKnife.bind(this, mView);
		}
		// Runs on every view creation because onDestroyView unregisters the listener installed
		// here.
		locationSetting();
		return mView;
	}

	/**
	 * 定位设置
	 */
	private void locationSetting() {
		LocationData locationData = LocationData.getLocationData();
		// Shows the district at once if a fix already exists; otherwise the listener below fills
		// it in later.
		if (locationData.isLocationSucceed()) {
			mAddressSelection.setText(locationData.getDistrict());
		}
		mOnLocationSucceedListener = new OnLocationSucceedListener() {
			@Override
			public void isLocationSucceed() {
				String district = locationData.getDistrict();
				// The label is null once ButterKnife has unbound the view, and an empty district
				// would blank the text, so both cases are skipped.
				if (mAddressSelection != null && !TextUtils.isEmpty(district)) {
					mAddressSelection.setText(district);
				}
			}

			@Override
			public void isLocationError(String msg) {
			}
		};
		locationData.setOnLocationSucceedListener(mOnLocationSucceedListener);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs each time a view is created, setting mType to 0 and making sure mExpressFragment
		// exists before onResume calls RefreshData.
		clickExpress();
	}

	@Override
	public void onResume() {
		// A hidden fragment still gets onResume; onHiddenChanged performs the same three steps
		// when it becomes visible.
		if (!isHidden()) {
			getRouteMessage();
			//更新订单信息
			RefreshData();
			//开启轮播
			convenientBanner.startTurning();
		}
		super.onResume();
	}


	/**
	 * 获取我的行程数量
	 */
	private void getRouteMessage() {
		// When getDriverID returns "0" no request is made and the badge stays as it was.
		if (!getDriverID().equals("0")) {
			HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
					.getMyRouteNumber(getDriverID(), getAPiToken()), new HttpResponse() {
				@Override
				public void succeed(String data, boolean b) {
					// Acts only when b is true and the badge is still bound; the count is read
					// from data.count in the response.
					if (b && mHomeDisRout != null) {
						try {
							JSONObject jsonObject = new JSONObject(data);
							JSONObject data1 = jsonObject.getJSONObject("data");
							int number = data1.getInt("count");
							// For example, a count of 3 shows the badge with the text "3", and a
							// count of 0 or less hides it.
							if (number > 0) {
								mHomeDisRout.setVisibility(View.VISIBLE);
								String text = number + "";
								mHomeRouteNumber.setText(text);
							}
							else {
								mHomeDisRout.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							// Malformed JSON is only printed, and the badge keeps its previous
							// state.
							e.printStackTrace();
						}
					}

				}

				@Override
				public void defeated(String errorMessage) {
				}
			});
		}
	}


	private void initView() {
		mScroll.setView(mUser);
		mScroll.setViewHideShow(mHomeSort);


		mRefresh.setColorSchemeColors(UiUtil.getColors(R.color.orange_btn_bg));
		mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner is turned off right after RefreshData is called, not on any
				// completion callback.
				if (mRefresh.isRefreshing()) {
					RefreshData();
					mRefresh.setRefreshing(false);
				}
			}
		});


		// The order of addTab defines positions 0, 1 and 2, which onTabSelected maps to
		// clickExpress, clickRrb and clickCargo.
		mTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
		mTitle.addTab(mTitle.newTab().setText("快递单"));
		mTitle.addTab(mTitle.newTab().setText("同城配送单"));
		mTitle.addTab(mTitle.newTab().setText("物流单"));

		mTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Hides every child fragment first so the click method leaves only one shown;
				// RefreshData then uses the mType that method just set.
				allFragment();
				switch (tab.getPosition()) {
					case 0: {
						clickExpress();
						break;
					}
					case 1: {
						clickRrb();
						break;
					}
					case 2: {
						clickCargo();
						break;
					}
				}
				RefreshData();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});


		// Gives every tab a 1 dp margin on each side.
		setIndicator(UiUtil.getContext(), mTitle, 1, 1);

		initBanner();
	}

	private void allFragment() {
		// Fragments not created yet are skipped. State loss is allowed, so a tab change after the
		// state is saved does not throw.
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		if (mCargoFragment != null) {
			fragmentTransaction.hide(mCargoFragment);
		}
		if (mRrbFragment != null) {
			fragmentTransaction.hide(mRrbFragment);
		}
		if (mExpressFragment != null) {
			fragmentTransaction.hide(mExpressFragment);
		}
		fragmentTransaction.commitAllowingStateLoss();
	}

	private void clickExpress() {
		mScroll.setMisTop(true);
		mType = 0;
		// Clears the cargo filter bar, which only the cargo tab places in mHomeSort.
		if ((ViewGroup) mHomeSort.getParent() != null) {
			mHomeSort.removeAllViews();
		}
		mScroll.fullScroll(ScrollView.FOCUS_UP);
		// Created and added on first selection; later selections only show it again.
		if (mExpressFragment == null) {
			mExpressFragment = new ExpressFragment();
			FragmentManager childFragmentManager = getChildFragmentManager();
			childFragmentManager.beginTransaction().add(R.id.home_fl_order_user, mExpressFragment).commit();
		}
		else {
			FragmentManager childFragmentManager = getChildFragmentManager();
			childFragmentManager.beginTransaction().show(mExpressFragment).commit();
		}
	}


	private void clickRrb() {
		mScroll.setMisTop(false);

		mType = 1;
		if ((ViewGroup) mHomeSort.getParent() != null) {
			mHomeSort.removeAllViews();
		}
		mScroll.fullScroll(ScrollView.FOCUS_UP);
		if (mRrbFragment == null) {
			mRrbFragment = new RrbFragment();
			FragmentManager childFragmentManager = getChildFragmentManager();
			childFragmentManager.beginTransaction().add(R.id.home_fl_order_user, mRrbFragment).commit();
		}
		else {
			FragmentManager childFragmentManager = getChildFragmentManager();
			childFragmentManager.beginTransaction().show(mRrbFragment).commit();
		}
	}

	public void RefreshData() {
		// Expects the fragment for mType to exist; each click method creates it in the same call
		// that sets the type.
		switch (mType) {
			case 0: {
				mExpressFragment.refreshData();
				break;
			}
			case 1: {
				mRrbFragment.refreshData();
				break;
			}
			case 2: {
				mCargoFragment.refreshData();
				break;
			}
		}
		// Restarts the periodic refresh. Any pending message is dropped and a new what=1 message
		// fires after 90 * 1000 = 90000 ms, which calls this method again, so each manual refresh
		// pushes the next automatic one back a full 90 s. When mHandler is null (after onStop), no
		// repeat is scheduled.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler.sendEmptyMessageDelayed(1, 90 * 1000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initBanner() {
		// The pages are the drawable ids from getBannerList, and each page is drawn by a
		// LocalImageHolderView using item_localimage.
		convenientBanner.setPages(new CBViewHolderCreator() {
			@Override
			public LocalImageHolderView createHolder(View view) {
				return new LocalImageHolderView(view);
			}

			@Override
			public int getLayoutId() {
				return R.layout.item_localimage;
			}
		}, getBannerList());
	}

	private List<Integer> getBannerList() {
		List<Integer> beans = new ArrayList<>();
		beans.add(R.drawable.home_img1);
		beans.add(R.drawable.home_img2);
		beans.add(R.drawable.home_img3);
		return beans;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the nine bound fields, which is why the callbacks check views for null and why
		// onCreateView binds again.
		ButterKnife.unbind(this);
		LocationData locationData = LocationData.getLocationData();
		// Removes the listener registered in locationSetting.
		locationData.unOnLocationSucceedListener(mOnLocationSucceedListener);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler;

	@Override
	public void onStart() {
		super.onStart();
		// Created fresh on each start, on the calling thread's looper. onStop nulls it and
		// RefreshData checks for null, so the 90-second loop runs only while the fragment is
		// started.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only what 1 is ever posted. RefreshData posts it, and handling it calls
				// RefreshData again, which forms the repeat.
				switch (msg.what) {
					case 1: {
						RefreshData();
						break;
					}
				}
			}
		};
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the banner and cancels the pending refresh before the handler is dropped.
		convenientBanner.stopTurning();
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Hiding and showing inside the parent do not pass through onResume, so the banner, badge
		// and data are handled here.
		if (hidden) {
			convenientBanner.stopTurning();
		}
		else {
			convenientBanner.startTurning();
			getRouteMessage();
			RefreshData();
		}
	}

	@OnClick({R.id.home_right_tv_call, R.id.home_dis_rout})
	public void onClick(View view) {
		// The generated binder wires both ids through a debouncing listener.
		switch (view.getId()) {
			case R.id.home_right_tv_call: {
				toCall();
				break;
			}
			case R.id.home_dis_rout: {
				toMyRoute();
				break;
			}
		}
	}

	private void toCall() {
		// The yes handler opens the dialer with the number filled in through ACTION_DIAL, which
		// does not place the call by itself. The no handler does nothing itself.
		ZaiHunAlertDialog alertDialog =
				new ZaiHunAlertDialog(getActivity()).setTitle("客服工作时间").setMsg("上午09：00-11：30\n下午13：10-18：00")
						.setNoText("取消")
						.setYesText("拨打")
						.setOnNoClick(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						})
						.setOnYesClick(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent dialIntent = new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel:" + "4000000000"));
								dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(dialIntent);
							}
						});
		alertDialog.show();
	}


	private void toMyRoute() {
		Intent intent = UiUtil.creationIntent(MyRouteActivity.class);
		startActivity(intent);
	}

	public void toAddressSelection() {
		Intent intent = UiUtil.creationIntent(AreasActivity.class);
		// Request code 7; onActivityResult acts on it only when the result code is 8.
		startActivityForResult(intent, 7);
	}

	//UI布局
	private void clickCargo() {
		// Drops whatever mHomeSort held before adding the filter bar, so the bar is never added
		// twice.
		if ((ViewGroup) mHomeSort.getParent() != null) {
			mHomeSort.removeAllViews();
		}
		if (mSortParcel == null) {
			// Inflated once and reused. Each visit resets it to INVISIBLE, which keeps its space
			// in the layout.
			mSortParcel = LinearLayout.inflate(UiUtil.getContext(), R.layout.sort_seek_parcel, null);
		}
		mSortParcel.setVisibility(View.INVISIBLE);
		mHomeSort.addView(mSortParcel);
		// Listeners are wired only on the first visit, because the same filter bar views persist.
		if (mMSortSeekEndPoint == null) {
			setCargoData();
		}
		mScroll.fullScroll(ScrollView.FOCUS_UP);
		// Set before the fragment is created, but both happen in this call, so RefreshData
		// afterwards finds a non-null mCargoFragment.
		mType = 2;
		if (mCargoFragment == null) {
			mCargoFragment = new CargoFragment();
			FragmentManager fragmentManager = getChildFragmentManager();
			fragmentManager.beginTransaction().add(R.id.home_fl_order_user, mCargoFragment).commitAllowingStateLoss();
		}
		else {
			FragmentManager fragmentManager = getChildFragmentManager();
			fragmentManager.beginTransaction().show(mCargoFragment).commitAllowingStateLoss();
		}
	}

	private void setCargoData() {
		// Finds the filter controls inside mSortParcel and wires them. The destination control
		// opens AreasActivity (request 7) and the more control opens SoreMoreActivity (request 9).
		// Car type and city each animate their arrow and open their popup.
		mMSortSeekEndPoint = (LinearLayout) mSortParcel.findViewById(R.id.sore_seek_ll_end_point);
		mMSortSeekEndPoint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toAddressSelection();
			}
		});
		mMPointText = (TextView) mSortParcel.findViewById(R.id.sore_seek_ll_end_point_text);
		mSortMore = (LinearLayout) mSortParcel.findViewById(R.id.sore_seek_ll_more);
		mSortMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toMore();
			}
		});

		mCarType = (LinearLayout) mSortParcel.findViewById(R.id.sore_seek_ll_car_type);
		CarTypeText = (TextView) mSortParcel.findViewById(R.id.sore_seek_tv_car_type_text);
		CarTypeicon = (ImageView) mSortParcel.findViewById(R.id.sore_seek_iv_car_type_icon);
		mCarType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The arrow animates up when the popup opens, and the popup's dismiss listener
				// plays the reverse animation.
				startAnimationUp(CarTypeicon);
				showPopupWindowCargo();
			}
		});


		mCity = (LinearLayout) mSortParcel.findViewById(R.id.sort_seek_parcel_ll_city);
		mCityText = (TextView) mSortParcel.findViewById(R.id.sort_seek_parcel_tv_city_text);
		mCityIcon = (ImageView) mSortParcel.findViewById(R.id.sort_seek_parcel_tv_city_icon);
		mCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startAnimationUp(mCityIcon);
				showCityPopupWindowCargo();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Destination result: the name and id come from the extras, and the id is -1 when absent.
		if (requestCode == 7 && resultCode == 8) {
			mClickName = data.getStringExtra("cityName");
			mClickId = data.getIntExtra("cityId", -1);
			CacheCity cacheCity = new CacheCity(mClickName, mClickId);
			// Only the cargo tab uses a destination, and its label is updated only if the filter
			// bar has been wired.
			if (mType == 2) {
				// The id is passed as text, so 42 becomes "42".
				mCargoFragment.setEndPointText(mClickName, mClickId + "");
				mCargoFragment.refreshData();
				if (mMSortSeekEndPoint != null) {
					mMPointText.setText(mClickName);
				}
			}
			mScroll.fullScroll(ScrollView.FOCUS_UP);
			// Recent destinations are cached under the key "address", newest first, at most six,
			// with duplicates detected by equals.
			List<CacheCity> dataList = CacheSPUtil.getDataList("address");
			if (dataList != null) {
				for (int i = 0, size = dataList.size(); i < size; i++) {
					CacheCity city = dataList.get(i);
					// Already cached: return without reordering or saving.
					if (city.equals(cacheCity)) {
						return;
					}
				}
				int size = dataList.size();
				// For a full list, the new city goes in front and only the first six are saved.
				// For example, cached A to F plus a new G gives G, A, B, C, D, E, and F is
				// dropped.
				if (size >= 6) {
					List<CacheCity> dataList1 = new ArrayList<>();
					dataList.add(0, cacheCity);
					for (int i = 0; i < 6; i++) {
						dataList1.add(dataList.get(i));
					}
					CacheSPUtil.putDataList("address", dataList1);
				}
				else {
					dataList.add(0, cacheCity);
					CacheSPUtil.putDataList("address", dataList);
				}
			}
			else {
				// No cached list yet, so a new one is started with this city.
				List<CacheCity> dataList1 = new ArrayList<>();
				dataList1.add(cacheCity);
				CacheSPUtil.putDataList("address", dataList1);
			}
		}
		else if (requestCode == 9) {
			// The options result from SoreMoreActivity is handled only with result code 0, and a
			// null intent is ignored.
			if (resultCode == 0) {
				if (data != null) {
					String mLoad = null, mTime = null, mElse = null;
					int intExtra = data.getIntExtra("Load", -1);
					// The load index is shifted up by one, except that 10 maps to "0". Index 2
					// gives "3", and a missing extra (-1) also gives "0".
					if (intExtra == 10) {
						mLoad = "0";
					}
					else {
						mLoad = (intExtra + 1) + "";
					}
					int time = data.getIntExtra("time", -1);
					// time and else stay null when their extra is absent (-1); otherwise they
					// become their decimal text.
					if (time != -1) {
						mTime = time + "";
					}
					int anElse = data.getIntExtra("else", -1);
					if (anElse != -1) {
						mElse = anElse + "";
					}
					// Scrolls up when any extra was present; the cargo fragment gets the values
					// and reloads either way.
					if (anElse != -1 || intExtra != -1 || time != -1) {
						mScroll.fullScroll(ScrollView.FOCUS_UP);
					}
					// In this class only the cargo filter bar launches request 9, and that bar
					// exists only after clickCargo has created mCargoFragment.
					mCargoFragment.setCargoData(mLoad, mTime, mElse);
					mCargoFragment.refreshData();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	TextView mSortRideSharingTvCityText;
	TextView mSortRideSharingTvCapacityText;
	TextView mSortRideSharingTvBournText;
	ImageView mSortRideSharingTvCityIcon;
	ImageView mSortRideSharingIvCapacityIcon;


	/**
	 * Uses reflection on TabLayout's private field slidingTabIndicator (support 28), so it depends on that internal field
	 * name. Each tab gets equal width plus the given dp margins. Reflection exceptions are only
	 * printed.
	 */
	public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
		Class<?> tabLayout = tabs.getClass();
		Field tabStrip = null;
		try {
			tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		tabStrip.setAccessible(true);
		LinearLayout llTab = null;
		try {
			llTab = (LinearLayout) tabStrip.get(tabs);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		// Margins arrive in dp and are converted to pixels once for all tabs.
		int left = UiUtil.dpi2px(leftDip);
		int right = UiUtil.dpi2px(rightDip);


		for (int i = 0; i < llTab.getChildCount(); i++) {
			View child = llTab.getChildAt(i);
			child.setPadding(0, 0, 0, 0);
			// A width of 0 with weight 1 makes LinearLayout share its space equally among the
			// children, and MATCH_PARENT keeps each tab at the full strip height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			params.leftMargin = left;
			params.rightMargin = right;
			child.setLayoutParams(params);
			child.invalidate();
		}
	}

	private void showCityPopupWindow() {
		View inflate = LinearLayout.inflate(UiUtil.getContext(), R.layout.sort_popupwindow_city, null);
		final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(mHomeSort);
		RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.sort_city_rg_group);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				if (R.id.sort_city_rb0 == checkedId) {
					setCheckedText(inflate, R.id.sort_city_rb0, mSortRideSharingTvCityText, false, "1");
					popupWindow.dismiss();
				}
				else if (R.id.sort_city_rb1 == checkedId) {
					setCheckedText(inflate, R.id.sort_city_rb1, mSortRideSharingTvCityText, false, "2");
					popupWindow.dismiss();
				}
				else if (R.id.sort_city_rba == checkedId) {
					setCheckedText(inflate, R.id.sort_city_rba, mSortRideSharingTvCityText, false, "2");
					popupWindow.dismiss();
				}
			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				startAnimationBelow(mSortRideSharingTvCityIcon);
			}
		});
	}

	private void showPopupWindow() {
		View inflate = LinearLayout.inflate(UiUtil.getContext(), R.layout.sort_popupwindow_capacity, null);
		final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(mHomeSort);
		RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.sort_capacity_rg_group);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				switch (checkedId) {
					case R.id.sort_capacity_rb0: {
						setCheckedText(inflate, R.id.sort_capacity_rb0, mSortRideSharingTvCapacityText, true, "1");
						popupWindow.dismiss();
						break;
					}
					case R.id.sort_capacity_rb1: {
						setCheckedText(inflate, R.id.sort_capacity_rb1, mSortRideSharingTvCapacityText, true, "1");
						popupWindow.dismiss();
						break;
					}
					case R.id.sort_capacity_rb2: {
						setCheckedText(inflate, R.id.sort_capacity_rb2, mSortRideSharingTvCapacityText, true, "2");
						popupWindow.dismiss();
						break;
					}
					case R.id.sort_capacity_rb3: {
						setCheckedText(inflate, R.id.sort_capacity_rb3, mSortRideSharingTvCapacityText, true, "3");
						popupWindow.dismiss();
						break;
					}
					case R.id.sort_capacity_rb4: {
						setCheckedText(inflate, R.id.sort_capacity_rb4, mSortRideSharingTvCapacityText, true, "4");
						popupWindow.dismiss();
						break;
					}
					case R.id.sort_capacity_rb5: {
						setCheckedText(inflate, R.id.sort_capacity_rb5, mSortRideSharingTvCapacityText, true, "5");
						popupWindow.dismiss();

						break;
					}
				}
			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				startAnimationBelow(mSortRideSharingIvCapacityIcon);
			}
		});
	}

	/**
	 * fillAfter keeps the animation's end state, so the icon stays that way until
	 * startAnimationBelow plays the opposite animation on it.
	 */
	public void startAnimationUp(View view) {
		Animation animation = AnimationUtils.loadAnimation(UiUtil.getContext(), R.anim.route_message_up);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	public void startAnimationBelow(View view) {
		Animation animation = AnimationUtils.loadAnimation(UiUtil.getContext(), R.anim.route_message_below);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	private void setCheckedText(View view, int rb1, TextView textView, boolean capacity, String value) {
		RadioButton radioButton = (RadioButton) view.findViewById(rb1);
		textView.setText(radioButton.getText());
		mScroll.fullScroll(ScrollView.FOCUS_UP);
	}

	/**
	 * Each label changes only if it is bound and the new text is non-empty; null or "" leaves the
	 * current text.
	 */
	public void setSortRideSharing(String cityText, String capacityText, String bournText) {
		if (mSortRideSharingTvCityText != null && !TextUtils.isEmpty(cityText)) {
			mSortRideSharingTvCityText.setText(cityText);
		}
		if (mSortRideSharingTvCapacityText != null && !TextUtils.isEmpty(capacityText)) {
			mSortRideSharingTvCapacityText.setText(capacityText);
		}
		if (mSortRideSharingTvBournText != null && !TextUtils.isEmpty(bournText)) {
			mSortRideSharingTvBournText.setText(bournText);
		}
	}

	public void setSortCargo(String city, String type) {
		// Same rule for the cargo filter labels, which exist only after setCargoData has run.
		if (!TextUtils.isEmpty(type) && CarTypeText != null) {
			CarTypeText.setText(type);
		}
		if (!TextUtils.isEmpty(city) && mCityText != null) {
			mCityText.setText(city);
		}
	}

	private void showPopupWindowCargo() {
		View inflate = LinearLayout.inflate(UiUtil.getContext(), R.layout.sort_popupwindow_car_type, null);
		// A focusable popup as wide as its parent, dropped below the filter container. The
		// background drawable together with outside touch lets a tap outside close it.
		final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(mHomeSort);
		RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.sort_car_type_rg_group);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				// Each button passes its index as the value, from rb0 as "0" through rb6 as "6",
				// with capacity true. For example, rb3 puts its label on CarTypeText and calls
				// setSortData(label, "3", null, null).
				switch (checkedId) {
					case R.id.sort_car_type_rb0: {
						setCheckedTextCargo(inflate, R.id.sort_car_type_rb0, CarTypeText, true, "0");
						popupWindow.dismiss();
						break;
					}
					case R.id.sort_car_type_rb1: {
						setCheckedTextCargo(inflate, R.id.sort_car_type_rb1, CarTypeText, true, "1");
						popupWindow.dismiss();
						break;
					}
					case R.id.sort_car_type_rb2: {
						setCheckedTextCargo(inflate, R.id.sort_car_type_rb2, CarTypeText, true, "2");
						popupWindow.dismiss();
						break;
					}
					case R.id.sort_car_type_rb3: {
						setCheckedTextCargo(inflate, R.id.sort_car_type_rb3, CarTypeText, true, "3");
						popupWindow.dismiss();
						break;
					}
					case R.id.sort_car_type_rb4: {
						setCheckedTextCargo(inflate, R.id.sort_car_type_rb4, CarTypeText, true, "4");
						popupWindow.dismiss();
						break;
					}
					case R.id.sort_car_type_rb5: {
						setCheckedTextCargo(inflate, R.id.sort_car_type_rb5, CarTypeText, true, "5");
						popupWindow.dismiss();
						break;
					}
					case R.id.sort_car_type_rb6: {
						setCheckedTextCargo(inflate, R.id.sort_car_type_rb6, CarTypeText, true, "6");
						popupWindow.dismiss();
						break;
					}

				}
			}
		});
		// Whether the popup closes on a choice or on an outside tap, the arrow plays the reverse
		// animation.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				startAnimationBelow(CarTypeicon);
			}
		});
	}

	public void toMore() {
		Intent intent = UiUtil.creationIntent(SoreMoreActivity.class);
		// Request code 9, handled in onActivityResult when the result code is 0.
		startActivityForResult(intent, 9);
	}

	private void setCheckedTextCargo(View view, int rb1, TextView textView, boolean capacity, String value) {
		RadioButton radioButton = (RadioButton) view.findViewById(rb1);
		textView.setText(radioButton.getText());
		// capacity selects which pair of setSortData arguments gets the label and value, and the
		// other pair is null.
		if (capacity) {
			mCargoFragment.setSortData(radioButton.getText().toString(), value, null, null);
		}
		else {
			mCargoFragment.setSortData(null, null, radioButton.getText().toString(), value);
		}
		// Scrolls back to the top after every filter change.
		mScroll.fullScroll(ScrollView.FOCUS_UP);
	}


	private void showCityPopupWindowCargo() {
		View inflate = LinearLayout.inflate(UiUtil.getContext(), R.layout.sort_popupwindow_city_cargo, null);
		final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(mHomeSort);
		RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.sort_city_cargo_rg_group);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				// City options map rb0, rb1 and rb2 to "1", "2" and "3", and rba to "0", and are
				// sent as the second pair (capacity false). For example, rba calls
				// setSortData(null, null, label, "0").
				if (R.id.sort_city_cargo_rb0 == checkedId) {
					setCheckedTextCargo(inflate, R.id.sort_city_cargo_rb0, mCityText, false, "1");
					popupWindow.dismiss();
				}
				else if (R.id.sort_city_cargo_rb1 == checkedId) {
					setCheckedTextCargo(inflate, R.id.sort_city_cargo_rb1, mCityText, false, "2");
					popupWindow.dismiss();
				}
				else if (R.id.sort_city_cargo_rb2 == checkedId) {
					setCheckedTextCargo(inflate, R.id.sort_city_cargo_rb2, mCityText, false, "3");
					popupWindow.dismiss();
				}
				else if (R.id.sort_city_cargo_rba == checkedId) {
					setCheckedTextCargo(inflate, R.id.sort_city_cargo_rba, mCityText, false, "0");
					popupWindow.dismiss();
				}
			}
		});
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// The city arrow plays the reverse animation on any dismissal.
				startAnimationBelow(mCityIcon);
			}
		});
	}





}
