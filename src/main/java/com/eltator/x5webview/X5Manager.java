/*
 * A process-wide instance, created on the first getdefault call, that hands out a new
 * X5InitBuilder for each activity.
 */
package com.eltator.x5webview;

import android.app.Activity;

public class X5Manager{

    //写一个单例
    private static X5Manager instance;
    public static X5Manager getdefault(){
        if(instance == null){
            synchronized (X5Manager.class){
                instance = new X5Manager();
            }
        }
        return instance;
    }

    public X5InitBuilder createBuilder(Activity activity) {
        return new X5InitBuilder(activity);
    }
}
