/*
 * Something that a tap on the floating debug icon can open.
 */
package com.weltania.android.ui;

/**
 * 悬浮窗点击后打开的面板
 */
public interface FloatingPanel {
    void show();
}
