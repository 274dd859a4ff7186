/*
 * An empty PopupWindow subclass that adds no members or behaviour.
 */
package com.valtetor.slzd.view;

import android.widget.PopupWindow;

public class SortPopupWindowRrb extends PopupWindow {
}
