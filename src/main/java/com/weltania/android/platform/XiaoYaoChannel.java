/*
 * Connects the channel flow to XYSDK. onInit builds a GameParamInfo from the channel params and
 * initialises the SDK, registering one callback for init and one for login and logout. onLogin
 * opens the SDK login view, and onPayment maps a WeltaNiaPay into a PaymentInfo and opens the pay
 * view. Each SDK callback reports its result back through the matching success or failure method
 * of WeltaNiaChannel. The class also registers itself as its own lifecycle listener, so the SDK
 * floating window is shown on resume, hidden on pause, and cancelled with the SDK exited on
 * destroy.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.lorretra.xysdk.GameParamInfo;
import com.lorretra.xysdk.GameUserInfo;
import com.lorretra.xysdk.InitCallbackListener;
import com.lorretra.xysdk.LoginCallbackListener;
import com.lorretra.xysdk.PayCallbackListener;
import com.lorretra.xysdk.PaymentInfo;
import com.lorretra.xysdk.XYSDK;

import java.util.Arrays;

/**
 * onInit must run before onLogin, because the only login and logout listener is the one handed to
 * XYSDK.initSDK there.
 */
public class XiaoYaoChannel extends WeltaNiaChannel implements BRLifecycleListener {
    static final String FLAG = "brxiaoyao";
    static final String TAG = "逍遥模拟器";

    {
        // The instance initializer runs for every constructor, so each instance receives the
        // activity callbacks below without any outside registration.
        addOnLifecycleListener(this);
        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    /**
     * 设置渠道的标识代码和标识名称
     *
     * @param sdkCode
     * @param sdkName
     */
    @Override
    protected void setSdkCode(String sdkCode, String sdkName) {
        // The passed code and name are ignored. The code is always FLAG, and the name is FLAG with
        // "_sdk" appended.
        super.setSdkCode(FLAG, FLAG + "_sdk");
    }

    /**
     * 初始化
     *
     * @param sdkState
     * @see WeltaNiaState
     * @see WeltaNiaRole
     */
    @Override
    public void onInit(WeltaNiaState sdkState) {
        BRLogger.d("onInit...start...");

        // App id and secret come from the channel params under XYAppId and XYSecret, falling back
        // to the given empty default when absent.
        GameParamInfo gameParamInfo = new GameParamInfo();
        gameParamInfo.setAppid(getParams("XYAppId", ""));
        gameParamInfo.setAppsecret(getParams("XYSecret", ""));
        XYSDK.initSDK(getActivity(), gameParamInfo, new InitCallbackListener() {
            @Override
            public void onSDKInitFinished(int code, String msg) {
                BRLogger.d("%d %s",code,msg);
                // Only code 200 counts as success; any other code passes msg to onInitFailure.
                if (code == 200) {
                    //初始化成功
                    XiaoYaoChannel.super.onInitSuccess();
                } else {
                    //初始化失败
                    XiaoYaoChannel.super.onInitFailure(msg);
                }
            }
        }, new LoginCallbackListener() {
            @Override
            public void onLogin(int code, GameUserInfo gameUserInfo) {
                BRLogger.d("%d %s",code,gameUserInfo);
                // A 200 code with a null user is still treated as a failure, so onLoginSuccess
                // always receives a username from a non-null user.
                if (code == 200 && gameUserInfo != null) {
                    //登录成功
                    XiaoYaoChannel.super.onLoginSuccess(gameUserInfo.getUsername());
                    // The floating window is created only after a successful login. Later show and
                    // hide calls from onFloating and the resume and pause hooks act on this
                    // window.
                    XYSDK.createFloatWindow(getActivity());
                } else {
                    //登录失败
                    XiaoYaoChannel.super.onLoginFailure(gameUserInfo);
                }
            }

            @Override
            public void onLogout(int code, String logoutmsg) {
                BRLogger.d("%d %s",code,logoutmsg);
                // Only code 200 counts as a successful logout; every other code goes to
                // onLogoutFailure.
                if (code == 200) {
                    //注销成功
                    XiaoYaoChannel.super.onLogoutSuccess();
                } else {
                    //注销失败
                    XiaoYaoChannel.super.onLogoutFailure();
                }
            }
        });

        BRLogger.d("onInit....end....");
    }

    /**
     * 登录
     *
     * @param isExchange
     */
    @Override
    public void onLogin(boolean isExchange) {
        BRLogger.d("onLogin...start...%s", String.valueOf(isExchange));

        // Returns once the view is shown. The outcome arrives later through the
        // LoginCallbackListener registered in onInit, and isExchange is only logged.
        XYSDK.showLoginView(getActivity());

        BRLogger.d("onLogin....end....");
    }

    /**
     * 上报角色信息
     *
     * @param sdkState
     * @param role
     * @see WeltaNiaState
     * @see WeltaNiaRole
     */
    @Override
    public void onUpRole(WeltaNiaState sdkState, WeltaNiaRole role) {
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(role));

        // Reports success immediately without passing the role to XYSDK, so role upload never
        // fails on this channel.
        super.onUpRoleSuccess();

        BRLogger.d("onUpRole....end....");
    }

