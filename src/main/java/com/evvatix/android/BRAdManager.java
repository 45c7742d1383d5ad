package com.evvatix.android;

import android.app.Activity;

import com.weltania.android.BRApplication;
import com.weltania.android.billing.BRAdListener;
import com.weltania.android.event.BRValueListener;
import com.weltania.android.utils.BRUtils;

import java.lang.reflect.Method;

/**
 * Process-wide singleton created eagerly at class load; every method works on the one adObject it
 * holds.
 */
public class BRAdManager {
    static BRAdManager instance = new BRAdManager();
    public static BRAdManager getInstance(){ return instance;}

    private Object adObject = null;

    /**
     * 检查是否已经初始化成功
     * @throws RuntimeException 未初始化
     */
    public void checkInitSuccess() {
        if(BRUtils.isEmpty(adObject)){
            throw new RuntimeException("未初始化[BRAD]");
        }
    }

    /**
     * 初始化sdk
     * @param app
     * @param listener
     * @throws Exception
     */
    public void init(BRApplication app, BRValueListener<Boolean> listener) throws Exception {
        // Initialization runs only while adObject is empty; once it is set, later calls return
        // without loading or initializing again.
        try{
            checkInitSuccess();
        } catch (Throwable e) {
            // The implementation is looked up by name at runtime, so this throws if that class is
            // absent from the build; if init below fails, adObject is cleared so a later call retries.
            adObject = Class.forName("com.weltania.android.billing.BRAdsImpl").newInstance();
            try {
                Method initMethod = adObject.getClass().getMethod("init", BRApplication.class, BRValueListener.class);
                initMethod.invoke(adObject, app, listener);
            } catch (Exception initFailure) {
                adObject = null;
                throw initFailure;
            }
        }
    }

    /**
     * 初始化sdk
     * @param activity
     * @throws Exception
     */
    public void init(Activity activity) throws Exception {
        // Requires the application-level init to have succeeded first, otherwise this throws
        // before any reflection.
        checkInitSuccess();
        Method initMethod = adObject.getClass().getMethod("init", Activity.class);
        initMethod.invoke(adObject, activity);
    }

    /**
     * 播放激励视频
     * @param activity
     * @param adId
     * @param uid
     * @param sceneId
     * @param scene
     * @param listener
     * @throws Exception
     */
    public void rewardAd(Activity activity, String adId, String uid,String sceneId,String scene,BRAdListener listener) throws Exception {
        checkInitSuccess();
        Method rewardMethod = adObject.getClass().getMethod("rewardAd", Activity.class,BRAdListener.class, String[].class);
        // The implementation receives the four strings positionally in the order adId, uid,
        // sceneId, scene; reordering here changes their meaning.
        rewardMethod.invoke(adObject, activity,listener,new String[]{adId,uid,sceneId,scene});
    }

    /**
     * 播放插屏广告
     * @param activity
     * @param adId
     * @param uid
     * @param sceneId
     * @param scene
     * @param listener
     * @throws Exception
     */
    public void dialogAd(Activity activity, String adId, String uid,String sceneId,String scene,BRAdListener listener) throws Exception {
        checkInitSuccess();
        Method dialogMethod = adObject.getClass().getMethod("dialogAd", Activity.class,BRAdListener.class, String[].class);
        dialogMethod.invoke(adObject, activity,listener,new String[]{adId,uid,sceneId,scene});
    }

    /**
     * 播放横幅广告
     */
    public void bannerAd(){

    }
    /**
     * 播放资讯广告
     */
    public void nativeAd(){

    }
    /**
     * 播放开屏广告
     */
    public void splashAd(){

    }
}
