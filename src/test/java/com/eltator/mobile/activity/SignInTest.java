package com.eltator.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TwSDKCallBack;
import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.TwAPI;
import com.eltator.h5.klqy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final TwUser PLAYER = new TwUser("10001", "player1", "session-abc", true);
    private EltatorH5GameActivity game;
    private WebView webView;
    private View readyPage;

    @Before
    public void noAccountYet() {
        TwAPI.getInstance().signInAs(null);
        TWSDK.getInstance().setUser(null);
    }

    private void openGameWithPermissionsGranted() {
        game = GameScreenTest.gameScreen("NORMAL_WEBVIEW").get();
        webView = game.findViewById(R.id.tw_game_webview);
        readyPage = game.findViewById(R.id.tw_homepage_readypage);
        Player.grantAll(game);
    }

    @Test
    public void theGameAddressIsBuiltFromTheAccountTheSettingsAndTheDevice() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowBuild.setBrand("HUAWEI");
        ShadowBuild.setModel("Mate 60 Pro");
        ShadowBuild.setVersionRelease("14");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI"); // as the system names it
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        TwAPI.getInstance().signInAs(PLAYER);

        openGameWithPermissionsGranted();

        assertEquals("http://localhost/api/h5/inGame.php?appid=1001&uname=player1&uid=10001&sessionid=session-abc"
                + "&version=1.1.8&kdVersion=1.1.8&os=android&imei=860000000000001&devicebrand=HUAWEI"
                + "&system_version=14&mnos=WIFI&agent_id=2001&site_id=3001&model=Mate+60+Pro",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void withoutTelephonyIdOrNetworkTheAddressTakesAndroidIdAndNoNetworkKind() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        TwAPI.getInstance().signInAs(PLAYER);
        openGameWithPermissionsGranted();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.contains("&imei=a1b2c3&") && url.contains("&mnos=&"));
    }

    @Test
    public void aFailedSignInToastsAndATapOnTheReadyPageSignsInAgain() {
        openGameWithPermissionsGranted();
        assertEquals("登录失败，请点击再次登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, readyPage.getVisibility());
        assertEquals(null, shadowOf(webView).getLastLoadedUrl());

        TwAPI.getInstance().signInAs(PLAYER);
        readyPage.performClick();
        String gameUrl = shadowOf(webView).getLastLoadedUrl();
        assertTrue(gameUrl.contains("uname=player1"));

        // Signed in: a tap does nothing more; the loaded page hides the ready page.
        TwAPI.getInstance().signInAs(new TwUser("10002", "player2", "session-def", true));
        readyPage.performClick();
        assertEquals(gameUrl, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, gameUrl);
        assertEquals(View.GONE, readyPage.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void logoutCodeEightBlanksThePageAndSignsInAgain() {
        TwAPI.getInstance().signInAs(PLAYER);
        openGameWithPermissionsGranted();
        String gameUrl = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, gameUrl);
        TwSDKCallBack service = TwAPI.getInstance().getCallBack();

        service.onLogoutResult(7);
        assertEquals(gameUrl, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, readyPage.getVisibility());

        TwAPI.getInstance().signInAs(null);
        service.onLogoutResult(8);
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, readyPage.getVisibility());
        assertEquals("登录失败，请点击再次登陆", ShadowToast.getTextOfLatestToast());
        // The blank page finishing does not hide the ready page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        assertEquals(View.VISIBLE, readyPage.getVisibility());
    }

    @Test
    public void paymentResultsAreToasted() {
        TwAPI.getInstance().signInAs(PLAYER);
        openGameWithPermissionsGranted();
        TwSDKCallBack service = TwAPI.getInstance().getCallBack();
        String[] expected = {"支付成功", "支付失败", "支付取消"};
        int[] codes = {10, 11, 33};
        for (int i = 0; i < codes.length; i++) {
            service.onPayResult(codes[i]);
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
        }
        int shown = ShadowToast.shownToastCount();
        service.onPayResult(12);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void theBackKeyAsksBeforeLeavingAndContinueKeepsPlaying() {
        TwAPI.getInstance().signInAs(PLAYER);
        openGameWithPermissionsGranted();
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏?", shadowOf(dialog).getTitle().toString());
        assertEquals("退出游戏", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals("继续游戏", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }
}
