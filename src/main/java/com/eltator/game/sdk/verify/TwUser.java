package com.eltator.game.sdk.verify;

/**
 * 登录账号
 */
public class TwUser {
    private String userID;
    private String username;
    private String token;
    private boolean suc;

    public TwUser(String userID, String username, String token, boolean suc) {
        this.userID = userID;
        this.username = username;
        this.token = token;
        this.suc = suc;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public boolean isSuc() {
        return suc;
    }
}
