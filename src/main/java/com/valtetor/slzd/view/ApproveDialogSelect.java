/*
 * A bottom-anchored dialog that lists strings and reports the tapped row's index and text to a
 * listener. builder must run first: it inflates the layout, creates the adapter and dialog, and
 * wires the cancel and item listeners that setTitle, setData and show rely on. The setters return
 * this, so the usual order is constructor, builder, setters, then show.
 */
package com.valtetor.slzd.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;
import com.valtetor.slzd.view.Listener.ApproveDialogSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ApproveDialogSelect {

    /**
     * A one-shot flag set by show(boolean): when true, the next item tap keeps the dialog open and
     * clears the flag.
     */
    private boolean mIsDismiss;
    private Context mContext;
    private Dialog mDialog;
    private View mInflate;
    private TextView mCancel;
    private TextView mTitle;
    private ListView mContent;
    private List<String> mData = new ArrayList<>();
    private ApproveDialogSelectListener listener;
    /**
     * Captured in the constructor so that builder can stretch the content to the screen width.
     */
    private final Display mDisplay;


    public ApproveDialogSelect(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    public ApproveDialogSelect builder(){
        // 获取Dialog布局
        mInflate = LinearLayout.inflate(mContext, R.layout.view_select, null);

        // 设置Dialog最小宽度为屏幕宽度
        mInflate.setMinimumWidth(mDisplay.getWidth());
        //取消
        mCancel = (TextView)mInflate.findViewById(R.id.view_select_cancel);
        mTitle = (TextView)mInflate.findViewById(R.id.view_select_titil);
        mContent = (ListView)mInflate.findViewById(R.id.view_select_content);
        // The adapter reads mData directly, so setData only has to refill that list and notify the
        // adapter.
        mApproverSelect = new ApproverSelect();
        mContent.setAdapter(mApproverSelect);

        // 定义Dialog布局和参数
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        Window window = mDialog.getWindow();
        // Bottom gravity with zero x and y offsets pins the dialog to the bottom edge of the
        // screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);

        // Needs mCancel and mContent, so it must stay after the view lookups above.
        setListener();

        // 将布局设置给Dialog
        mDialog.setContentView(mInflate);

        return ApproveDialogSelect.this;

    }

    private void setHeight(int count){
        ViewGroup.LayoutParams layoutParams = mContent.getLayoutParams();
        // Rows are 35dp tall, so 8 rows would need 280dp. Above seven items the list is capped at
        // 236dp and scrolls; seven or fewer items wrap their content.
        if (count > 7){
            layoutParams.height = UiUtil.dpi2px(236);
        }else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        mContent.setLayoutParams(layoutParams);
    }

    private void setListener() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ApproveDialogSelect.this.listener != null){
                    // The listener is optional; position indexes mData, which mirrors the adapter
                    // rows.
                    ApproveDialogSelect.this.listener.selectDate(position, mData.get(position));
                }

                if (mDialog != null && mDialog.isShowing()){
                    // With mIsDismiss false the tap closes the dialog; with it true the dialog
                    // stays open this once and later taps close it again.
                    if (!mIsDismiss){
                        mDialog.dismiss();
                    }else {
                        mIsDismiss = false;
                    }
                }

            }
        });
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public ApproveDialogSelect setTitle(String title){

        mTitle.setText(title);

        return ApproveDialogSelect.this;

    }

    /**
     * 获取标题文案
     * @return
     */
    public String getTitle(){
        return  mTitle.getText().toString();
    }


    public void show(){
        mDialog.show();
    }

    public void show(boolean isDismiss){
        show();
        // The flag is set after showing and applies only to the next item tap.
        mIsDismiss = isDismiss;
    }

    public void dismiss(){
        mDialog.dismiss();
    }

    private ApproverSelect mApproverSelect;
    class ApproverSelect extends BaseAdapter{

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public String getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is built on every call, 35dp tall with 15dp left padding and 16sp
            // text.
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dpi2px(35));
            textView.setPadding(UiUtil.dpi2px(15), 0, 0, 0);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(getItem(position));
            textView.setTextSize(16);
            textView.setBackground(UiUtil.getDrawable(R.drawable.select_approve_list_bg));

            return textView;
        }
    }


    public ApproveDialogSelect setData(List<String> da) {
        // Copies the caller's list, so later changes to it do not reach the dialog; da must not be
        // null. The list then scrolls back to the top and its height is recomputed from the new
        // count.
        mData.clear();
        mData.addAll(da);
        mContent.setSelection(0);
        mApproverSelect.notifyDataSetChanged();
        setHeight(da.size());
        return ApproveDialogSelect.this;
    }


    public ApproveDialogSelect setSelectListener(ApproveDialogSelectListener listener) {
        // A null listener is ignored, so any listener set earlier is kept.
        if (listener != null) {
            this.listener = listener;
        }
        return ApproveDialogSelect.this;
    }
}
