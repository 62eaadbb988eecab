package com.dravevel.android.shixlake.view;

import android.widget.PopupWindow;

/**
 * The popup of the nearby-resources map screen; that screen only dismisses it.
 */
public class DialogPopup extends PopupWindow {
}
