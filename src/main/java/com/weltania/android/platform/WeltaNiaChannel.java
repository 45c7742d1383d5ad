/*
 * Base for the channel adapters that SdkCore creates by reflection during startup. SdkCore calls
 * the abstract step methods. A subclass does its work and answers through the protected success
 * and failure helpers, each of which builds a new WeltaNiaState and sends it to SdkCore.report.
 * Settings, the current top activity and lifecycle registration are reached through SdkConfig,
 * ActivityStack and SdkCore.
 */
package com.weltania.android.platform;

import android.app.Activity;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.ActivityStack;
import com.weltania.android.core.SdkConfig;
import com.weltania.android.core.SdkCore;
import com.weltania.android.event.BRLifecycleListener;

/**
 * 渠道的基类：框架调用渠道的步骤，渠道把每个结果报告给游戏
 */
public abstract class WeltaNiaChannel {
    private String sdkCode;
    private String sdkName;

    /**
     * Runs inside SdkCore.init(Application) after the context is stored, which is what lets these
     * meta-data lookups work. A subclass can replace both values later through setSdkCode.
     */
    protected WeltaNiaChannel() {
        setSdkCode(getParams("weltania.channel.code", ""), getParams("weltania.channel.name", ""));
    }

    /**
     * 设置渠道的标识代码和标识名称
     */
    protected void setSdkCode(String sdkCode, String sdkName) {
        this.sdkCode = sdkCode;
        this.sdkName = sdkName;
    }

    public String getSdkCode() {
        return sdkCode;
    }

    public String getSdkName() {
        return sdkName;
    }

    protected void addOnLifecycleListener(BRLifecycleListener listener) {
        SdkCore.addLifecycleListener(listener);
    }

    protected String getParams(String key, String defaultValue) {
        return SdkConfig.getInstance().getParams(key, defaultValue);
    }

    protected Activity getActivity() {
        // The most recently created live activity, or null when none exists.
        return ActivityStack.getTopActivity();
    }

    protected String fmtNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * @return 文本表示的整数，不是整数时为0
     */
    protected int validInt(String text) {
        try {
            // Surrounding spaces are dropped, so " 6 " gives 6. Null text, "6.5", or a value
            // beyond the int range fails to parse and gives 0.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public abstract void onInit(WeltaNiaState sdkState);

    public abstract void onLogin(boolean isExchange);

    public abstract void onUpRole(WeltaNiaState sdkState, WeltaNiaRole role);

    public abstract void onPayment(WeltaNiaState sdkState, WeltaNiaPay pay);

    public abstract void onLogout(WeltaNiaState sdkState);

    public abstract void onFloating(boolean isShow);

    /**
     * 退出：报告给游戏
     */
    public void onExit() {
        // The default reports success at once, with no data. Subclasses that need their own exit
        // flow override it.
        report(WeltaNiaState.EXIT, true, null);
    }

    protected void onInitSuccess() {
        report(WeltaNiaState.INIT, true, null);
    }

    protected void onInitFailure(String msg) {
        report(WeltaNiaState.INIT, false, msg);
    }

    protected void onLoginSuccess(String username) {
        report(WeltaNiaState.LOGIN, true, username);
    }

    protected void onLoginFailure(Object info) {
        report(WeltaNiaState.LOGIN, false, info);
    }

    protected void onLogoutSuccess() {
        report(WeltaNiaState.LOGOUT, true, null);
    }

    protected void onLogoutFailure() {
        report(WeltaNiaState.LOGOUT, false, null);
    }

    protected void onUpRoleSuccess() {
        report(WeltaNiaState.UP_ROLE, true, null);
    }

    protected void onPaymentSuccess() {
        report(WeltaNiaState.PAYMENT, true, null);
    }

    protected void onPaymentFailure(int code) {
        // The code is boxed into the state's data, so toString shows e.g. "payment failure -1".
        report(WeltaNiaState.PAYMENT, false, code);
    }

    private void report(String step, boolean success, Object data) {
        SdkCore.report(new WeltaNiaState(step, success, data));
    }
}
