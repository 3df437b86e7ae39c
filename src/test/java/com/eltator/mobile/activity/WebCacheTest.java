package com.eltator.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltator.gamesdk.webview.cache.WebViewCacheUtils;
import com.eltator.h5.klqy.R;
import com.eltator.x5webview.H5X5CacheWebview;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class WebCacheTest {

    @Test
    public void bothWebViewsAnswerGameResourcesFromTheCache() throws Exception {
        final AtomicInteger fetches = new AtomicInteger();
        final byte[] script = "var game = 1;".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            fetches.incrementAndGet();
            exchange.sendResponseHeaders(200, script.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(script);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        WebViewCacheUtils.init(RuntimeEnvironment.getApplication());
        WebView plain = GameScreenTest.gameScreen("NORMAL_WEBVIEW").get().findViewById(R.id.tw_game_webview);
        H5X5CacheWebview x5 = GameScreenTest.gameScreen("X5_WEBVIEW").get().findViewById(R.id.tw_game_webview);
        WebView x5Inner = (WebView) x5.getView();
        WebViewClient plainClient = shadowOf(plain).getWebViewClient();
        WebViewClient x5Client = shadowOf(x5Inner).getWebViewClient();

        WebResourceResponse first = plainClient.shouldInterceptRequest(plain, request("GET", base + "/js/main.js?v=2"));
        assertEquals("application/javascript", first.getMimeType());
        assertEquals("var game = 1;", read(first.getData()));
        assertEquals(1, fetches.get());
        // The page itself and other methods are left to the web view.
        assertNull(plainClient.shouldInterceptRequest(plain, base + "/index.html"));
        assertNull(x5Client.shouldInterceptRequest(x5Inner, request("POST", base + "/js/other.js")));
        assertEquals(1, fetches.get());

        server.stop(0);
        WebResourceResponse cached = x5Client.shouldInterceptRequest(x5Inner, request("GET", base + "/js/main.js?v=2"));
        assertEquals("var game = 1;", read(cached.getData()));
        assertEquals("var game = 1;", read(plainClient.shouldInterceptRequest(plain, base + "/js/main.js?v=2").getData()));
        assertEquals(1, fetches.get());
        // Not cached and the server gone: the web view loads it itself.
        assertNull(plainClient.shouldInterceptRequest(plain, base + "/img/logo.png"));
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static WebResourceRequest request(final String method, final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return method;
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
