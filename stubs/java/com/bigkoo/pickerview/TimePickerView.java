// Small working replacement for Android-PickerView 2.x (not served by any registry): a dialog with one NumberPicker per date field of its Type.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Context context;
    private final Type type;
    private Date time = new Date();
    private int startYear = 1900;
    private int endYear = 2100;
    private boolean cyclic = true;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    /**
     * Only this one type exists in this stub; the library's Type also offers other field sets,
     * such as all fields or year-month-day.
     */
    public enum Type {
        MONTH_DAY_HOUR_MIN(Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE);

        final int[] fields;

        Type(int... fields) {
            this.fields = fields;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        cal.set(Calendar.YEAR, Math.max(startYear, Math.min(endYear, cal.get(Calendar.YEAR))));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final NumberPicker[] pickers = new NumberPicker[type.fields.length];
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < pickers.length; i++) {
            final int field = type.fields[i];
            pickers[i] = new NumberPicker(context);
            if (field == Calendar.MONTH) {
                pickers[i].setFormatter(value -> String.valueOf(value + 1));
            }
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                int day = field == Calendar.DAY_OF_MONTH ? newVal : cal.get(Calendar.DAY_OF_MONTH);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(field, newVal);
                cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
                update(cal, pickers);
            });
            row.addView(pickers[i]);
        }
        update(cal, pickers);
        // The stub shows a system AlertDialog holding NumberPickers rather than the library's own
        // wheel view.
        new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onTimeSelect(cal.getTime());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(cancelable)
                .show();
    }

    private void update(Calendar cal, NumberPicker[] pickers) {
        for (int i = 0; i < pickers.length; i++) {
            int field = type.fields[i];
            pickers[i].setMinValue(cal.getActualMinimum(field));
            pickers[i].setMaxValue(cal.getActualMaximum(field));
            pickers[i].setValue(cal.get(field));
            pickers[i].setWrapSelectorWheel(cyclic);
        }
    }
}
