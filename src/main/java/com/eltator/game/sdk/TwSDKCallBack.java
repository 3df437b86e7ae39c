package com.eltator.game.sdk;

import com.eltator.game.sdk.verify.TwUser;

/**
 * 游戏SDK的结果回调
 */
public interface TwSDKCallBack {
    void onInitResult(int code);

    void onLoginResult(TwUser user, boolean isSuccess);

    void onLogoutResult(int code);

    void onPayResult(int code);

    void onExitResult(boolean isExit);
}
