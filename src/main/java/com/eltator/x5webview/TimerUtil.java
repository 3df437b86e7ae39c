/*
 * Runs a runnable once after a delay on a Handler created on first use.
 */
package com.eltator.x5webview;

import android.os.Handler;

public class TimerUtil {

    private Handler mHandler;

    public void startTimer(Runnable r, long time) {
        if (r != null && time > 0) {
            if (mHandler == null) {
                // Binds to the calling thread's Looper, so the first call needs a thread that has
                // one.
                mHandler = new Handler();
            }
            mHandler.postDelayed(r, time);
        }
    }
}
