/*
 * Lets the user review, edit and submit vehicle details for owner verification. On create it binds
 * the views, fetches the user's saved vehicle record and fills the plate, colour, type and brand
 * from it. Pickers backed by the shared Approve2Model, and a brand screen launched for a result,
 * update both the displayed text and the backing fields. The next button validates the form, posts
 * it and opens Approve3Activity on success. Type code and colour are sent from fields, while plate
 * and brand are read back from the views, so each path that changes a view must keep its field in
 * step.
 */
package com.valtetor.slzd.mvp.me.approve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.bean.ApproverInfo2;
import com.valtetor.slzd.http.BaseService;
import com.valtetor.slzd.http.HttpResponse2;
import com.valtetor.slzd.utils.GsonUtil;
import com.valtetor.slzd.utils.HttpUtil;
import com.valtetor.slzd.utils.LoginVerifyUtil;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

/**
 * 认证填写信息页面
 */
public class Approve2Activity extends BaseActivity {
    /**
     * Request code for the brand screen; onActivityResult applies a result only when both this and
     * RESULT_CODE match.
     */
    static public int REQUEST_CODE = 9;


    /**
     * Hex 0x10, which is 16; the brand screen must finish with this result code for its choice to
     * be applied.
     */
    static public int RESULT_CODE = 0x0000010;
    @Bind(R.id.htv_headView)
    HeadTitleView mHead;
    @Bind(R.id.activity_approve2_tv_plate)
    TextView mPlate;
    @Bind(R.id.activity_approve2)
    LinearLayout mActivityApprove2;
    @Bind(R.id.activity_approve2_vehicle_type)
    TextView mVehicleType;
    @Bind(R.id.activity_approve2_vehicle_color)
    TextView mVehicleColor;
    @Bind(R.id.activity_approve2_ev_brand)
    EditText mBrand;
    @Bind(R.id.activity_approve2_ed_plate)
    EditText mEdPlate;

