package com.lorretra.xysdk.view.common;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 描述: 间隔count down
 */
public abstract class IntervalCountDown {
    /**
     * Elapsed-realtime millis at which the countdown stops.
     */
    private long stopTimeMillis;

    /**
     * The interval in millis between onTick callbacks.
     */
    private final long countdownInterval;

    /**
     * The total number of millis for the countdown.
     */
    private final long millisInFuture;

    /**
     * Only start() and setIsAlive() change this flag. Reaching onFinish does not clear it.
     */
    private boolean alive = false;
    private boolean cancelled = false;

	/**
     * @param countDownInMillis The number of millis in the future from the call
     *   to start() until the countdown is done and onFinish()
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   onTick(long) callbacks.
     */
    public IntervalCountDown(long countDownInMillis, long countDownInterval) {
        this.millisInFuture = countDownInMillis;
        this.countdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Removing pending messages stops the next tick. The flag set below also stops a tick that
        // is already running from rescheduling itself.
        handler.removeMessages(MSG);
        cancelled = true;
    }

    public boolean getIsAlive(){
        return alive;
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    public void setIsAlive(boolean alive){
        this.alive = alive;
    }

    /**
     * Start the countdown.
     */
    public synchronized final IntervalCountDown start() {
        //倒计时时间不大于0时直接结束
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }

        // 开启计时.
        setIsAlive(true);

        // Elapsed realtime keeps counting through deep sleep and ignores wall-clock changes, so
        // the stop time stays fixed.
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.removeMessages(MSG);
        handler.sendMessage(handler.obtainMessage(MSG));
        // This line runs after the first message is posted. Because the handler uses the same
        // lock, it still cannot see a stale true value from an earlier cancel.
        cancelled = false;
        return this;
    }


    private static final int MSG = 1;

    // Handles counting down
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // This shares the lock with start(), so a restart cannot interleave with a tick.
            synchronized (IntervalCountDown.this) {
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    // 时间到，回调onFinish
                    onFinish();
                } else if (millisLeft < countdownInterval) {
                    // 剩余时间小于间隔时间，那么再次唤醒handler，执行最后的计时
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // 因为 countdownInterval 意味着期望的间隔，执行onTick后需要一定的时间，需要去除这个执行onTick的时间
                    // 否则会发现时间过的越来越长
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                    // 如果onTick耗时超过间隔时间，那么跳到下一个间隔
                    while (delay < 0)
                        delay += countdownInterval;

                    if (!cancelled) {
                        sendMessageDelayed(obtainMessage(MSG), delay);
                    }
                }
            }
        }
    };
}
