package com.eltator.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.TwAPI;
import com.eltator.h5.klqy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Before
    public void anAccountIsReady() {
        TwAPI.getInstance().signInAs(new TwUser("10001", "player1", "session-abc", true));
    }

    @Test
    public void eachPermissionIsAskedInTurnAndTheLastGrantSignsIn() {
        EltatorH5GameActivity game = GameScreenTest.gameScreen("NORMAL_WEBVIEW").get();
        WebView webView = game.findViewById(R.id.tw_game_webview);
        String[] expected = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS};
        for (String permission : expected) {
            assertEquals(permission, Player.asked(game));
            assertEquals(1, shadowOf(game).getLastRequestedPermission().requestCode);
            assertNull("no sign-in before every permission is granted", shadowOf(webView).getLastLoadedUrl());
            Player.answer(game, true);
        }
        assertNull(Player.asked(game));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("uname=player1"));
    }

    @Test
    public void aRefusalShowsTheDialogUntilSettingsAndCancelFinishes() {
        EltatorH5GameActivity game = GameScreenTest.gameScreen("NORMAL_WEBVIEW").get();
        for (int press = 1; press <= 3; press++) {
            Player.answer(game, false);
            String[] texts = dialogTexts(game);
            assertEquals("权限设置", texts[0]);
            assertTrue(texts[1].startsWith("当前游戏缺少必要的读取储存卡权限,"));
            ShadowActivity.PermissionsRequest before = shadowOf(game).getLastRequestedPermission();
            press(game, "确定");
            assertNotSame("the right button asks again", before, shadowOf(game).getLastRequestedPermission());
            assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, Player.asked(game));
        }

        Player.answer(game, false);
        press(game, "确定");
        Intent settings = lastStartedForResult(game);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.eltator.h5.klqy", settings.getDataString());
        ShadowActivity.PermissionsRequest before = shadowOf(game).getLastRequestedPermission();
        shadowOf(game).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNotSame("the return from settings asks again", before, shadowOf(game).getLastRequestedPermission());

        Player.answer(game, false);
        assertFalse(game.isFinishing());
        press(game, "取消");
        assertTrue(game.isFinishing());
    }

    @Test
    public void anInterruptedPromptIsTakenAsARefusal() {
        EltatorH5GameActivity game = GameScreenTest.gameScreen("NORMAL_WEBVIEW").get();
        // the system answers a prompt that was cut short with empty arrays
        shadowOf(game).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_CANCELED, null);
        assertTrue(dialogTexts(game)[1].startsWith("当前游戏缺少必要的读取储存卡权限,"));
        assertFalse(game.isFinishing());
    }

    private static String[] dialogTexts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("showRequestDialog");
        ViewGroup root = (ViewGroup) dialog.getView();
        return new String[]{((TextView) root.getChildAt(0)).getText().toString(),
                ((TextView) root.getChildAt(1)).getText().toString()};
    }

    private static void press(Activity activity, String button) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.getFragmentManager()
                .findFragmentByTag("showRequestDialog").getView()).getChildAt(2);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View view = buttons.getChildAt(i);
            if (button.equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent lastStartedForResult(Activity activity) {
        ShadowActivity.IntentForResult last = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10086, last.requestCode);
        return last.intent;
    }
}