    /**
     * 支付请求
     *
     * @param sdkState
     * @param pay
     * @see WeltaNiaState
     * @see WeltaNiaPay
     */
    @Override
    public void onPayment(WeltaNiaState sdkState, WeltaNiaPay pay) {
        BRLogger.d("onPayment...start...%s",BRJson.toJson(pay));

        // Text fields pass through fmtNull and numeric ones through validInt before reaching
        // PaymentInfo. Only the order number goes in unconverted.
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setProductName(fmtNull(pay.getProductName()));
        paymentInfo.setAmount(validInt(pay.getProductPrice()));
        paymentInfo.setTradeno(pay.getOrderNum());
        // The order number is sent both as the trade number and as the custom info, so either can
        // be used to match the SDK's result to the order.
        paymentInfo.setCustomInfo(pay.getOrderNum());
        paymentInfo.setProductBody(fmtNull(pay.getProductDesc()));
        paymentInfo.setBalance(validInt(pay.getBalance()));
        paymentInfo.setRoleId(fmtNull(pay.getRoleId()));
        paymentInfo.setServerId(fmtNull(pay.getServerId()));
        paymentInfo.setRoleLevel(fmtNull(pay.getRoleLevel()));
        paymentInfo.setRoleName(fmtNull(pay.getRoleName()));
        paymentInfo.setServerName(fmtNull(pay.getServerName()));
        paymentInfo.setVipLevel(fmtNull(pay.getVipLevel()));
        XYSDK.showPayView(getActivity(), paymentInfo, new PayCallbackListener(){
            @Override
            public void onPayFinished(int code) {
                BRLogger.d("%d", code);
                // Only code 202 is treated as a successful payment. Any other code, including 200,
                // is passed to onPaymentFailure unchanged.
                if (code == 202) {
                    //充值成功
                    XiaoYaoChannel.super.onPaymentSuccess();
                } else {
                    //充值失败
                    XiaoYaoChannel.super.onPaymentFailure(code);
                }
            }
        });

        BRLogger.d("onPayment....end....");
    }

    /**
     * 退出登录
     *
     * @param sdkState
     */
    @Override
    public void onLogout(WeltaNiaState sdkState) {
        BRLogger.d("onLogout...start...");

        // The result arrives through the onLogout callback registered in onInit, not from this
        // call.
        XYSDK.logoutAccount(getActivity(),"CP_LOGOUT_ACCOUNT");

        BRLogger.d("onLogout....end....");
    }

    /**
     * 退出
     */
    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");

        // Delegates entirely to the base class; this channel adds no SDK exit step here, as the
        // SDK is exited in onActivityDestroyed instead.
        super.onExit();

        BRLogger.d("onExit....end....");
    }

    /**
     * 切换悬浮窗
     *
     * @param isShow
     */
    @Override
    public void onFloating(boolean isShow) {
        BRLogger.d("onFloating...start...%s", String.valueOf(isShow));

        // Uses the channel's current activity, whereas the lifecycle hooks below use whichever
        // activity triggered them.
        if (isShow){
            // 显示悬浮框
            XYSDK.showFloatWindow(getActivity());
        }else{
            // 隐藏悬浮框
            XYSDK.hideFloatWindow(getActivity());
        }
    }

    /**
     * @param activity
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BRLogger.d("onActivityCreated...start...%s...%s", activity, savedInstanceState);
    }

    /**
     * @param activity
     */
    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);
    }

    /**
     * @param activity
     */
    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);
        // The floating window is shown again each time an activity resumes, even if
        // onFloating(false) hid it earlier.
        XYSDK.showFloatWindow(activity);
    }

    /**
     * @param activity
     */
    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);
        // Hiding on pause keeps the window from staying over other apps while this activity is in
        // the background.
        XYSDK.hideFloatWindow(activity);
    }

    /**
     * @param activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);
    }

    /**
     * @param activity
     * @param outState
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, outState);
    }

    /**
     * @param activity
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);
        // The window is cancelled before exitSDK, and both run for every destroyed activity passed
        // to this listener.
        XYSDK.cancelFloatWindow(activity);
        XYSDK.exitSDK(activity);
    }

    /**
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);
    }

    /**
     * @param newConfig
     */
    @Override
    public void onConfiguration(Configuration newConfig) {
        BRLogger.d("onConfiguration...start...%s", newConfig);
    }
}
