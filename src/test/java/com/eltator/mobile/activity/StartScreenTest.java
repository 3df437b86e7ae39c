package com.eltator.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.WindowManager;

import com.eltator.h5.klqy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void showsTheLoadingDialogThenOpensThePlainWebViewWhenX5DoesNotStart() {
        EltatorH5InitActivity init = Robolectric.setupActivity(EltatorH5InitActivity.class);
        // Shown at once; the X5 SDK may already have answered by now, so only its text is read here.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(init.getString(R.string.init_X5SDK), shadowOf((ProgressDialog) loading).getMessage());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, init.getRequestedOrientation());
        int flags = init.getWindow().getAttributes().flags;
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(EltatorH5GameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NORMAL_WEBVIEW", next.getStringExtra("WEBVIEW_TYPE"));
        assertNull("the game screen is opened once", shadowOf(init).getNextStartedActivity());
        assertFalse(loading.isShowing());
        assertTrue(init.isFinishing());
    }
}
