/*
 * Single-method callback that hands over one value; SdkCore uses it for states.
 */
package com.weltania.android.event;

/**
 * 回传一个值的监听
 */
public interface BRValueListener<T> {
    void onValue(T value);
}
