package com.lorretra.xysdk;

/*
 * Stand-in for the XiaoYao sign-in and payment SDK (not rebuilt here): only what XiaoYaoChannel calls.
 */
public class GameParamInfo {
    String appid;
    String appsecret;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppsecret(String appsecret) {
        this.appsecret = appsecret;
    }
}
