package com.eltator.gamesdk.webview.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltator.gamesdk.webview.inter.IWebview;
import com.eltator.gamesdk.webview.inter.WebViewLoadProcess;
import com.eltator.gamesdk.webview.js.WebJs;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * 原生webview, 请求交给缓存拦截
 */
public class H5CacheWebview extends WebView implements IWebview {
    private WebViewLoadProcess mH5WebviewLoadCallback;
    private Context mContext;

    public H5CacheWebview(Context context) {
        super(context);
        Log.i("eltator", "H5CacheWebview webview");
        mContext = context;
        initwebview();
    }

    public H5CacheWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i("eltator", "H5CacheWebview webview");
        mContext = context;
        initwebview();
    }

    /**
     * 初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initwebview() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new WebJs((Activity) mContext), "twAnd");

        setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.i("eltator", "load finish");
                Log.i("eltator", "webView.getUrl() is " + webView.getUrl());
                if (!TextUtils.isEmpty(webView.getUrl()) && !webView.getUrl().equals("about:blank")) {
                    mH5WebviewLoadCallback.onLoadFinish();
                }
                super.onPageFinished(webView, url);
            }
        });
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    public H5CacheWebview setBasicUrl(String url) {
        return this;
    }

    @Override
    public void onDestroy() {
        mContext = null;
        mH5WebviewLoadCallback = null;
    }

    @Override
    public void setCallback(WebViewLoadProcess callback) {
        this.mH5WebviewLoadCallback = callback;
    }

    @Override
    public void loadwebUrl(String url) {
        loadUrl(url);
    }

    @Override
    public void loadBlank() {
        Log.i("eltator", "gameUrl is loadBlank");
        loadUrl("about:blank");
    }
}
