package com.eltator.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.View;

import com.eltator.gamesdk.webview.webview.H5CacheWebview;
import com.eltator.h5.klqy.R;
import com.eltator.x5webview.H5X5CacheWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    static ActivityController<EltatorH5GameActivity> gameScreen(String webviewType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EltatorH5GameActivity.class);
        if (webviewType != null) {
            intent.putExtra("WEBVIEW_TYPE", webviewType);
        }
        return Robolectric.buildActivity(EltatorH5GameActivity.class, intent).setup();
    }

    @Test
    public void theWebViewTypeChoosesTheLayout() {
        EltatorH5GameActivity x5 = gameScreen("X5_WEBVIEW").get();
        assertTrue(x5.findViewById(R.id.tw_game_webview) instanceof H5X5CacheWebview);
        assertEquals(View.VISIBLE, x5.findViewById(R.id.tw_homepage_readypage).getVisibility());
        assertTrue(gameScreen("NORMAL_WEBVIEW").get().findViewById(R.id.tw_game_webview) instanceof H5CacheWebview);
        assertTrue(gameScreen(null).get().findViewById(R.id.tw_game_webview) instanceof H5CacheWebview);
    }

    @Test
    public void portraitUnlessAutoRotateIsOn() throws Exception {
        // The game asks for landscape here, so that only the game screen's own rule gives portrait.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("H5GAME_ORIENTATION", "landscape");
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, gameScreen("NORMAL_WEBVIEW").get().getRequestedOrientation());

        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, gameScreen("NORMAL_WEBVIEW").get().getRequestedOrientation());
    }

    @Test
    public void turningTheScreenSwapsTheBackgrounds() {
        ActivityController<EltatorH5GameActivity> controller = gameScreen("NORMAL_WEBVIEW");
        View readyPage = controller.get().findViewById(R.id.tw_homepage_readypage);
        View webView = controller.get().findViewById(R.id.tw_game_webview);

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        assertEquals(R.drawable.h5background_land, shadowOf(readyPage.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.h5background_land, shadowOf(webView.getBackground()).getCreatedFromResId());

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        assertEquals(R.drawable.h5background, shadowOf(readyPage.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.h5background, shadowOf(webView.getBackground()).getCreatedFromResId());
    }
}
