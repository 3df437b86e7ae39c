package com.eltator.gamesdk.base;

import android.content.Context;
import android.content.pm.PackageManager;

import com.eltator.game.sdk.utils.TWHttpUtils;

public class CommonFunctionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAgentId(Context context) {
        return TWHttpUtils.getStringFromMateData(context, "H5GAME_AGENTID");
    }

    public static String getSiteId(Context context) {
        return TWHttpUtils.getStringFromMateData(context, "H5GAME_SITEID");
    }
}
