package com.eltator.gamesdk.log;

public class Log {
    private static final String TAG = "eltator";

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }
}
