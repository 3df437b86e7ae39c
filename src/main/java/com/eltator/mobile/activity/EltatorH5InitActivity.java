/*
 * Startup screen: it enables WebView caching, then initializes X5 and, whichever way that ends,
 * opens the game activity and finishes itself. Success passes WEBVIEW_TYPE X5_WEBVIEW and failure
 * passes NORMAL_WEBVIEW, which the game activity maps to its X5 or standard cache layout.
 */
package com.eltator.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eltator.gamesdk.log.Log;
import com.eltator.gamesdk.webview.cache.WebViewCacheUtils;
import com.eltator.h5.klqy.R;
import com.eltator.x5webview.X5InitListener;
import com.eltator.x5webview.X5Manager;

/**
 * @Description : 初始化界面
 */
public class EltatorH5InitActivity extends EltatorH5BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("eltator", "EltatorH5InitActivity oncreate");
        setContentView(R.layout.game_initlayout);

        //调用CacheWebview init之后新建的webview才有cache功能
        WebViewCacheUtils.init(getApplication().getApplicationContext());
        //预初始化
        X5Manager.getdefault().createBuilder(this).build().init(new X5InitListener() {
            // onInitStart and onX5InstalledSuccess do nothing; only success and failure leave this
            // screen.
            @Override
            public void onInitStart() {

            }

            @Override
            public void onInitSuccess() {
                Intent intent = new Intent(EltatorH5InitActivity.this, EltatorH5GameActivity.class);
                intent.putExtra("WEBVIEW_TYPE", "X5_WEBVIEW");
                EltatorH5InitActivity.this.startActivity(intent);
                // Finishing removes this screen from the back stack, so back in the game does not
                // return here.
                EltatorH5InitActivity.this.finish();

            }

            @Override
            public void onInitFail() {
                Intent intent = new Intent(EltatorH5InitActivity.this, EltatorH5GameActivity.class);
                intent.putExtra("WEBVIEW_TYPE", "NORMAL_WEBVIEW");
                EltatorH5InitActivity.this.startActivity(intent);
                EltatorH5InitActivity.this.finish();
            }

            @Override
            public void onX5InstalledSuccess() {

            }
        });
    }
}
