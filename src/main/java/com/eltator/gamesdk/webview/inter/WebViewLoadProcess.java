package com.eltator.gamesdk.webview.inter;

public interface WebViewLoadProcess {
    void onLoadFinish();
}
