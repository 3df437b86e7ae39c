package com.eltator.gamesdk.net.service;

/**
 * 游戏服务器地址
 */
public class BaseService {
    /* 服务器根地址, 由TWConfig从manifest读取 */
    public static String www = "";
    /* 进入游戏的地址 */
    public static String INGAME = "";
}
