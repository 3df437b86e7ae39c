/*
 * Keeps process-wide SDK state in static fields that other classes read and assign directly, with
 * no locking; only gTwLoginReturn is volatile, so writes to it become visible to other threads.
 */
package com.eltator.gamesdk.net.status;

import android.content.Context;

import com.eltator.gamesdk.net.model.LoginReturn;

/**
 * @Description: 全局变量
 */
public class TwBaseInfo {

    public final static String gVersion = "1.3.15";

    /* 控制横竖屏 */
    public static int screenOrientation = 1;

    public static String gAppId = "";
    public static String gAppKey = "";
    public static Context gContext = null;

    public static String gChannelId = null;

    /**
     * 账号升级标记
     */
    public static int isHaveAccountUpgrade = 0;

    public static volatile LoginReturn gTwLoginReturn = null;

}