    /**
     * Holds the province-plus-letter prefix, such as "京A", from the picker; after a server load it
     * briefly holds the full saved plate.
     */
    private String mPlateText;
    private String mVehicleTypeText;
    private String mColor;
    private Approve2Model mApprove2Model;
    private String mVehicleBrand;
    /**
     * Holds the type's list index as text, so "2" stands for the third entry; it is set both from
     * the server's carType and from the picker.
     */
    private String mVehicleTypeCode;    //车辆类型编码
    private String mVehiclePai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve2);
        ButterKnife.bind(this);
        // initView has to run first because the load's success callback uses mApprove2Model, which
        // initView assigns.
        initView();
        initHttp();
    }

    private void initHttp() {
        BaseService update = HttpUtil.create(BaseService.class);
        HttpUtil.httpResponse(update.approveInfo(LoginVerifyUtil.getUserId(),"car",getAPiToken()), new HttpResponse2() {
            @Override
            public void start() {
                loading("数据加载中");
            }

            @Override
            public void succeed(String response, boolean success) {
                loadEnd();
                if (success) {
                    try {
                        ApproverInfo2 me2 = GsonUtil.Json2bean(response,ApproverInfo2.class);
                        mPlateText = me2.getData().getPlateNumber();
                        // The saved plate is split after two characters: "京A12345" puts "京A" in
                        // the prefix view and "12345" in the edit box, and toApprove3 joins them
                        // back together.
                        mPlate.setText((CharSequence) mPlateText.subSequence(0,2));
                        mEdPlate.setText(mPlateText.substring(2,mPlateText.length()));
                        mColor = me2.getData().getCarColor();
                        mVehicleColor.setText(mColor);
                        // The server's type number is kept as text and also used as the list index
                        // for the display name, so code and name stay in step.
                        mVehicleTypeCode = me2.getData().getCarType() +"";
                        mVehicleType.setText(mApprove2Model.getVehicleTypeText(me2.getData().getCarType()));
                        mVehicleBrand = me2.getData().getMotorcycleType();
                        mBrand.setText(mVehicleBrand);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void defeated(String error) {
                // The loading indicator closes on both outcomes; after a failed load the views
                // stay as the layout left them, for the user to fill by hand.
                loadEnd();
            }
        });
    }

    private void initView() {
        mApprove2Model = Approve2Model.getLiving();
        mHead.setTitleText("车主认证");
        mHead.setLeftIcon(UiUtil.getDrawable(R.drawable.back));
        mHead.hideRight(true);
        mHead.onSetLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.activity_approve2_tv_plate, R.id.activity_approve2_vehicle_type, R.id.activity_approve2_vehicle_color, R.id.activity_approve2_icon_brand, R.id.activity_approve2_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_approve2_tv_plate:   //车牌
                pickerPlate();
                break;
            case R.id.activity_approve2_vehicle_color: //车辆颜色
                pickerColor();
                break;
            case R.id.activity_approve2_vehicle_type:   //车辆类型

                pickerType();
                break;
            case R.id.activity_approve2_icon_brand: //车辆品牌
                toVehicleBrand();
                break;
            case R.id.activity_approve2_btn_next:   //下一步
                toApprove3();
                break;
            default:
                break;
        }
    }

    private void toApprove3() {
        mVehicleBrand = mBrand.getText().toString();
        BaseService service = HttpUtil.create(BaseService.class);
        // The suffix is trimmed before the empty check, so a box holding only spaces counts as
        // missing; the prefix view is not checked.
        String plate2 = mEdPlate.getText().toString().trim();
        mVehiclePai = mPlate.getText().toString().trim() +plate2;
        // The type code and colour become non-empty only through the server load or a picker
        // choice, so without a saved record the user must pick both.
        if (TextUtils.isEmpty(mVehicleBrand)|| TextUtils.isEmpty(plate2)||TextUtils.isEmpty(mVehicleTypeCode)|| TextUtils.isEmpty(mColor)) {
            ToastUtil.showShort("请根据提示完善信息。");
            return;
        }
        HttpUtil.httpResponse(service.authAuth2(mVehiclePai,mVehicleBrand,"car",getAPiToken(),mVehicleTypeCode,mColor,getDriverID()), new HttpResponse2() {
            @Override
            public void start() {
                loading("数据加载中");
            }

            @Override
            public void succeed(String response, boolean success) {
                loadEnd();
                if (success) {
                    // Approve3Activity opens only when the server reports success; this screen is
                    // not finished, so it stays on the back stack.
                    startActivity(UiUtil.creationIntent(Approve3Activity.class));
                }
            }

            @Override
            public void defeated(String error) {
                loadEnd();
            }
        });
    }

    //选择车辆品牌
    private void toVehicleBrand() {
        Intent intent = UiUtil.creationIntent(VehicleModelActivity.class);
        startActivityForResult(intent, REQUEST_CODE);

    }

    //车辆类型选择器
    private void pickerType() {
        OptionsPickerView o1 = new OptionsPickerView(this);
        o1.setPicker(mApprove2Model.getVehicleType());
        o1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The same index yields both the display name and the code, so choosing "中面包车" at
                // index 2 stores the code "2".
                mVehicleTypeText = mApprove2Model.getVehicleTypeText(options1);
                mVehicleTypeCode = mApprove2Model.getVehicleType(options1);
                mVehicleType.setText(mVehicleTypeText);
                mVehicleType.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));
            }
        });
        o1.setCyclic(false);
        o1.show();
    }

    //车辆颜色选择器
    private void pickerColor() {
        OptionsPickerView o1 = new OptionsPickerView(this);
        o1.setPicker(mApprove2Model.getColor());
        o1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Stores the colour name itself rather than an index, and that name is what gets
                // submitted.
                mColor = mApprove2Model.getColor(options1);
                mVehicleColor.setText(mColor);
                mVehicleColor.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));
            }
        });
        o1.setCyclic(false);
        o1.show();
    }

    //车牌选择器
    private void pickerPlate() {
        OptionsPickerView o2 = new OptionsPickerView(this);
        o2.setPicker(mApprove2Model.sheng, mApprove2Model.abcs, false);
        o2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The prefix is the province plus the chosen letter; mPlate shows it, and
                // toApprove3 reads it back from the view rather than from mPlateText.
                mPlateText = mApprove2Model.getSheng(options1) + mApprove2Model.getAbc(options1, option2);
                mPlate.setText(mPlateText);
            }
        });
        o2.setCyclic(false);
        o2.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled brand screen, or any other result code, leaves the brand unchanged; a
        // matching result is expected to carry the "vehicle" extra.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            String vehicleBrand = data.getStringExtra("vehicle");
            mVehicleBrand = vehicleBrand;
            mBrand.setText(vehicleBrand);
            mBrand.setTextColor(UiUtil.getColors(R.color.font_text_color_black_44));

        }
        // The super call runs after the brand handling, so the base activity still receives every
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
