/*
 * Shows a driver's price rules per vehicle type, using a six-page pager of vehicle fragments, a
 * fetched price table, and text views that follow the selected page. onCreate binds the views,
 * sets up the header and pager adapter, then starts the request. Its success callback parses the
 * JSON into mData and fills in the price for the current page. A page-change listener then
 * refreshes both the prices from mData and the fixed capacity texts, while the left and right
 * arrows step the pager one page within 0..5. mData is the state shared between the network
 * callback and the paging code.
 */
package com.valtetor.slzd.mvp.home.cargo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.PriceDiscipline;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.ArrayList;
import java.util.List;

public class PriceDisciplineActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.price_discepline_vp_car_type)
    ViewPager mCarType;
    @Bind(R.id.price_discepline_tv_load)
    TextView mLoad;
    @Bind(R.id.price_discepline_tv_bulk)
    TextView mBulk;
    @Bind(R.id.price_discepline_tv_volume)
    TextView mVolume;
    @Bind(R.id.price_discepline_tv_base_price)
    TextView mBasePrice;
    @Bind(R.id.price_discepline_tv_surpassprice)
    TextView mSurpassprice;

    /**
     * Stays null until the fetch succeeds with isStart true; setPrice checks it and shows a toast
     * instead of prices while it is null.
     */
    private PriceDiscipline.DataBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_discipline);
        // Binding must come before initView and initHttp, because both touch the bound views.
        ButterKnife.bind(this);
        initView();
        initHttp();
    }

    private void initHttp() {
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class)
                        .getPriceDiscipline(getAPiToken(), getDriverID())
                , new HttpResponse2() {

                    @Override
                    public void start() {
                        loading("正在获取价格");
                    }

                    @Override
                    public void succeed(String json, boolean isStart) {
                        loadEnd();
                        // Parsing and display happen only when isStart is true; otherwise the
                        // callback only clears the loading indicator.
                        if (isStart) {
                            PriceDiscipline priceDiscipline = GsonUtil.Json2bean(json, PriceDiscipline.class);
                            mData = priceDiscipline.getData();
                            // Reads the page the user is on when the reply arrives, so a page
                            // changed during loading still gets its own prices.
                            int currentItem = mCarType.getCurrentItem();
                            setPrice(currentItem);
                        }
                    }

                    @Override
                    public void defeated(String message) {
                        loadEnd();
                    }
                });
        // The listener reacts only to later page changes, so the capacity texts below are set only
        // when the user moves to another page.
        mCarType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPrice(position);
                // Capacity texts are constant per page and keyed by the same 0..5 index as the
                // fragment list; an index outside that range leaves the texts unchanged.
                switch (position) {
                    //小面包车
                    case 0:
                        setLoadBulkVolume("500公斤", "1.8*1.3*1.1米", "2.6方");
                        break;
                    //中面包车
                    case 1:
                        setLoadBulkVolume("1吨", "2.7*1.4*1.2米", "4.5方");
                        break;
                    //依维柯
                    case 2:
                        setLoadBulkVolume("1吨", "2.7*1.8*1.7米", "8.3方");
                        break;
                    //中货车
                    case 3:
                        setLoadBulkVolume("1.8吨", "4.2*1.8*1.8米", "13.6方");
                        break;
                    //小平板
                    case 4:
                        setLoadBulkVolume("1.5吨", "2.7*1.6*1.7米", "7.3方");
                        break;
                    //大货车
                    case 5:
                        setLoadBulkVolume("7吨", "7.6*2.3*2.5米", "43.7方");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds two strings for the page, each as amount + 元/ + distance + 公里, from the getter pair
     * that the case selects. For example, a base price of 30 over 5 gives 30元/5公里. Positions
     * outside 0..5 change nothing.
     */
    private void setPrice(int position) {
        if (mData == null) {
            ToastUtil.showShort("数据未加载出来");
            return;
        }
        switch (position) {
            //小面包车
            case 0:
                setBasePriceAndSurpassPrice(mData.getXmb_base_price()+ "元/"+mData.getXmb_base_distance()+"公里",
                        mData.getXmb_over_distance_price()+ "元/"+mData.getXmb_over_distance()+"公里");
                break;
            //中面包车
            case 1:
                setBasePriceAndSurpassPrice(mData.getDmb_base_price()+ "元/"+mData.getDmb_base_distance()+"公里",
                        mData.getDmb_over_distance_price()+ "元/"+mData.getDmb_over_distance()+"公里");
                break;
            //依维柯
            case 2:
                setBasePriceAndSurpassPrice(mData.getZxhc_base_price()+ "元/"+mData.getZxhc_base_distance()+"公里",
                        mData.getZxhc_over_distance_price()+ "元/"+mData.getZxhc_over_distance()+"公里");
                break;
            //中货车
            case 3:
                setBasePriceAndSurpassPrice(mData.getZpbc_base_price()+ "元/"+mData.getZpbc_base_distance()+"公里",
                        mData.getZpbc_over_distance_price()+ "元/"+mData.getZpbc_over_distance()+"公里");
                break;
            //小平板
            case 4:
                setBasePriceAndSurpassPrice(mData.getXpbc_base_price()+ "元/"+mData.getXpbc_base_distance()+"公里",
                        mData.getXpbc_over_distance_price()+ "元/"+mData.getXpbc_over_distance()+"公里");
                break;
            //大货车
            case 5:
                setBasePriceAndSurpassPrice(mData.getSjc_base_price()+ "元/"+mData.getSjc_base_distance()+"公里",
                        mData.getSjc_over_distance_price()+ "元/"+mData.getSjc_over_distance()+"公里");
                break;
        }
    }

    /**
     * Writes the two price strings; its only caller is setPrice, after the mData check.
     */
    private void setBasePriceAndSurpassPrice(String basePrice, String surpassPrice) {
        mBasePrice.setText(basePrice);
        mSurpassprice.setText(surpassPrice);
    }

    private void setLoadBulkVolume(String load, String bulk, String volume) {
        mLoad.setText(load);
        mBulk.setText(bulk);
        mVolume.setText(volume);
    }

    /**
     * The header's left button closes the screen and its right button is hidden; the pager adapter
     * gets the six fragments built below.
     */
    private void initView() {
        mHead.setTitleText("计价规则");
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHead.hideRight(true);
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mCarType.setAdapter(new PriceDisciplineAdapter(getSupportFragmentManager(), getFragments()));
    }

    /**
     * The order of this list fixes the page index used by setPrice, onPageSelected and the arrows'
     * 0 and 5 limits; adding or moving a fragment means updating all three.
     */
    private List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(new CarPriceDisceplineFragment("小面包车", R.drawable.car1));
        list.add(new CarPriceDisceplineFragment("中面包车", R.drawable.car2));
        list.add(new CarPriceDisceplineFragment("依维柯", R.drawable.car3));
        list.add(new CarPriceDisceplineFragment("中货车", R.drawable.car4));
        list.add(new CarPriceDisceplineFragment("小型平板", R.drawable.car5));
        list.add(new CarPriceDisceplineFragment("大货车", R.drawable.car6));
        return list;

    }


    /**
     * One handler serves three views: each arrow moves one page and stops at the ends, while a
     * base-price click does nothing.
     */
    @OnClick({R.id.price_discepline_tv_left, R.id.price_discepline_tv_right,R.id.price_discepline_tv_base_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //左
            case R.id.price_discepline_tv_left:
                int leftItem = mCarType.getCurrentItem();
                if (leftItem == 0) return;
                // Setting the item triggers onPageSelected, so prices and capacity texts update
                // through the listener rather than here; for example, from page 3 the left arrow
                // goes to page 2.
                mCarType.setCurrentItem(--leftItem);
                break;
            //右
            case R.id.price_discepline_tv_right:
                int rightItem = mCarType.getCurrentItem();
                // 5 is the last index of the six-page list, so the right arrow stops on the final
                // page.
                if (rightItem == 5) return;
                mCarType.setCurrentItem(++rightItem);
                break;

            case R.id.price_discepline_tv_base_price:
                break;

        }
    }

    /**
     * Serves fragments straight from the list it was given; the pager asks by position and count,
     * so the list must not change while it is attached.
     */
    public class PriceDisciplineAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragments;

        public PriceDisciplineAdapter(FragmentManager fm, List<Fragment> fragment) {
            super(fm);
            this.mFragments = fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
