/*
 * Lets the user pick a destination area and hands the pick back to the calling screen as an
 * activity result. onCreate binds the views, fills up to six cached history entries stored under
 * the "address" key, requests every area from the server to fill seven grids, and registers the
 * listeners. Tapping a grid item opens AreasProvinceActivity for a second-level choice. A history
 * tap, the areas_tv_all view, or a reply from that page each set mClickId and mClickCity and call
 * clickDone. clickDone returns the pair with RESULT_CODE and closes the screen.
 */
package com.valtetor.slzd.mvp.home.region;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.AreasAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.AllAreas;
import com.valtetor.slzd.bean.CacheCity;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse;
import com.valtetor.slzd.utils.CacheSPUtil;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;
import com.valtetor.slzd.view.MyGridView;
import com.valtetor.slzd.view.ZaiHunAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择
 */
public class AreasActivity extends BaseActivity {
    //传递key
    public static final String CITY_KEY = "cityId";
    /**
     * Both keys name the extras sent to AreasProvinceActivity, read back from its reply and
     * written into this activity's own result.
     */
    public static final String CITY_NAME_KEY = "cityName";

    /**
     * ButterKnife.bind in onCreate fills these fields through AreasActivity$$ViewBinder, which is
     * why they are package-visible rather than private.
     */
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.areas_huabei)
    MyGridView mHuabei;
    @Bind(R.id.areas_huadong)
    MyGridView mHuadong;
    @Bind(R.id.areas_xibei)
    MyGridView mXibei;
    @Bind(R.id.areas_huanan)
    MyGridView mHuanan;
    @Bind(R.id.areas_xinan)
    MyGridView mXinan;
    @Bind(R.id.areas_huazhong)
    MyGridView mHuazhong;
    @Bind(R.id.areas_dongbei)
    MyGridView mDongbei;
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
    @Bind(R.id.head_history_empty)
    TextView mHeadHistoryEmpty;

    /**
     * There is one list per grid. Each is assigned in initHttp only after a successful response,
     * and each grid's item listener indexes into its list by the tapped position.
     */
    private List<AllAreas.DataBean> mMHuaZhong;
    private List<AllAreas.DataBean> mMDongBei;
    private List<AllAreas.DataBean> mMHuaBeiText;
    private List<AllAreas.DataBean> mMHuadongText;
    private List<AllAreas.DataBean> mMXibeiText;
    private List<AllAreas.DataBean> mMHuaNanText;
    private List<AllAreas.DataBean> mMXiNanText;
    /**
     * This is the current selection returned by clickDone. It starts as 全国 with id 0, and that is
     * what the areas_tv_all view returns if nothing else has set it first.
     */
    private String mClickCity = "全国";
    private int mClickId = 0;
    /**
     * Holds the cached history list loaded by setHistoryData. History text view n reads entry n
     * from it.
     */
    private List<CacheCity> mDataList;
    private AllAreas.DataBean mData;
    /**
     * REQUEST_CODE tags the launch of the province page. RESULT_CODE is both what onActivityResult
     * expects back and what clickDone sets, so a caller must check for 8.
     */
    public static final int REQUEST_CODE = 7;

    public static final int RESULT_CODE = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areas);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. The init calls below then rely on those fields being non-null.
        ButterKnife.bind(this);
        initView();
        initHttp();
        initListener();
    }

    private void initListener() {
        // The grid's adapter is built from the same list, so position maps straight to an entry in
        // it. The pick goes to the province page rather than being returned directly.
        mDongbei.setOnItemClickListener((parent, view, position, id) -> {
            AllAreas.DataBean bean = mMDongBei.get(position);
            mClickId = bean.getArea_id();
            mClickCity = bean.getArea_name();
            startProvince(mClickId, mClickCity);
        });
        mHuazhong.setOnItemClickListener((parent, view, position, id) -> {
            AllAreas.DataBean bean = mMHuaZhong.get(position);
            mClickId = bean.getArea_id();
            mClickCity = bean.getArea_name();
            startProvince(mClickId, mClickCity);
        });
        mHuadong.setOnItemClickListener((parent, view, position, id) -> {
            AllAreas.DataBean bean = mMHuadongText.get(position);
            mClickId = bean.getArea_id();
            mClickCity = bean.getArea_name();
            startProvince(mClickId, mClickCity);
        });
        mHuabei.setOnItemClickListener((parent, view, position, id) -> {
            AllAreas.DataBean bean = mMHuaBeiText.get(position);
            mClickId = bean.getArea_id();
            mClickCity = bean.getArea_name();
            startProvince(mClickId, mClickCity);
        });
        mHuanan.setOnItemClickListener((parent, view, position, id) -> {
            AllAreas.DataBean bean = mMHuaNanText.get(position);
            mClickId = bean.getArea_id();
            mClickCity = bean.getArea_name();
            startProvince(mClickId, mClickCity);
        });
        mXibei.setOnItemClickListener((parent, view, position, id) -> {
            AllAreas.DataBean bean = mMXibeiText.get(position);
            mClickId = bean.getArea_id();
            mClickCity = bean.getArea_name();
            startProvince(mClickId, mClickCity);
        });
        mXinan.setOnItemClickListener((parent, view, position, id) -> {
            AllAreas.DataBean bean = mMXiNanText.get(position);
            mClickId = bean.getArea_id();
            mClickCity = bean.getArea_name();
            startProvince(mClickId, mClickCity);
        });
        // Text view n is made visible by setHistoryData only when the list has at least n+1
        // entries. So a visible view always has the entry it reads, and the pick is returned at
        // once.
        mAreasHistoryTxAddress.setOnClickListener(view -> {
            CacheCity city = mDataList.get(0);
            mClickCity = city.getCityName();
            mClickId = city.getCityId();
            clickDone();
        });
        mAreasHistoryTxAddress1.setOnClickListener(view -> {
            CacheCity city = mDataList.get(1);
            mClickCity = city.getCityName();
            mClickId = city.getCityId();
            clickDone();
        });
        mAreasHistoryTxAddress2.setOnClickListener(view -> {
            CacheCity city = mDataList.get(2);
            mClickCity = city.getCityName();
            mClickId = city.getCityId();
            clickDone();

        });
        mAreasHistoryTxAddress3.setOnClickListener(view -> {
            CacheCity city = mDataList.get(3);
            mClickCity = city.getCityName();
            mClickId = city.getCityId();
            clickDone();
        });
        mAreasHistoryTxAddress4.setOnClickListener(view -> {
            CacheCity city = mDataList.get(4);
            mClickCity = city.getCityName();
            mClickId = city.getCityId();
            clickDone();
        });
        mAreasHistoryTxAddress5.setOnClickListener(view -> {
            CacheCity city = mDataList.get(5);
            mClickCity = city.getCityName();
            mClickId = city.getCityId();
            clickDone();
        });
        // Asks for confirmation first. Yes writes an empty list under "address" and reloads, which
        // hides the whole history block. No only closes the dialog.
        mHeadHistoryEmpty.setOnClickListener(view -> new ZaiHunAlertDialog(this).setMsg("您确定删除历史记录").setTitle("提示").setOnNoClick(view1 -> {
        }).setOnYesClick(view12 -> {
            CacheSPUtil.putDataList("address", new ArrayList<>());
            setHistoryData();
        }).setYesText("确定").show());

    }

    /**
     * Sets up the title bar with a back icon that finishes without setting a result, hides its
     * right side, then draws the history rows.
     */
    private void initView() {
        mHead.setTitleText("目的地");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);
        mHead.onSetLeftClick(view -> finish());
        setHistoryData();
    }

    /**
     * Rows hold three entries each. For example, 5 entries give i = 5 % 3 = 2 and line = ceil(5/3)
     * = 2, so twoHistoryLine(2) shows entries 0-2 on the first row and 3-4 on the second. An empty
     * list hides the block; the branches cover one to six entries.
     */
    private void setHistoryData() {
        mDataList = CacheSPUtil.getDataList("address");
        if (mDataList.size() != 0) {
            // i is how many entries sit on the last row, with 0 meaning that row is full.
            int i = mDataList.size() % 3;
            // Multiplying by 1d makes the division floating-point so ceil rounds up. For example,
            // 4 entries give 1.33, which rounds up to 2 lines.
            int line = (int) Math.ceil((mDataList.size() * 1d) / 3);
            if (line == 1) {
                oneHistoryLine(i);
            } else if (line == 2) {
                twoHistoryLine(i);

            }
        } else {
            mAreasHistoryLlAll.setVisibility(View.GONE);
        }
    }


    /**
     * Reloads the history rows when the activity returns to the foreground without being
     * recreated, so they match the cached list as it is then.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        setHistoryData();
    }

    /**
     * 两排的view
     *
     * @param i
     */
    private void twoHistoryLine(int i) {
        // With two rows the first row is always full, so it is drawn as remainder 0 (entries 0-2).
        // The switch below then fills the second row from index 3.
        oneHistoryLine(0);
        mAreasHistoryLlLine2.setVisibility(View.VISIBLE);
        // A remainder of 0 means six entries, 1 means four, and 2 means five.
        switch (i) {
            case 0:
                CacheCity city = mDataList.get(3);
                CacheCity city1 = mDataList.get(4);
                CacheCity city2 = mDataList.get(5);
                mAreasHistoryTxAddress3.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress4.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress5.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress3.setText(city.getCityName());
                mAreasHistoryTxAddress4.setText(city1.getCityName());
                mAreasHistoryTxAddress5.setText(city2.getCityName());
                break;
            case 1:
                CacheCity city3 = mDataList.get(3);
                mAreasHistoryTxAddress3.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress3.setText(city3.getCityName());

                break;
            case 2:
                CacheCity city4 = mDataList.get(3);
                CacheCity city5 = mDataList.get(4);
                mAreasHistoryTxAddress3.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress4.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress3.setText(city4.getCityName());
                mAreasHistoryTxAddress4.setText(city5.getCityName());
                break;
        }

    }

    /**
     * 显示一排view
     */
    private void oneHistoryLine(int i) {
        // Shows the whole history block and the first row. Case 0 is three entries, case 1 is one,
        // and case 2 is two. Views are only made visible here, never hidden again.
        mAreasHistoryLlAll.setVisibility(View.VISIBLE);
        mAreasHistoryLlLine1.setVisibility(View.VISIBLE);
        switch (i) {
            case 0:
                CacheCity city = mDataList.get(0);
                CacheCity city1 = mDataList.get(1);
                CacheCity city2 = mDataList.get(2);
                mAreasHistoryTxAddress.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress1.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress2.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress.setText(city.getCityName());
                mAreasHistoryTxAddress1.setText(city1.getCityName());
                mAreasHistoryTxAddress2.setText(city2.getCityName());
                break;
            case 1:
                CacheCity city3 = mDataList.get(0);
                mAreasHistoryTxAddress.setText(city3.getCityName());
                mAreasHistoryTxAddress.setVisibility(View.VISIBLE);

                break;
            case 2:
                CacheCity city4 = mDataList.get(0);
                CacheCity city5 = mDataList.get(1);
                mAreasHistoryTxAddress.setText(city4.getCityName());
                mAreasHistoryTxAddress1.setText(city5.getCityName());
                mAreasHistoryTxAddress.setVisibility(View.VISIBLE);
                mAreasHistoryTxAddress1.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The response's data is a list of lists, and the outer index fixes the grid. In order, 0 to 6
     * fill huabei, huadong, xibei, huanan, xinan, huazhong and dongbei. Extra groups are ignored.
     * With fewer groups, the later grids get no adapter and their lists stay null.
     */
    private void initHttp() {
        BaseService baseService = HttpUtil.create(BaseService.class);
        HttpUtil.httpResponse(baseService.getAllAreas(), new HttpResponse() {
            @Override
            public void succeed(String result, boolean isSuccess) {
                // An unsuccessful response, like the empty defeated callback, leaves every grid
                // without items.
                if (isSuccess) {
                    AllAreas allAreas = GsonUtil.Json2bean(result, AllAreas.class);
                    List<List<AllAreas.DataBean>> data = allAreas.getData();
                    for (int i = 0; i < data.size(); i++) {
                        switch (i) {
                            case 0:
                                mMHuaBeiText = data.get(i);
                                mHuabei.setAdapter(new AreasAdapter(mMHuaBeiText));
                                break;
                            case 1:
                                mMHuadongText = data.get(i);
                                mHuadong.setAdapter(new AreasAdapter(mMHuadongText));
                                break;
                            case 2:
                                mMXibeiText = data.get(i);
                                mXibei.setAdapter(new AreasAdapter(mMXibeiText));
                                break;
                            case 3:
                                mMHuaNanText = data.get(i);
                                mHuanan.setAdapter(new AreasAdapter(mMHuaNanText));
                                break;
                            case 4:
                                mMXiNanText = data.get(i);
                                mXinan.setAdapter(new AreasAdapter(mMXiNanText));
                                break;
                            case 5:
                                mMHuaZhong = data.get(i);
                                mHuazhong.setAdapter(new AreasAdapter(mMHuaZhong));
                                break;
                            case 6:
                                mMDongBei = data.get(i);
                                mDongbei.setAdapter(new AreasAdapter(mMDongBei));
                                break;
                        }
                    }
                }
            }

            @Override
            public void defeated(String data) {

            }
        });
    }

    /**
     * Starts the province page with REQUEST_CODE so onActivityResult can tell its reply apart. The
     * same id and name are already stored as the current selection.
     */
    private void startProvince(int city, String name) {
        Intent intent = new Intent(mContext, AreasProvinceActivity.class);
        intent.putExtra(CITY_KEY, city);
        intent.putExtra(CITY_NAME_KEY, name);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply from the province page that finished with RESULT_CODE and carries data is
        // accepted. An absent id extra yields -1.
        if (REQUEST_CODE == requestCode && resultCode == RESULT_CODE && data != null) {
            //从二级页面进来
            mClickCity = data.getStringExtra(CITY_NAME_KEY);
            mClickId = data.getIntExtra(CITY_KEY, -1);
            clickDone();
        }
        // The superclass still sees every result, including ones handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the current mClickId and mClickCity to the caller under CITY_KEY and CITY_NAME_KEY,
     * then closes the screen. History taps, areas_tv_all and an accepted province reply all end
     * here.
     */
    private void clickDone() {
        Intent intent = new Intent();
        intent.putExtra(CITY_KEY, mClickId);
        intent.putExtra(CITY_NAME_KEY, mClickCity);
        setResult(RESULT_CODE, intent);
        finish();
    }

    /**
     * Bound by AreasActivity$$ViewBinder through a debounced listener. Returns whatever selection
     * is current without changing it.
     */
    @OnClick(R.id.areas_tv_all)
    public void onClick() {
        clickDone();
    }
}
