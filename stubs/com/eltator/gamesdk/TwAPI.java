/*
 * Stand-in for the game SDK's sign-in, payment and exit service, which is not rebuilt here. It
 * keeps the callback that initSDK is handed and answers it: login answers with the account that
 * a test or the start handed in with signInAs (null, false when there is none); exit answers
 * true. It never reports a payment as paid. The lifecycle calls do nothing.
 */
package com.eltator.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TwSDKCallBack;
import com.eltator.game.sdk.verify.TwUser;
import com.eltator.gamesdk.net.status.TwBaseInfo;

public class TwAPI {
    private static final TwAPI instance = new TwAPI();
    private TwSDKCallBack mCallBack;
    private TwUser mAccount;

    public static TwAPI getInstance() {
        return instance;
    }

    /** The account the next sign-in answers with; null makes it fail. */
    public void signInAs(TwUser account) {
        mAccount = account;
    }

    /** The callback kept from initSDK, as the service would answer it. */
    public TwSDKCallBack getCallBack() {
        return mCallBack;
    }

    public void setScreenOrientation(int orientation) {
        TwBaseInfo.screenOrientation = orientation;
    }

    public void initSDK(Activity activity, Bundle savedInstanceState, TwSDKCallBack callBack) {
        mCallBack = callBack;
        callBack.onInitResult(1);
    }

    public void login(Activity activity) {
        if (mCallBack == null) {
            return; // not initialised yet
        }
        if (mAccount != null) {
            TWSDK.getInstance().setUser(mAccount);
        }
        mCallBack.onLoginResult(mAccount, mAccount != null);
    }

    public void exit(Activity activity) {
        if (mCallBack != null) {
            mCallBack.onExitResult(true);
        }
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
