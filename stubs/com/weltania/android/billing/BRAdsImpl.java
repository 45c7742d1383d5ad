package com.weltania.android.billing;

import android.app.Activity;

import com.weltania.android.BRApplication;
import com.weltania.android.event.BRValueListener;

/*
 * Stand-in for the ad module (an ad service, not rebuilt here), loaded by BRAdManager by name.
 * It plays no ad: a request with an adId counts as watched to the end, one without fails.
 */
public class BRAdsImpl {
    /** the {adId, uid, sceneId, scene} of the last ad asked for */
    public static String[] lastRequest;
    /** the activity of the last init(Activity) */
    public static Activity activity;

    public void init(BRApplication app, BRValueListener<Boolean> listener) {
        listener.onValue(true);
    }

    public void init(Activity activity) {
        BRAdsImpl.activity = activity;
    }

    public void rewardAd(Activity activity, BRAdListener listener, String[] args) {
        play(listener, args);
    }

    public void dialogAd(Activity activity, BRAdListener listener, String[] args) {
        play(listener, args);
    }

    private void play(BRAdListener listener, String[] args) {
        lastRequest = args;
        if (args[0] == null || args[0].isEmpty()) {
            listener.onAdFailure("adId is empty");
        } else {
            listener.onAdComplete();
        }
    }
}
