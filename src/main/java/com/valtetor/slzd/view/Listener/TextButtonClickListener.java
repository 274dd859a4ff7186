package com.valtetor.slzd.view.Listener;

import android.view.View;

/**
 * Click on the text button of FinaSelectCase.
 */
public interface TextButtonClickListener {
    void onClick(View v);
}
