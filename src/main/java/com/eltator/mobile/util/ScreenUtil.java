package com.eltator.mobile.util;

import android.content.Context;
import android.provider.Settings;

public class ScreenUtil {

    /**
     * 系统是否打开了自动旋转
     */
    public static boolean isScreenChangeOpen(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
