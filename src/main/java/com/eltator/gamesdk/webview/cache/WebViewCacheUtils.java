package com.eltator.gamesdk.webview.cache;

import android.content.Context;

import java.io.File;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * webview缓存初始化, 缓存放在应用的cache目录下
 */
public class WebViewCacheUtils {

    public static void init(Context context) {
        WebViewCacheInterceptorInst.getInstance().init(new File(context.getCacheDir(), "h5_web_cache"));
    }
}
