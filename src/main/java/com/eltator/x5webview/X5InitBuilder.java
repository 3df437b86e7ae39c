/*
 * Collects the activity and dialog options that X5Init is built from. Each setter returns the
 * builder for chaining, and build hands the builder to a new X5Init.
 */
package com.eltator.x5webview;

import android.app.Activity;

public class X5InitBuilder {
    public boolean isShowDialog;
    public String dialogMsg;
    public Activity mActivity;

    public X5InitBuilder addParams(){


        return this;
    }

    public X5InitBuilder(Activity activity) {
        this.mActivity = activity;
    }

    public X5InitBuilder isShowDialog(boolean isShow) {
        this.isShowDialog = isShow;
        return this;
    }

    /**
     * Replaces the activity given to the constructor.
     */
    public X5InitBuilder showDialogMsg(Activity activity, String dialogMsg) {
        this.mActivity = activity;
        this.dialogMsg = dialogMsg;
        return this;
    }

    public X5Init build(){
        return new X5Init(this);
    }
}
