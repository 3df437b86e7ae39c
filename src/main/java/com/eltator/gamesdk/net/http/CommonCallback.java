package com.eltator.gamesdk.net.http;

/**
 * 网络请求结果
 */
public abstract class CommonCallback {

    public abstract void onSuccess(String result, String url, String parameters);

    public abstract void onFail(int errorCode, String errorMsg, String url, String parameters, String result);
}
