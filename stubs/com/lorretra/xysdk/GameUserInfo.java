package com.lorretra.xysdk;

/*
 * Stand-in for the XiaoYao sign-in and payment SDK (not rebuilt here): only what XiaoYaoChannel calls.
 */
public class GameUserInfo {
    private final String username;

    GameUserInfo(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
