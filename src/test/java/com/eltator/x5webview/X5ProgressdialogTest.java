package com.eltator.x5webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class X5ProgressdialogTest {

    @Test
    public void showsAdvancesAndDismissesAHorizontalProgressDialog() {
        X5Progressdialog progress = X5Progressdialog.getDefault();
        progress.show(Robolectric.setupActivity(Activity.class));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(100, dialog.getMax());

        progress.push(30);
        progress.push(25);
        assertEquals(55, dialog.getProgress());

        progress.dismiss();
        assertFalse(dialog.isShowing());
    }
}
