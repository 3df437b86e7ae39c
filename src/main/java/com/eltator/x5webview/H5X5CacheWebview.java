/*
 * A WebView on the X5 browser core that hosts the H5 game page and serves its resources through a
 * shared cache interceptor. Both constructors run initwebview, which enables scripting, storage
 * and cache-first loading and exposes a WebJs bridge as "twAnd". It also installs a client that
 * routes resource requests through the interceptor. A WebViewLoadProcess given to setCallback is
 * told when a real page, not about:blank, finishes; onDestroy drops the context and the callback.
 */
package com.eltator.x5webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.eltator.gamesdk.webview.inter.IWebview;
import com.eltator.gamesdk.webview.inter.WebViewLoadProcess;
import com.eltator.gamesdk.webview.js.WebJs;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class H5X5CacheWebview extends WebView implements IWebview {
    /**
     * Set by setCallback and cleared by onDestroy; onPageFinished calls it with no null check, so
     * it must be set before a real URL finishes loading.
     */
    private WebViewLoadProcess mH5WebviewLoadCallback;
    /**
     * initwebview casts this to Activity, so the view must be built with an Activity context or
     * construction throws ClassCastException.
     */
    private Context mContext;

    public H5X5CacheWebview(Context context) {
        super(context);
        Log.i("eltator", "H5X5CacheWebview webview");
        mContext = context;
        initwebview();
    }

    public H5X5CacheWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i("eltator", "H5X5CacheWebview webview");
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
        getSettings().setAppCacheEnabled(true);
        getSettings().setDatabaseEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when none exists.
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new WebJs((Activity) mContext), "twAnd");

        setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                // String-URL path: the interceptor answers with a platform android.webkit
                // response, which the adapter converts to the X5 type the client must return.
                android.webkit.WebResourceResponse webResourceResponse = WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
                return WebResourceResponseAdapter.adapter(webResourceResponse);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // Lollipop and later pass a request object carrying method and headers; it is
                // converted to the platform type for the interceptor, and the answer is converted
                // back.
                android.webkit.WebResourceRequest request = WebResourceRequestAdapter.adapter(webResourceRequest);
                android.webkit.WebResourceResponse webResourceResponse = WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
                return WebResourceResponseAdapter.adapter(webResourceResponse);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.i("eltator", "load finish");
                Log.i("eltator", "webView.getUrl() is "+ webView.getUrl());
                // Loading about:blank (see loadBlank) or an empty URL also fires onPageFinished;
                // this guard keeps those from being reported as the game page finishing.
                if (!TextUtils.isEmpty(webView.getUrl())&&!webView.getUrl().equals("about:blank")){
                            mH5WebviewLoadCallback.onLoadFinish();
                }
                super.onPageFinished(webView, url);
            }
        });
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    public H5X5CacheWebview setBasicUrl(String url) {
        // The URL argument is not stored; the view is returned unchanged.
        return this;
    }

    @Override
    public void onDestroy() {
        mContext = null;
        mH5WebviewLoadCallback = null;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setCallback(WebViewLoadProcess callback) {
        this.mH5WebviewLoadCallback = callback;
    }

    @Override
    public void loadwebUrl(String  url) {
        // Both branches load the page. Below Lollipop the URL and current user agent are also
        // handed to the interceptor, because the request-object overload above only exists from
        // Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loadUrl(url);
        } else {
            loadUrl(url);
            WebViewCacheInterceptorInst.getInstance().loadUrl(url, getSettings().getUserAgentString());
        }

    }

    @Override
    public void loadBlank() {
        Log.i("eltator","gameUrl is loadBlank");
        loadUrl("about:blank");
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }


}
