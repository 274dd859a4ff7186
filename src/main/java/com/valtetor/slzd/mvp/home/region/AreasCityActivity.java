/*
 * Shows the cities under a region passed in by the caller, plus recently chosen cities, and
 * returns the user's pick to the caller. onCreate reads the region name and id from the launching
 * intent, requests that region's cities from the server into a grid, and fills the history rows
 * from the list stored under the key "address". onResume refreshes those rows again. Grid items,
 * history slots and the all-areas view all end in clickDone, which reads the shared fields
 * mClickCityName and mClickCityId, so every handler sets them before calling it. The result goes
 * back with result code 8, and the activity then finishes.
 */
package com.valtetor.slzd.mvp.home.region;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.AreasCityAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.AreasCity;
import com.valtetor.slzd.bean.CacheCity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：城市
 */
public class AreasCityActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.areas_province_city)
    TextView mProvinceCity;
    @Bind(R.id.arrea_province_cityS)
    GridView mProvinceCityS;
    @Bind(R.id.areas_history_tx_address)
    TextView mAreasHistoryTxAddress;
    @Bind(R.id.areas_history_tx_address1)
    TextView mAreasHistoryTxAddress1;
    @Bind(R.id.areas_history_tx_address2)
    TextView mAreasHistoryTxAddress2;
    @Bind(R.id.areas_history_ll_line1)
    LinearLayout mAreasHistoryLlLine1;
    @Bind(R.id.areas_history_tx_address3)
    TextView mAreasHistoryTxAddress3;
    @Bind(R.id.areas_history_tx_address4)
    TextView mAreasHistoryTxAddress4;
    @Bind(R.id.areas_history_tx_address5)
    TextView mAreasHistoryTxAddress5;
    @Bind(R.id.areas_history_ll_line2)
    LinearLayout mAreasHistoryLlLine2;
    @Bind(R.id.areas_history_ll_all)
    LinearLayout mAreasHistoryLlAll;
    @Bind(R.id.areas_tv_all)
    TextView mAreasTvAll;
    @Bind(R.id.head_history_empty)
    TextView mHeadHistoryEmpty;

    /**
     * Holds the current selection. initView seeds it with the incoming region, each grid or
     * history click overwrites it, and clickDone reads it.
     */
    private String mClickCityName;
    /**
     * Is -1 when the intent has no cityId extra, and this same value is the id sent in the city
     * request.
     */
    private int mClickCityId;
    /**
     * Holds the cities from the server response, indexed by grid position. It stays null until a
     * successful response sets it, which is also when the grid first gets an adapter and so items
     * to click.
     */
    private List<AreasCity.DataBean> mCityDatas;
    /**
     * Holds the history that setHistoryData loads. The listeners index into it when clicked, so
     * they read whichever list was loaded last.
     */
    private List<CacheCity> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areas_province);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
        // onResume calls this again, so on first start the history is filled twice.
        setHistoryData();
    }

    /**
     * 设置历史数据
     */
    private void setHistoryData() {
        // The size of the cached list decides how many rows and slots are shown.
        mDataList = CacheSPUtil.getDataList("address");
        if (mDataList.size() != 0) {
            // y is the count in the last row, with 0 meaning that row is full, and x is the row
            // count. For 5 entries, y = 5 % 3 = 2 and x = ceil(5 / 3.0) = 2, so the second row
            // shows entries 3 and 4.
            int y = mDataList.size() % 3;
            int x = (int) Math.ceil(mDataList.size() / 3.0);
            // Only one or two rows are handled. With more than six entries, x is 3 or more and
            // neither branch runs.
            if (x == 1) {
                oneHistoryLine(y);
            } else if (x == 2) {
                twoHistoryLine(y);
            }
        } else {
            // With no history the whole block is hidden. The individual slots keep whatever
            // visibility they had before.
            mAreasHistoryLlAll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored list each time the activity comes to the foreground, including right
        // after onCreate.
        setHistoryData();
    }

    /**
     * 设置两行历史数据
     *
     * @param y 数量
     */
    private void twoHistoryLine(int y) {
        // Fills the first row completely with entries 0 to 2, because a second row only exists
        // when the first one is full.
        oneHistoryLine(0);
        mAreasHistoryLlLine2.setVisibility(View.VISIBLE);
        // Uses the same remainder rule as the first row: 1 shows entry 3, 2 shows entries 3 and 4,
        // and 0 shows entries 3 to 5.
        switch (y) {
            case 1:
                CacheCity cacheCity1 = mDataList.get(3);
                mAreasHistoryTxAddress3.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress3.setText(cacheCity1.getCityName());
                break;
            case 2:
                CacheCity cacheCity2 = mDataList.get(3);
                CacheCity cacheCity3 = mDataList.get(4);
                mAreasHistoryTxAddress3.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress4.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress3.setText(cacheCity2.getCityName());
                mAreasHistoryTxAddress4.setText(cacheCity3.getCityName());
                break;
            case 0:
                CacheCity cacheCity4 = mDataList.get(3);
                CacheCity cacheCity5 = mDataList.get(4);
                CacheCity cacheCity6 = mDataList.get(5);
                mAreasHistoryTxAddress3.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress4.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress5.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress3.setText(cacheCity4.getCityName());
                mAreasHistoryTxAddress4.setText(cacheCity5.getCityName());
                mAreasHistoryTxAddress5.setText(cacheCity6.getCityName());
                break;
        }
        //历史记录点击事件
        mAreasHistoryTxAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each slot's listener reads its fixed index of mDataList at click time, just as
                // the copies in initView do. Setting it again here simply replaces the earlier
                // listener.
                CacheCity cacheCity = mDataList.get(0);
                mClickCityName = cacheCity.getCityName();
                mClickCityId = cacheCity.getCityId();
                clickDone();
            }
        });
        mAreasHistoryTxAddress1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(1);
                mClickCityName = cacheCity.getCityName();
                mClickCityId = cacheCity.getCityId();
                clickDone();
            }
        });
        mAreasHistoryTxAddress2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(2);
                mClickCityName = cacheCity.getCityName();
                mClickCityId = cacheCity.getCityId();
                clickDone();
            }
        });
        mAreasHistoryTxAddress3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(3);
                mClickCityName = cacheCity.getCityName();
                mClickCityId = cacheCity.getCityId();
                clickDone();
            }
        });
        mAreasHistoryTxAddress4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(4);
                mClickCityName = cacheCity.getCityName();
                mClickCityId = cacheCity.getCityId();
                clickDone();
            }
        });
        mAreasHistoryTxAddress5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(5);
                mClickCityName = cacheCity.getCityName();
                mClickCityId = cacheCity.getCityId();
                clickDone();
            }
        });
        //清空历史记录点击事件
        mHeadHistoryEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the listener from initView, which clears at once, this replacement asks
                // for confirmation first. Clearing is therefore confirmed only after two history
                // rows have been shown in this activity.
                new ZaiHunAlertDialog(AreasCityActivity.this)
                        .setMsg("您确定删除历史记录")
                        .setTitle("提示")
                        .setOnNoClick(new View.OnClickListener() {
                            // The No handler leaves the history untouched.
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setOnYesClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Saving an empty list makes the following setHistoryData take its
                                // empty branch and hide the history block.
                                CacheSPUtil.putDataList("address", new ArrayList<CacheCity>());
                                setHistoryData();
                            }
                        })
                        .setYesText("确定")
                        .show();
            }
        });

    }

    /**
     * 设置一行历史数据
     *
     * @param y 数量
     */
    private void oneHistoryLine(int y) {
        // This method only ever makes views visible and never hides a slot. Fewer entries are
        // reflected only when the list is empty and the whole block is hidden.
        mAreasHistoryLlAll.setVisibility(View.VISIBLE);
        mAreasHistoryLlLine1.setVisibility(View.VISIBLE);
        // y is the remainder from setHistoryData, so 0 here means three entries, not none. For 2
        // entries, y = 2, and slots 0 and 1 show entries 0 and 1.
        switch (y) {
            case 1:
                CacheCity cacheCity1 = mDataList.get(0);
                mAreasHistoryTxAddress.setText(cacheCity1.getCityName());
                mAreasHistoryTxAddress.setVisibility(View.VISIBLE);
                break;
            case 2:
                CacheCity cacheCity2 = mDataList.get(1);
                CacheCity cacheCity3 = mDataList.get(0);
                mAreasHistoryTxAddress.setText(cacheCity3.getCityName());
                mAreasHistoryTxAddress1.setText(cacheCity2.getCityName());
                mAreasHistoryTxAddress.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress1.setVisibility(View.VISIBLE);
                break;
            case 0:
                CacheCity cacheCity4 = mDataList.get(0);
                CacheCity cacheCity5 = mDataList.get(1);
                CacheCity cacheCity6 = mDataList.get(2);
                mAreasHistoryTxAddress.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress1.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress2.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress.setText(cacheCity4.getCityName());
                mAreasHistoryTxAddress1.setText(cacheCity5.getCityName());
                mAreasHistoryTxAddress2.setText(cacheCity6.getCityName());
                break;
        }
    }

    private void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            mClickCityName = intent.getStringExtra("cityName");
            // When the extra is absent, -1 is used, and initHttp then sends it as the region id.
            mClickCityId = intent.getIntExtra("cityId", -1);
            mProvinceCity.setText(mClickCityName);
            // The request reads mClickCityId, so it must follow the assignment above.
            initHttp();
        } else {
            finish();
        }
        /**
         * 头事件
         */
        mHeadView.setTitleText("目的地");
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.hideRight(true);
        // The back arrow finishes without setting a result.
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProvinceCityS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same mCityDatas list that the adapter was built from,
                // so the grid cell and the list entry match.
                AreasCity.DataBean dataBean = mCityDatas.get(position);
                mClickCityId = dataBean.getArea_id();
                mClickCityName = dataBean.getArea_name();
                clickDone();
            }
        });
        //历史记录点击事件
        mAreasHistoryTxAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slots map to list indexes 0 to 5 in order, row by row. Index 0 is the first slot
                // of the first row.
                CacheCity cacheCity = mDataList.get(0);
                mClickCityName = cacheCity.getCityName();
                mClickCityId = cacheCity.getCityId();
                clickDone();
            }
        });
        mAreasHistoryTxAddress1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(1);
                mClickCityName = cacheCity.getCityName();
                mClickCityId = cacheCity.getCityId();
                clickDone();
            }
        });
        mAreasHistoryTxAddress2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(2);
                mClickCityName = cacheCity.getCityName();
                mClickCityId = cacheCity.getCityId();
                clickDone();
            }
        });
        mAreasHistoryTxAddress3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(3);
                mClickCityName = cacheCity.getCityName();
                mClickCityId = cacheCity.getCityId();
                clickDone();
            }
        });
        mAreasHistoryTxAddress4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(4);
                mClickCityName = cacheCity.getCityName();
                mClickCityId = cacheCity.getCityId();
                clickDone();
            }
        });
        mAreasHistoryTxAddress5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(5);
                mClickCityName = cacheCity.getCityName();
                mClickCityId = cacheCity.getCityId();
                clickDone();
            }
        });
        //清空历史记录点击事件
        mHeadHistoryEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears without confirmation. twoHistoryLine later swaps this listener for one
                // that asks first.
                CacheSPUtil.putDataList("address", new ArrayList<CacheCity>());
                setHistoryData();
            }
        });
    }

    private void initHttp() {
        // The region id from the intent selects which cities are fetched. start shows a loading
        // indicator, and both succeed and defeated dismiss it.
        HttpUtil.httpResponse(HttpUtil.create(BaseService.class).getAreasCity(mClickCityId), new HttpResponse2() {
            @Override
            public void start() {
                loading("城市正在加载");
            }

            @Override
            public void succeed(String s, boolean code) {
                loadEnd();
                // When code is false, the grid gets no adapter and mCityDatas stays null, so no
                // cities are shown.
                if (code) {
                    AreasCity areasCity = GsonUtil.Json2bean(s, AreasCity.class);
                    // The adapter and the item click listener share this list, which keeps grid
                    // positions and list indexes aligned.
                    mCityDatas = areasCity.getData();
                    AreasCityAdapter adapter = new AreasCityAdapter(mCityDatas);
                    mProvinceCityS.setAdapter(adapter);
                }
            }

            @Override
            public void defeated(String r) {
                loadEnd();
            }
        });
    }

    /**
     * Choosing all returns the selection as it stands. Every other click finishes the activity, so
     * this is the region name and id that came in with the intent.
     */
    @OnClick(R.id.areas_tv_all)
    public void onClick() {
        clickDone();
    }

    private void clickDone() {
        Intent intent = new Intent();
        intent.putExtra("cityId", mClickCityId);
        intent.putExtra("cityName", mClickCityName);
        // The caller receives result code 8 together with the cityId and cityName extras.
        // Finishing right after this delivers them.
        setResult(8, intent);
        finish();
    }
}
