package com.eltator.gamesdk.utils;

import android.content.Context;

public class TwUtils {

    /**
     * 应用包中该类型和名字的资源id
     */
    public static int addRInfo(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
