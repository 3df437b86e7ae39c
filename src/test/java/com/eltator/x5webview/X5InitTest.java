package com.eltator.x5webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class X5InitTest {

    @Test
    public void initStartsAndRegistersTheCoreDownloadListener() throws Exception {
        final StringBuilder calls = new StringBuilder();
        Activity activity = Robolectric.setupActivity(Activity.class);
        X5Manager.getdefault().createBuilder(activity).build().init(new X5InitListener() {
            public void onInitStart() {
                calls.append("start ");
            }

            public void onInitSuccess() {
            }

            public void onInitFail() {
            }

            public void onX5InstalledSuccess() {
                calls.append("installed ");
            }
        });

        // The listener that the X5 SDK keeps (QbSdk.setTbsListener stores it in this field).
        Field field = QbSdk.class.getDeclaredField("G");
        field.setAccessible(true);
        TbsListener listener = (TbsListener) field.get(null);
        listener.onDownloadProgress(100);
        listener.onInstallFinish(200);
        assertEquals("start installed ", calls.toString());
        // Lets the start run its course, so that its loading dialog is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
    }
}
