/*
 * Lets the user type a place, shows Baidu map suggestions for it in a list, lets one row be
 * picked, and returns that row's point and name to the caller. onCreate binds the views, builds
 * the search client and an adapter over the shared mAllSuggestions list, and reads the type and
 * city extras. onStart then wires the listeners. Each text change sends a suggestion request, and
 * the asynchronous result rebuilds the list and resets any selection. The confirm button reads the
 * selected row through mPosition and sets a result whose code depends on mType.
 */
package com.valtetor.slzd.mvp.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.valtetor.slzd.R;
import com.valtetor.slzd.adapter.SeekAddressAdapter;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.util.ArrayList;
import java.util.List;

public class SeekAddressActivity extends BaseActivity {
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.seek_address_content)
    ListView mContent;
    @Bind(R.id.seek_address_out)
    EditText mSeekOut;

    private SeekAddressAdapter mAdapter;
    /**
     * Default search city, replaced in getDate only when the city extra is non-empty.
     */
    private String mCity = "上海";
    /**
     * Shared with the adapter, so it is changed in place and the adapter is notified rather than
     * the list being replaced.
     */
    private List<SuggestionResult.SuggestionInfo> mAllSuggestions = new ArrayList<>();
    /**
     * Taken from the type extra, or -1 when it is absent; only 1 and 2 set a result code in
     * commitOK.
     */
    private int mType;
    private SuggestionSearch mSuggestionSearch;
    /**
     * Index of the selected row; -1 means nothing is selected, and then commitOK does nothing.
     */
    private int mPosition=-1;
    /**
     * Check mark view inside the currently selected row, hidden again when the selection moves or
     * is reset.
     */
    private View mImView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeka_address);
        ButterKnife.bind(this);
        initView();
        // getDate runs after initView, so mCity is final before any request, and requests only
        // start once onStart adds the text listener.
        getDate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initListener();
    }

    private void initView() {
        mHead.setTitleText("搜索");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.setRightText("确定");
        mHead.setRightClick(false);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mAdapter = new SeekAddressAdapter(mAllSuggestions);
        mContent.setAdapter(mAdapter);
    }

    private void initListener() {
        //确定
        mHead.onSetRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitOK();
            }
        });
        //返回
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //重新请求
        mSeekOut.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends a request on every change, with the full text as keyword and mCity as
                // city; results arrive through the listener set below.
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(s + "").city(mCity));
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        //得到搜索结果
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result or a null suggestion list only shows a toast and leaves the old
                // rows in place.
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    ToastUtil.showShort("没有搜索结果");
                } else {
                    // The selection is reset before the list is rebuilt, so mPosition never points
                    // into the new data.
                    initListViewItem();
                    mAllSuggestions.clear();
                    initListViewItem();
                    for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                        // Entries without a point are dropped, because commitOK puts info.pt into
                        // the result.
                        if (info.pt != null) {
                            mAllSuggestions.add(info);
                        }
                    }
                    mAdapter.notifyDataSetChanged();//刷新
                }
            }
        });
        // ListView 点击事件
        mContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the selected row again clears the selection. Tapping another row hides
                // the old check mark, shows the mark in the tapped row and records that row. For
                // example, tapping row 2 and then row 5 leaves mPosition at 5, with only row 5
                // marked.
                if(mPosition==position){
                    initListViewItem();
                }else{
                    if(mPosition==-1){
                        mImView = view.findViewById(R.id.go_to_the_iv_gou);
                    }else {
                        mImView.setVisibility(View.GONE);
                        mImView = view.findViewById(R.id.go_to_the_iv_gou);
                    }
                    mImView.setVisibility(View.VISIBLE);
                    mPosition = position;
                    mAdapter.setShowPosition(mPosition);
                    mHead.setRightColor(R.color.orange_btn_bg);
                }
            }
        });
    }

    private void commitOK() {
        // Returns without closing when the list is empty or no row is chosen.
        if(mAllSuggestions.size()==0||mPosition==-1){
            return;
        }
        Intent intent =new Intent();
        SuggestionResult.SuggestionInfo info = mAllSuggestions.get(mPosition);
        LatLng pt = info.pt;
        Bundle bundle = new Bundle();
        // The point goes in as a parcelable under latlng, and the suggestion key goes in under
        // address.
        bundle.putParcelable("latlng",pt);
        intent.putExtras(bundle);
        intent.putExtra("address",info.key);
        // Any other mType sets no result code, but the activity still finishes.
        if(mType==1){
            setResult(128,intent);
        }else  if(mType==2){
            setResult(121,intent);
        }
        finish();
    }

    /**
     * 初始listView
     *
     */
    private void initListViewItem() {
        // Clears the selection in the field, in the adapter and on the check mark, then sets the
        // confirm text back to its grey colour.
        mPosition = -1;
        mAdapter.setShowPosition(mPosition);
        if(mImView!=null){
            mImView.setVisibility(View.GONE);
            mImView = null;
        }
        mHead.setRightColor(R.color.font_text_color_black_66);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the suggestion search client created in initView.
        mSuggestionSearch.destroy();
    }
    private void getDate() {
        Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getIntExtra("type", -1);
            String city = intent.getStringExtra("city");
            if (!TextUtils.isEmpty(city)) {
                mCity = city;
            }
        }
    }
}
