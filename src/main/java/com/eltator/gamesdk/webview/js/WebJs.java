package com.eltator.gamesdk.webview.js;

import android.app.Activity;

/**
 * 游戏页面通过twAnd访问的对象
 */
public class WebJs {
    private Activity mActivity;

    public WebJs(Activity activity) {
        mActivity = activity;
    }
}
