/*
 * Stand-in for the game SDK's account holder (part of the sign-in service, not rebuilt here):
 * it remembers the account of the last successful sign-in that the TwAPI stand-in answered.
 */
package com.eltator.game.sdk;

import com.eltator.game.sdk.verify.TwUser;

public class TWSDK {
    private static final TWSDK instance = new TWSDK();
    private TwUser mUser;

    public static TWSDK getInstance() {
        return instance;
    }

    /** The account of the last successful sign-in, null before. */
    public TwUser getUser() {
        return mUser;
    }

    public void setUser(TwUser user) {
        mUser = user;
    }
}
