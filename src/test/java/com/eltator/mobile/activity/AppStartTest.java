package com.eltator.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.TwAPI;
import com.eltator.h5.klqy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: does what the device and the player would do, and prints what each screen shows.
 * Run it with `mvn -B test -Dtest=AppStartTest`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static String show(String line) {
        System.out.println("[start] " + line);
        return line;
    }

    private static String visibility(View view) {
        return view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }

    @Test
    public void theGameOpensFromTheLauncher() {
        // The device opens the launcher activity.
        ActivityController<EltatorH5InitActivity> init = Robolectric.buildActivity(EltatorH5InitActivity.class).setup();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("start screen: " + init.get().getString(R.string.init_X5SDK),
                show("start screen: " + shadowOf(loading).getMessage()));

        // The X5 core start runs its course (20 s at most).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Intent next = shadowOf(init.get()).getNextStartedActivity();
        assertEquals("web view chosen: NORMAL_WEBVIEW", show("web view chosen: " + next.getStringExtra("WEBVIEW_TYPE")));

        // The device opens the game screen with that very intent; the player will sign in as player1.
        TwAPI.getInstance().signInAs(new TwUser("10001", "player1", "session-abc", true));
        EltatorH5GameActivity game = Robolectric.buildActivity(EltatorH5GameActivity.class, next).setup().get();
        WebView webView = game.findViewById(R.id.tw_game_webview);
        View readyPage = game.findViewById(R.id.tw_homepage_readypage);
        assertEquals("game screen: H5CacheWebview", show("game screen: " + webView.getClass().getSimpleName()));

        // The player grants each permission as it is asked for.
        String asked;
        while ((asked = Player.asked(game)) != null) {
            show("permission asked: " + asked + ", granted");
            Player.answer(game, true);
        }
        assertEquals("ready page: visible, web view: hidden",
                show("ready page: " + visibility(readyPage) + ", web view: " + visibility(webView)));
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(show("address loaded: " + loaded)
                .startsWith("address loaded: http://localhost/api/h5/inGame.php?appid=1001&uname=player1&uid=10001&"));

        // The web view reports that the page has loaded.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, loaded);
        assertEquals("ready page: hidden, web view: visible",
                show("ready page: " + visibility(readyPage) + ", web view: " + visibility(webView)));
    }
}
