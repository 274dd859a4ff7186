/*
 * Lets the user pick a destination within a province, whose id and name arrive as the "cityId" and
 * "cityName" extras. The province's cities are fetched from the server into a grid, and up to six
 * recent picks are read from the "address" cache into two rows of three. A history tap, a tap on
 * mAreasTvAll, or a result from AreasCityActivity ends the screen through clickDone with result
 * code 8 and the chosen id and name. A grid tap does not finish the screen; it opens
 * AreasCityActivity with request code 7 and waits for its result. mDataList holds the history
 * shared by the layout code and the click handlers.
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
 * 选择目的地
 */
public class AreasProvinceActivity extends BaseActivity {

    @Bind(R.id.htv_headView)
    HeadTitleView mHeadView;
    @Bind(R.id.areas_province_city)
    TextView mProvinceCityName;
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
     * mProvinceName and mMProvinceId hold the selection that clickDone returns. They start as the
     * intent's province and are overwritten by grid taps, history taps and sub-screen results.
     */
    private String mProvinceName;
    private int mMProvinceId;
    /**
     * Stays null until the city request succeeds. Until then the grid has no adapter, so no item
     * click can read it.
     */
    private List<AreasCity.DataBean> mCityDatas;
    private List<CacheCity> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areas_province);
        ButterKnife.bind(this);
        initView();
        // Runs here and again in onResume, so on first launch the history is laid out twice.
        setHistoryData();
    }

    /**
     * Reloads the list from the cache each call, so the click handlers always index the copy that
     * was last laid out.
     */
    private void setHistoryData() {  //设置历史数据
        mDataList = CacheSPUtil.getDataList("address");
        if (mDataList.size() != 0) {
            // The row count is ceil(size / 3) and the remainder picks how many cells the last row
            // fills. For example, 5 entries give yushu 2 and lineNumber 2: three cells in row one
            // and two in row two. 3 entries give yushu 0 and lineNumber 1: one full row.
            int yushu = mDataList.size() % 3;
            int lineNumber = (int) Math.ceil(mDataList.size() / 3.0);
            // A list longer than six gives three or more rows, which matches neither branch, so
            // the views keep whatever state they had before.
            if (lineNumber == 1) {  //一行布局
                oneHistoryLine(yushu);
            } else if (lineNumber == 2) { //两行布局
                twoHistoryLine(yushu);
            }
        } else { //无历史数据
            mAreasHistoryLlAll.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the cache each time the screen returns to the front, for example after the
        // sub-screen closes without a result.
        setHistoryData();
    }

    /**
     * Reuses oneHistoryLine(0) to fill row one with indices 0 to 2 and reset row two's cells to
     * GONE. It then shows row two and reveals only the cells that exist. Here yushu 0 means six
     * entries, so indices 3 to 5 are shown.
     */
    private void twoHistoryLine(int yushu) {
        oneHistoryLine(0);
        mAreasHistoryLlLine2.setVisibility(View.VISIBLE);
        switch (yushu) {
            case 2:
                CacheCity cacheCity3 = mDataList.get(3);
                CacheCity cacheCity4 = mDataList.get(4);
                mAreasHistoryTxAddress3.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress4.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress3.setText(cacheCity3.getCityName());
                mAreasHistoryTxAddress4.setText(cacheCity4.getCityName());
                break;
            case 1:
                CacheCity cacheCity3_1 = mDataList.get(3);
                mAreasHistoryTxAddress3.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress3.setText(cacheCity3_1.getCityName());
                break;
            case 0:
                CacheCity cacheCity0 = mDataList.get(3);
                CacheCity cacheCity1 = mDataList.get(4);
                CacheCity cacheCity2 = mDataList.get(5);
                mAreasHistoryTxAddress3.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress4.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress5.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress3.setText(cacheCity0.getCityName());
                mAreasHistoryTxAddress4.setText(cacheCity1.getCityName());
                mAreasHistoryTxAddress5.setText(cacheCity2.getCityName());
                break;
        }
    }

    /**
     * Resets everything except the first cell to GONE before revealing cells, so a shorter list
     * after a refresh hides cells left over from a longer one. The first cell is made visible in
     * every case because any non-empty list has index 0.
     */
    private void oneHistoryLine(int yushu) {
        mAreasHistoryLlAll.setVisibility(View.VISIBLE);
        mAreasHistoryLlLine1.setVisibility(View.VISIBLE);
        mAreasHistoryTxAddress1.setVisibility(View.GONE);
        mAreasHistoryTxAddress2.setVisibility(View.GONE);
        mAreasHistoryLlLine2.setVisibility(View.GONE);
        mAreasHistoryTxAddress3.setVisibility(View.GONE);
        mAreasHistoryTxAddress4.setVisibility(View.GONE);
        mAreasHistoryTxAddress5.setVisibility(View.GONE);
        // yushu 0 with one row means exactly three entries, so all three cells are filled.
        switch (yushu) {
            case 2:
                CacheCity cacheCity1 = mDataList.get(1);
                CacheCity cacheCity0 = mDataList.get(0);
                mAreasHistoryTxAddress.setText(cacheCity0.getCityName());
                mAreasHistoryTxAddress1.setText(cacheCity1.getCityName());
                mAreasHistoryTxAddress.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress1.setVisibility(View.VISIBLE);
                break;
            case 1:
                CacheCity cacheCity0_1 = mDataList.get(0);
                mAreasHistoryTxAddress.setText(cacheCity0_1.getCityName());
                mAreasHistoryTxAddress.setVisibility(View.VISIBLE);
                break;
            case 0:
                CacheCity cacheCity0_2 = mDataList.get(0);
                CacheCity cacheCity1_1 = mDataList.get(1);
                CacheCity cacheCity2 = mDataList.get(2);
                mAreasHistoryTxAddress.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress1.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress2.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress.setText(cacheCity0_2.getCityName());
                mAreasHistoryTxAddress1.setText(cacheCity1_1.getCityName());
                mAreasHistoryTxAddress2.setText(cacheCity2.getCityName());
                break;
        }
    }


    private void initView() {
        // The incoming province is read only here. A missing "cityId" becomes -1, and that value
        // is still sent to the server request.
        Intent intent = getIntent();
        if (intent != null) {
            mProvinceName = intent.getStringExtra("cityName");
            mMProvinceId = intent.getIntExtra("cityId", -1);
            mProvinceCityName.setText(mProvinceName);
            initHttp();
        } else {
            finish();
        }
        mHeadView.setTitleText("目的地");
        mHeadView.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHeadView.hideRight(true);
        // Leaves without calling setResult, so the caller receives no result code 8.
        mHeadView.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProvinceCityS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Besides opening AreasCityActivity, this overwrites the two selection fields. A
                // later tap on mAreasTvAll then returns this grid item instead of the intent's
                // province.
                AreasCity.DataBean dataBean = mCityDatas.get(position);
                mMProvinceId = dataBean.getArea_id();
                mProvinceName = dataBean.getArea_name();
                Intent intent = new Intent(mContext, AreasCityActivity.class);
                intent.putExtra("cityId", mMProvinceId);
                intent.putExtra("cityName", mProvinceName);
                startActivityForResult(intent, 7);

            }
        });
        //历史记录1
        mAreasHistoryTxAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each history cell reads a fixed index. The layout code keeps a cell visible only
                // when that index exists in mDataList, so these reads stay in range.
                CacheCity cacheCity = mDataList.get(0);
                mProvinceName = cacheCity.getCityName();
                mMProvinceId = cacheCity.getCityId();
                clickDone();
            }
        });
        mAreasHistoryTxAddress1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(1);
                mProvinceName = cacheCity.getCityName();
                mMProvinceId = cacheCity.getCityId();
                clickDone();
            }
        });

        mAreasHistoryTxAddress2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(2);
                mProvinceName = cacheCity.getCityName();
                mMProvinceId = cacheCity.getCityId();
                clickDone();
            }
        });

        mAreasHistoryTxAddress3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(3);
                mProvinceName = cacheCity.getCityName();
                mMProvinceId = cacheCity.getCityId();
                clickDone();
            }
        });
        mAreasHistoryTxAddress4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(4);
                mProvinceName = cacheCity.getCityName();
                mMProvinceId = cacheCity.getCityId();
                clickDone();
            }
        });

        mAreasHistoryTxAddress5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCity cacheCity = mDataList.get(5);
                mProvinceName = cacheCity.getCityName();
                mMProvinceId = cacheCity.getCityId();
                clickDone();
            }
        });

        mHeadHistoryEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ZaiHunAlertDialog(AreasProvinceActivity.this).
                        setMsg("您确定删除历史记录").setTitle("提示")
                        .setOnNoClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setOnYesClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Writes an empty list to the cache and re-runs the layout. With
                                // size 0, the whole history block is set to GONE. The "no" handler
                                // above does nothing.
                                CacheSPUtil.putDataList("address", new ArrayList<CacheCity>());
                                setHistoryData();
                            }
                        })
                        .setYesText("确定").show();
            }
        });

    }

    private void initHttp() {
        BaseService service = HttpUtil.create(BaseService.class);
        // The request uses whatever mMProvinceId holds when initView runs, which is the intent's
        // id.
        HttpUtil.httpResponse(service.getAreasCity(mMProvinceId), new HttpResponse2() {
            @Override
            public void start() {
                // start and the two outcome callbacks pair loading with loadEnd. A parse happens
                // only when succeed is true; otherwise the grid stays empty.
                loading("城市正在加载");
            }

            @Override
            public void succeed(String response, boolean succeed) {
                loadEnd();
                if (succeed) {
                    // The parsed list goes to both the adapter and mCityDatas, so a grid position
                    // maps directly to mCityDatas.get(position).
                    AreasCity areasCity = GsonUtil.Json2bean(response, AreasCity.class);
                    mCityDatas = areasCity.getData();
                    AreasCityAdapter adapter = new AreasCityAdapter(mCityDatas);
                    mProvinceCityS.setAdapter(adapter);
                }
            }

            @Override
            public void defeated(String error) {
                loadEnd();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request made from the grid tap (7) with result code 8 and non-null data is
        // handled. The chosen city is then passed on through clickDone, which also closes this
        // screen. Any other result falls through to super and leaves this screen open.
        if (requestCode == 7 && resultCode == 8) {
            if (data != null) {
                mProvinceName = data.getStringExtra("cityName");
                mMProvinceId = data.getIntExtra("cityId", -1);
                clickDone();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void clickDone() {
        Intent dertination = new Intent();
        dertination.putExtra("cityId", mMProvinceId);
        dertination.putExtra("cityName", mProvinceName);
        // Uses result code 8 with the same "cityId" and "cityName" extras that onActivityResult
        // accepts from AreasCityActivity, so a choice made on either screen looks the same to the
        // caller.
        setResult(8, dertination);
        finish();
    }

    /**
     * Bound through the view binder to areas_tv_all. It returns the current selection fields,
     * which are the intent's province unless a grid tap has replaced them.
     */
    @OnClick(R.id.areas_tv_all)
    public void onClick() {
        clickDone();
    }
}
