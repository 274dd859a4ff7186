package com.valtetor.slzd.view.Listener;

/**
 * Item picked in ApproveDialogSelect: the row position and its text.
 */
public interface ApproveDialogSelectListener {
    void selectDate(int position, String item);
}
