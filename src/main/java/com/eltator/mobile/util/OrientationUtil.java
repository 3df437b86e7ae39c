package com.eltator.mobile.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class OrientationUtil {

    /**
     * landscape 横屏, portrait 竖屏, 其他值不改变
     */
    public void setOrientation(Activity activity, String orientation) {
        if ("landscape".equals(orientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ("portrait".equals(orientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
