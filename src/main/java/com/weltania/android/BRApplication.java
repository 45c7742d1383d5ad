/*
 * Starts the SDK as soon as the game process creates its Application.
 */
package com.weltania.android;

import android.app.Application;

import com.weltania.android.core.SdkCore;

/**
 * 游戏的Application：启动SDK
 */
public class BRApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkCore.init(this);
    }
}
