package com.eltator.gamesdk.webview.inter;

/**
 * 游戏界面使用的webview (X5或原生)
 */
public interface IWebview {
    IWebview setBasicUrl(String url);

    void setCallback(WebViewLoadProcess callback);

    void loadwebUrl(String url);

    void loadBlank();

    void onDestroy();

    void setVisibility(int visibility);

    void setBackgroundResource(int resid);
}
