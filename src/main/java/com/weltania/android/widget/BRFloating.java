/*
 * ImageView used as the floating debug icon. Its image is set through setIcon, and autoHide starts
 * true.
 */
package com.weltania.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 悬浮窗的图标
 */
public class BRFloating extends ImageView {
    private boolean autoHide = true;

    public BRFloating(Context context) {
        super(context);
    }

    public void setIcon(Drawable icon) {
        setImageDrawable(icon);
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }
}
