package com.eltator.gamesdk.net.model;

/**
 * 登录返回数据
 */
public class LoginReturn extends BaseData {
}
