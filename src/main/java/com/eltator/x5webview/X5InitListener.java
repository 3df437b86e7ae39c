/*
 * Callbacks X5Init sends for start, core setup result, and core installation.
 */
package com.eltator.x5webview;

public interface X5InitListener {
    void onInitStart();

    void onInitSuccess();

    void onInitFail();

    //x5内核安装完成
    void onX5InstalledSuccess();
}
