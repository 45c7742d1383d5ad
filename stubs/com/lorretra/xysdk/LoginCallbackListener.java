package com.lorretra.xysdk;

/*
 * Stand-in for the XiaoYao sign-in and payment SDK (not rebuilt here): only what XiaoYaoChannel calls.
 */
public interface LoginCallbackListener {
    void onLogin(int code, GameUserInfo gameUserInfo);

    void onLogout(int code, String logoutmsg);
}
