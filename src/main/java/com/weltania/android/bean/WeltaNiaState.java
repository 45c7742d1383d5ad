/*
 * Immutable result of one SDK step. Channels build it, and SdkCore.report passes it to the game's
 * listener. data holds the step's payload, such as a username, a message or an error code.
 */
package com.weltania.android.bean;

/**
 * SDK的状态：哪一步，是否成功，以及它的数据（用户名、消息或错误码）
 */
public class WeltaNiaState {
    public static final String INIT = "init";
    public static final String LOGIN = "login";
    public static final String UP_ROLE = "upRole";
    public static final String PAYMENT = "payment";
    public static final String LOGOUT = "logout";
    public static final String EXIT = "exit";

    private final String step;
    private final boolean success;
    private final Object data;

    public WeltaNiaState(String step, boolean success, Object data) {
        this.step = step;
        this.success = success;
        this.data = data;
    }

    public String getStep() {
        return step;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    /**
     * Gives "step success data" or "step failure data", e.g. "payment failure -1". A null payload
     * prints as null.
     */
    @Override
    public String toString() {
        return step + (success ? " success " : " failure ") + data;
    }
}
