package com.eltator.gamesdk.net.model;

/**
 * 服务器返回数据的公共部分 {"ret":…,"msg":…}
 */
public class BaseData {
    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
