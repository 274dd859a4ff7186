/*
 * Shows a full-width drop-down list of strings and reports the tapped entry. setDate supplies or
 * replaces the items and sizes the popup. A tap dismisses the popup and passes the position and
 * text to the registered listener. The inner adapter reads mDate directly, so setDate must run
 * before the list is shown.
 */
package com.valtetor.slzd.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtetor.slzd.R;
import com.valtetor.slzd.utils.UiUtil;

import java.util.Arrays;
import java.util.List;

public class RrbScreenPopupWindow extends PopupWindow {

    private View mInflate;
    private ListView mContent;
    private List<String> mDate;
    private RrbAdapter mRrbAdapter;
    private OnItemClickListener mOnListener;

    public RrbScreenPopupWindow() {
        // Starts full width and as tall as its content; setDate may later cap the height.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mInflate = LinearLayout.inflate(UiUtil.getContext(), R.layout.popupwindow_rrb_screen, null);
        initView();
        initLintener();
        setContentView(mInflate);
    }

    private void initLintener() {
        mContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Closes the popup before the callback runs.
                if (isShowing())
                    dismiss();
                if (mOnListener != null) {
                    mOnListener.onItemClick(position, mDate.get(position));
                }
            }
        });
    }

    private void initView() {
        mContent = (ListView) mInflate.findViewById(R.id.popup_Window_lv_content);

    }

    public void setDate(List<String> date) {
        mDate = date;
        // More than 7 items caps the height at 300dp so the list scrolls, e.g. 8 items give 300dp.
        // Seven or fewer wrap to their content.
        if (date.size() > 7) {
            setHeight(UiUtil.dpi2px(300));
        } else setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first call attaches the adapter; later calls only refresh it, because it reads the
        // current mDate.
        if (mRrbAdapter == null) {
            mRrbAdapter = new RrbAdapter();
            mContent.setAdapter(mRrbAdapter);
        } else {
            mRrbAdapter.notifyDataSetChanged();
        }
    }

    public void setDate(String[] date) {
        // Wraps the array in a fixed-size list view backed by the array.
        setDate(Arrays.asList(date));
    }

    public void setOnListener(OnItemClickListener listener) {
        // A null listener leaves any existing one in place.
        if (listener != null) {
            mOnListener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int id, String msg);
    }

    class RrbAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDate.size();
        }

        @Override
        public String getItem(int position) {
            return mDate.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Builds each row as a TextView with 14sp grey text and 15dp padding on every side.
            TextView textView = new TextView(UiUtil.getContext());
            textView.setTextColor(UiUtil.getColors(R.color.font_text_color_black_66));
            textView.setTextSize(14);
            textView.setPadding(UiUtil.dpi2px(15), UiUtil.dpi2px(15), UiUtil.dpi2px(15), UiUtil.dpi2px(15));
            textView.setText(getItem(position));
            return textView;
        }
    }
}
