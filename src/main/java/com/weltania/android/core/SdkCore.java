/*
 * Static hub between the game and one channel. init(Application) runs first, from BRApplication,
 * and creates the channel class named in meta-data. init(Activity, listener) then stores the
 * game's listener and starts the channel. Each game call is logged to the debug view and handed to
 * the channel with a fresh unsuccessful state. Channels answer through report, which logs the
 * state and forwards it to the listener. Activity results, permission results and configuration
 * changes go to every registered lifecycle listener, in registration order.
 */
package com.weltania.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.event.BRValueListener;
import com.weltania.android.platform.WeltaNiaChannel;
import com.weltania.android.ui.BRUIDebug;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK的核心：启动时创建设置中的渠道，游戏的每个调用经由这里到达渠道，渠道的结果经由这里回到游戏
 */
public class SdkCore {
    /**
     * All of this state is static and reset by init(Application). The other methods rely on that
     * call having run, since channel and the listener list are null before it.
     */
    private static Application context;
    private static WeltaNiaChannel channel;
    private static BRValueListener<WeltaNiaState> listener;
    private static List<BRLifecycleListener> lifecycleListeners;

    /**
     * 启动SDK，由BRApplication.onCreate调用
     */
    public static void init(Application application) {
        // Stored first because SdkConfig.getParams and the channel's constructor read settings
        // through this context.
        context = application;
        // Cleared so that results reported before init(Activity, listener) reach only the debug
        // log.
        listener = null;
        lifecycleListeners = new ArrayList<>();
        // Registered during Application.onCreate, before any activity exists, so ActivityStack
        // sees every one.
        application.registerActivityLifecycleCallbacks(new ActivityStack());
        BRUIDebug.createInstance(application);
        String channelClass = SdkConfig.getInstance().getParams("weltania.channel", "");
        try {
            // The class needs a public no-argument constructor. A name that cannot be loaded or
            // instantiated, including a missing setting, stops startup with IllegalStateException.
            channel = (WeltaNiaChannel) Class.forName(channelClass).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("渠道无法创建: " + channelClass, e);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static WeltaNiaChannel getChannel() {
        return channel;
    }

    /**
     * 注册渠道的生命周期监听
     */
    public static void addLifecycleListener(BRLifecycleListener lifecycleListener) {
        lifecycleListeners.add(lifecycleListener);
        // Also registered with the Application, so the listener gets activity lifecycle callbacks
        // directly, as well as the three calls forwarded below.
        context.registerActivityLifecycleCallbacks(lifecycleListener);
    }

    /**
     * 把渠道的结果告诉游戏
     */
    public static void report(WeltaNiaState state) {
        BRUIDebug.getInstance().logEvent(state.getStep(), state);
        if (listener != null) {
            listener.onValue(state);
        }
    }

    /**
     * 初始化：游戏的每个结果都告诉listener
     */
    public static void init(Activity activity, BRValueListener<WeltaNiaState> listener) {
        BRUIDebug.getInstance().logCodeWithCaller(activity);
        // Set before onInit, so the channel's init result already reaches the game.
        SdkCore.listener = listener;
        BRUIDebug.getInstance().attachToWindow();
        channel.onInit(state(WeltaNiaState.INIT));
    }

    public static void login() {
        BRUIDebug.getInstance().logCodeWithCaller();
        channel.onLogin(false);
    }

    public static void upRole(WeltaNiaRole role) {
        BRUIDebug.getInstance().logCodeWithCaller(role);
        channel.onUpRole(state(WeltaNiaState.UP_ROLE), role);
    }

    public static void payment(WeltaNiaPay pay) {
        BRUIDebug.getInstance().logCodeWithCaller(pay);
        channel.onPayment(state(WeltaNiaState.PAYMENT), pay);
    }

    public static void logout() {
        BRUIDebug.getInstance().logCodeWithCaller();
        channel.onLogout(state(WeltaNiaState.LOGOUT));
    }

    public static void exit() {
        BRUIDebug.getInstance().logCodeWithCaller();
        channel.onExit();
    }

    public static void floating(boolean isShow) {
        BRUIDebug.getInstance().logCodeWithCaller(isShow);
        channel.onFloating(isShow);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRUIDebug.getInstance().logCodeWithCaller(requestCode, resultCode, data);
        for (BRLifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRUIDebug.getInstance().logCodeWithCaller(requestCode, permissions, grantResults);
        for (BRLifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        BRUIDebug.getInstance().logCodeWithCaller(newConfig);
        for (BRLifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onConfiguration(newConfig);
        }
    }

    /** 交给渠道的状态：还未成功的这一步 */
    private static WeltaNiaState state(String step) {
        // Channels receive this placeholder. Their actual results come from the report helpers in
        // WeltaNiaChannel.
        return new WeltaNiaState(step, false, null);
    }
}
