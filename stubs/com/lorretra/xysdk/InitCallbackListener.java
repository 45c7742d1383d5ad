package com.lorretra.xysdk;

/*
 * Stand-in for the XiaoYao sign-in and payment SDK (not rebuilt here): only what XiaoYaoChannel calls.
 */
public interface InitCallbackListener {
    void onSDKInitFinished(int code, String msg);
}
