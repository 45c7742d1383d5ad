package com.lorretra.xysdk;

import android.app.Activity;

/*
 * Stand-in for the XiaoYao sign-in and payment SDK (not rebuilt here): only what XiaoYaoChannel calls.
 * No login screen and no payment: enterAccount stands for what a user types into the login view,
 * and a payment answers unpaid unless a test calls setPaid(true). The float window and exit only keep their state.
 */
public class XYSDK {
    /** the float window's state: created, shown, hidden or cancelled; null before it is created */
    public static String floatWindow;
    public static boolean exited;
    /** the PaymentInfo of the last showPayView */
    public static PaymentInfo lastPayment;

    private static String enteredAccount;
    private static GameUserInfo user;
    private static LoginCallbackListener loginListener;
    private static int payCode = -1;

    /** What a user types into the login view; null for none. */
    public static void enterAccount(String username) {
        enteredAccount = username;
    }

    /** For tests only: payments answer paid (202) or unpaid (-1). */
    public static void setPaid(boolean paid) {
        payCode = paid ? 202 : -1;
    }

    public static void initSDK(Activity activity, GameParamInfo info, InitCallbackListener initListener,
                               LoginCallbackListener loginCallbackListener) {
        loginListener = loginCallbackListener;
        user = null;
        if (isEmpty(info.appid)) {
            initListener.onSDKInitFinished(400, "appid is empty");
        } else if (isEmpty(info.appsecret)) {
            initListener.onSDKInitFinished(400, "appsecret is empty");
        } else {
            initListener.onSDKInitFinished(200, "init success");
        }
    }

    public static void showLoginView(Activity activity) {
        user = enteredAccount == null ? null : new GameUserInfo(enteredAccount);
        loginListener.onLogin(user == null ? 401 : 200, user);
    }

    public static void showPayView(Activity activity, PaymentInfo info, PayCallbackListener listener) {
        lastPayment = info;
        listener.onPayFinished(payCode);
    }

    public static void logoutAccount(Activity activity, String msg) {
        if (user == null) {
            loginListener.onLogout(400, "not logged in");
        } else {
            user = null;
            loginListener.onLogout(200, msg);
        }
    }

    public static void createFloatWindow(Activity activity) {
        floatWindow = "created";
    }

    public static void showFloatWindow(Activity activity) {
        floatWindow = "shown";
    }

    public static void hideFloatWindow(Activity activity) {
        floatWindow = "hidden";
    }

    public static void cancelFloatWindow(Activity activity) {
        floatWindow = "cancelled";
    }

    public static void exitSDK(Activity activity) {
        exited = true;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
