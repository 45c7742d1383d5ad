package com.weltania.android.billing;

/**
 * 广告结果的监听
 */
public interface BRAdListener {
    /** 广告播放完毕 */
    void onAdComplete();

    /** 广告失败 */
    void onAdFailure(String msg);
}
