package com.lorretra.xysdk;

/*
 * Stand-in for the XiaoYao sign-in and payment SDK (not rebuilt here): only what XiaoYaoChannel calls.
 */
public interface PayCallbackListener {
    void onPayFinished(int code);
}
