/*
 * Keeps one loading or wait dialog in static fields, so any screen can show it and a later call
 * can hide it. Each show call creates a new AlertDialog, shows it, then replaces its window
 * layout. hideDialog dismisses only the dialog stored most recently.
 */
package com.dravevel.android.shixlake.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dravevel.android.shixlake.R;

/**
 * 加载框，控制加载时和加载成功时的控制
 */
public class ShowDialog {
    public static Window window = null;
    /**
     * There is only one slot. A second show call overwrites the reference, and hideDialog can no
     * longer reach the earlier dialog.
     */
    public static AlertDialog dialog = null;

    /**
     * 数据加载提示框
     * @param context
     * @param txt
     */
    public static void showDialog(Context context, String txt) {
        dialog = new AlertDialog.Builder(context).create();
        // The custom layout is set on the window after show(), once the dialog has been created.
        dialog.show();
        dialog.setCancelable(true);
        //        对话框窗口
        window = dialog.getWindow();
        //        对话框的布局
        window.setContentView(R.layout.dialog_loading);
        // With a null txt, the text already in the dialog_loading layout is kept.
        if (txt != null) {
            TextView content = (TextView) window.findViewById(R.id.dialog_content);
            content.setText(txt);
        }
    }

    /**
     * 等待提示框
     * @param context
     */
    public static void showWaitDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCancelable(true);
        //        对话框窗口
        window = dialog.getWindow();
        //        对话框的布局
        window.setContentView(R.layout.dialog_wait);
    }

    /**
     * 隐藏dialog
     */
    public static void hideDialog() {
        // Clearing both fields makes repeated hide calls do nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            window = null;
        }
    }
}
