/*
 * A shared holder for one horizontal progress dialog with a maximum of 100. show builds and
 * displays a new dialog, push advances it and dismiss closes it.
 */
package com.eltator.x5webview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class X5Progressdialog {

    private static X5Progressdialog mInstance;

    public static X5Progressdialog getDefault() {
        if (mInstance == null) {
            synchronized (X5Progressdialog.class) {
                mInstance = new X5Progressdialog();
            }
        }
        return mInstance;
    }

    /**
     * Replaced on every show, so push and dismiss act on the latest dialog and need show to have
     * run first.
     */
    ProgressDialog dialog;

    public void show(Context activity) {
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("提示");
        dialog.setMax(100);
        // The positive button's listener is empty, so tapping it only closes the dialog.
        dialog.setButton(ProgressDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.setMessage("这是一个水平进度条");
        dialog.show();
    }

    public void push(int num) {
        // Adds to the current value: push(10) twice moves the bar from 0 to 20 out of 100.
        dialog.incrementProgressBy(num);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
