// Small working replacement for Android-PickerView 2.x (not served by any registry): a dialog with one NumberPicker per option level; the second level follows the first.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView<T> {
    private final Context context;
    private ArrayList<T> options1;
    private ArrayList<ArrayList<T>> options2;
    private boolean cyclic = true;
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1) {
        this.options1 = options1;
    }

    /**
     * The linkage flag is ignored: the second wheel always follows the first, where the library
     * leaves both wheels independent when it is false.
     */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        final NumberPicker p1 = new NumberPicker(context);
        final NumberPicker p2 = options2 == null ? null : new NumberPicker(context);
        row.addView(p1);
        fill(p1, options1);
        if (p2 != null) {
            row.addView(p2);
            fill(p2, options2.get(0));
            p1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(p2, options2.get(newVal)));
        }
        new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        // A third level is not supported here, so its index is always 0.
                        listener.onOptionsSelect(p1.getValue(), p2 == null ? 0 : p2.getValue(), 0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void fill(NumberPicker picker, ArrayList<T> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(cyclic);
    }
}
