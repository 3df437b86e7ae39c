package com.eltator.x5webview;

import android.net.Uri;

import java.util.Map;

/**
 * 把X5的请求转换成系统webkit的请求
 */
public class WebResourceRequestAdapter {

    public static android.webkit.WebResourceRequest adapter(final com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
        if (request == null) {
            return null;
        }
        return new android.webkit.WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }

            @Override
            public boolean isRedirect() {
                return request.isRedirect();
            }

            @Override
            public boolean hasGesture() {
                return request.hasGesture();
            }

            @Override
            public String getMethod() {
                return request.getMethod();
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return request.getRequestHeaders();
            }
        };
    }
}
