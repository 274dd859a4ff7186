/*
 * Lets the user pick either a date range or a single month and returns it as text to the calling
 * screen. A DatePicker feeds every date change through setTime into whichever of two checkboxes is
 * active. The checkboxes act as a pair in which exactly one stays checked, tracked by
 * mIsStartTime. A label toggles mIsDay between day and month mode, and month mode hides the end
 * field and the picker's day column. The confirm button checks the range in day mode and puts the
 * texts into the result intent under the public key constants.
 */
package com.valtetor.slzd.mvp.me;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtetor.slzd.R;
import com.valtetor.slzd.base.BaseActivity;
import com.valtetor.slzd.utils.ToastUtil;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.HeadTitleView;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectTimeActivity extends BaseActivity {


    @Bind( R.id.htv_headView )
    HeadTitleView    mHeadView;
    @Bind( R.id.select_time_tv_qiehuan )
    TextView         mQiehuan;
    @Bind( R.id.select_time_cb_start )
    CheckBox         mStartTime;
    @Bind( R.id.select_time_cb_end_time )
    CheckBox         mEndTime;
    @Bind( R.id.select_time_tv_tip )
    TextView         mTip;
    @Bind( R.id.select_time_dp_time )
    DatePicker       mDpTime;
    /**
     * Label texts for the mode switch; each shows the mode the user can switch to, not the current
     * one.
     */
    private final String TIP_M      = "按月选择";
    private final String TIP_D      = "按日选择";
    /**
     * Keys of the result extras, which callers use to read the chosen start text, end text and
     * mode flag.
     */
    public static final String END_TIME  = "endTime";
    public static final String START_TIME = "startTime";
    public static final String DAY        = "isday";
    /**
     * true:按日选择   false:按月选择
     */
    private           boolean    mIsDay       = true;
    /**
     * Tracks which checkbox currently receives picked dates; the check listeners use it to refuse
     * unchecking the active one.
     */
    private boolean mIsStartTime = true;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_select_time );
        ButterKnife.bind( this );
        initView();
    }

    private void initView () {
        mHeadView.setTitleText( "选择时间" );
        mHeadView.hideRight( false );
        mHeadView.hideLeft( false );
        mHeadView.setLeftText( "取消" );
        mHeadView.setRightColor( R.color.orange_btn_bg );
        mHeadView.setLeftColor( R.color.orange_btn_bg );
        mHeadView.setRightText( "确定" );
        // Expected as yyyy-MM-dd text; it becomes the picker's lower bound further down.
        String startTime = getIntent().getStringExtra( "sTime" );
        // Must run before other changes to the picker, because it walks the picker's child views.
        setDatePickerDividerColor( mDpTime );

        initListener();
        // Runs after initListener has reset the picker to today, so the active field starts with
        // today's date.
        setTime( mDpTime.getYear(), mDpTime.getMonth(), mDpTime.getDayOfMonth() );
        mDpTime.setMaxDate(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd" );
        try {
            Date parse = format.parse( startTime );
            // A start date later than now would put the minimum after the maximum just set, so the
            // minimum is clamped to now; if the text cannot be parsed, no minimum is set.
            if (parse.getTime()>System.currentTimeMillis())
                mDpTime.setMinDate( System.currentTimeMillis() );
            else
                mDpTime.setMinDate( parse.getTime() );
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initListener () {
        final Calendar c = Calendar.getInstance();
        int year = c.get( Calendar.YEAR );
        int monthOfYear = c.get( Calendar.MONTH );
        int dayOfMonth = c.get( Calendar.DAY_OF_MONTH );
        // init both sets today's date and registers the listener, so every later scroll rewrites
        // the active field through setTime.
        mDpTime.init( year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged ( DatePicker view, int year, int month, int dayOfMonth ) {
                setTime( year, month, dayOfMonth );
            }
        } );
        mStartTime.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged ( CompoundButton buttonView, boolean isChecked ) {
                // Checking one box sets mIsStartTime first and then unchecks the other box. That
                // uncheck re-enters the other listener with false, and because the flag has
                // already changed, that box does not re-check itself.
                if (isChecked) {
                    mIsStartTime = true;
                    mEndTime.setChecked( false );
                    setTime( mDpTime.getYear(), mDpTime.getMonth(), mDpTime.getDayOfMonth() );
                } else {
                    // Unchecking the active box by tapping it again is undone, so one box always
                    // stays checked.
                    if (mIsStartTime)
                        mStartTime.setChecked( true );
                }
            }
        } );
        mEndTime.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged ( CompoundButton buttonView, boolean isChecked ) {
                if (isChecked) {
                    mIsStartTime = false;
                    mStartTime.setChecked( false );
                    setTime( mDpTime.getYear(), mDpTime.getMonth(), mDpTime.getDayOfMonth() );
                } else {
                    if (!mIsStartTime)
                        mEndTime.setChecked( true );
                }
            }
        } );
        mHeadView.onSetLeftClick( new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                onBackPressed();
            }
        } );
        mHeadView.onSetRightClick( new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd" );
                // In day mode both fields must hold dates, and the end may not precede the start;
                // equal dates pass because of >=. The unpadded text from setTime, such as a month
                // written as 5 rather than 05, still parses with this pattern.
                if (mIsDay) {
                    if (!TextUtils.isEmpty( mEndTime.getText().toString() )) {
                        try {
                            String start = mStartTime.getText().toString();
                            long endTime = format.parse( mEndTime.getText().toString() ).getTime();
                            long startTime = format.parse( start ).getTime();
                            if (endTime >= startTime) {
                                Intent intent = new Intent();
                                intent.putExtra( END_TIME,mEndTime.getText() );
                                intent.putExtra( START_TIME,mStartTime.getText() );
                                intent.putExtra( DAY,mIsDay );
                                setResult( RESULT_OK,intent );
                                finish();
                            } else
                                ToastUtil.showShort( "您选择的结束时间小于开始时间" );
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else
                        ToastUtil.showShort( "未选择结束时间" );
                } else {
                    // In month mode only the start text, shaped year-month, and the mode flag are
                    // returned; no end key is set.
                    Intent intent = new Intent();
                    intent.putExtra( START_TIME,mStartTime.getText() );
                    intent.putExtra( DAY,mIsDay );
                    setResult( RESULT_OK,intent );
                    finish();
                }
            }

        } );

    }

    private void setTime ( int year, int month, int day ) {
        // DatePicker months count from 0, hence month + 1. Parts are not zero-padded, so month
        // index 4 and day 9 give year-5-9, and month mode drops the day to give year-5.
        String time = mIsDay ? year + "-" + (month + 1) + "-" + day : year + "-" + (month + 1);
        // The checked box receives the text; when neither is checked, the end field does.
        if (mStartTime.isChecked())
            mStartTime.setText( time );
        else
            mEndTime.setText( time );
    }


    /**
     * Relies on the DatePicker's internal layout. The day column is looked up by the platform's
     * "day" id; if that is not found, the third spinner of child 0 of child 0 is used.
     */
    private void hideDay ( boolean ishide ) {
        // Like setDatePickerDividerColor, this assumes the picker's first child holds a layout
        // whose children are the spinners.
        ViewGroup rootView = (ViewGroup) mDpTime.getChildAt( 0 );
        ViewGroup linearLayout = (ViewGroup) rootView.getChildAt( 0 );
        View view = mDpTime.findViewById( Resources.getSystem().getIdentifier( "day", "id", "android" ) );
        if (view == null)
            view = linearLayout.getChildAt( 2 );
        if (ishide)
            view.setVisibility( View.GONE );
        else
            view.setVisibility( View.VISIBLE );
    }

    @OnClick( R.id.select_time_tv_qiehuan )
    public void onViewClicked () {
        setQiHuanHip();
    }

    private void setQiHuanHip () {
        // Flipping the mode before setTime makes both fields be rewritten in the new format right
        // away.
        mIsDay = !mIsDay;
        if (mIsDay) {
            mQiehuan.setText( TIP_M );
            mTip.setVisibility( View.VISIBLE );
            mEndTime.setVisibility( View.VISIBLE );
        } else {
            // Checking start also unchecks end through the listeners, so month-mode dates always
            // go to the start field.
            mStartTime.setChecked( true );
            mTip.setVisibility( View.GONE );
            mEndTime.setVisibility( View.GONE );
            mQiehuan.setText( TIP_D );
        }
        setTime( mDpTime.getYear(), mDpTime.getMonth(), mDpTime.getDayOfMonth() );
        // The day column is hidden exactly when month mode is on.
        hideDay( !mIsDay );
    }


    /**
     * Recolours the selection divider of every spinner in the picker by writing NumberPicker's
     * private mSelectionDivider field through reflection. If setting it fails, the error is only
     * logged and that spinner keeps its divider.
     */
    private void setDatePickerDividerColor ( DatePicker datePicker ) {
        // Divider changing:

        // 获取 DatePicker 的根布局
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt( 0 );

        // 获取 mSpinners，其子项为 NumberPicker
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt( 0 );
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            // The cast assumes every child of the spinner row is a NumberPicker.
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt( i );

            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals( "mSelectionDivider" )) {
                    pf.setAccessible( true );
                    try {
                        pf.set( picker, new ColorDrawable( UiUtil.getColors( R.color.color_0dbaff ) ) );
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Field names are unique within a class, so the scan stops at the first match.
                    break;
                }
            }
        }

    }
}
