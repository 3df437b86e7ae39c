package com.eltator.game.sdk;

import android.app.Activity;

import com.eltator.game.sdk.utils.TWHttpUtils;
import com.eltator.gamesdk.net.service.BaseService;
import com.eltator.gamesdk.net.status.TwBaseInfo;

/**
 * 从manifest的meta-data读取游戏配置
 */
public class TWConfig {

    public static void setAppInfo(Activity activity) {
        TwBaseInfo.gContext = activity.getApplicationContext();
        TwBaseInfo.gAppId = TWHttpUtils.getStringFromMateData(activity, "H5GAME_APPID");
        TwBaseInfo.gAppKey = TWHttpUtils.getStringFromMateData(activity, "H5GAME_APPKEY");
        BaseService.www = TWHttpUtils.getStringFromMateData(activity, "H5GAME_SERVER");
    }
}
