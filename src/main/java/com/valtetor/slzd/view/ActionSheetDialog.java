/*
 * Builds a bottom sheet in code, not from a layout. builder() creates the views and the Dialog,
 * and it must run before setTitle, addSheetItem, setCancelText, setCancelTextColor or show, all of
 * which use the fields it fills. Items go into a vertical content column below a hidden title. The
 * cancel button sits below that column. Each item keeps its 1-based number and reports it when
 * tapped.
 */
package com.valtetor.slzd.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;

/**
 * Bottom sheet with an optional title, a list of items and a cancel button. Call builder() first;
 * tapping an item runs its listener and closes the sheet.
 */
public class ActionSheetDialog {

    private Context mContext;
    private Dialog mDialog;
    private LinearLayout mContent;
    private TextView mTitle;
    private TextView mCancel;
    /**
     * Number of items added so far; addSheetItem pre-increments it, so the first item is 1.
     */
    private int mCount;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // The grey root shows through the 1 px bottom margin of each white item, which draws the
        // dividers, and through the cancel button's top margin as a wider gap.
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The minimum width is the full screen width, so the sheet spans the screen edge to edge.
        root.setMinimumWidth(UiUtil.getScreenWidth());

        mContent = new LinearLayout(mContext);
        mContent.setOrientation(LinearLayout.VERTICAL);
        root.addView(mContent);

        mTitle = createItem("", Color.parseColor("#999999"));
        mTitle.setTextSize(13);
        mTitle.setVisibility(View.GONE);
        // Added first, so a title stays above every item added later; setTitle only fills it in
        // and shows it.
        mContent.addView(mTitle);

        mCancel = createItem("取消", Color.BLACK);
        // The cast holds because createItem set LinearLayout.LayoutParams on the view.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCancel.getLayoutParams();
        params.topMargin = UiUtil.dpi2px(8);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        root.addView(mCancel);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // Bottom gravity with lp.x and lp.y at zero puts the sheet flush against the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        return this;
    }

    /**
     * Shared look for the title, the items and cancel: full width, at least 48 dp high, centred 17
     * sp text on white.
     */
    private TextView createItem(String text, int color) {
        TextView item = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 1;
        item.setLayoutParams(params);
        item.setMinHeight(UiUtil.dpi2px(48));
        item.setPadding(UiUtil.dpi2px(15), UiUtil.dpi2px(8), UiUtil.dpi2px(15), UiUtil.dpi2px(8));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        item.setTextSize(17);
        item.setTextColor(color);
        item.setText(text);
        return item;
    }

    public ActionSheetDialog setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Captured as final so each listener reports its own number; e.g. the third item added
        // reports 3.
        final int which = ++mCount;
        TextView item = createItem(text, Color.parseColor(color.getColor()));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the tap then just closes the sheet.
                if (listener != null) {
                    listener.onClick(which);
                }
                mDialog.dismiss();
            }
        });
        mContent.addView(item);
        return this;
    }

    public ActionSheetDialog setCancelText(String text) {
        mCancel.setText(text);
        return this;
    }

    public ActionSheetDialog setCancelTextColor(int color) {
        mCancel.setTextColor(color);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which 1-based position of the item
         */
        void onClick(int which);
    }

    public enum SheetItemColor {
        black("#333333"), lan("#037BFF");

        private String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }
}
