/*
 * Channel hook that is both an Application lifecycle callback and the receiver of the permission,
 * activity-result and configuration calls the game hands to SdkCore.
 */
package com.weltania.android.event;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 渠道的生命周期监听：Activity的生命周期，以及游戏转交的三个回调
 */
public interface BRLifecycleListener extends Application.ActivityLifecycleCallbacks {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfiguration(Configuration newConfig);
}
