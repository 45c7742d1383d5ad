/*
 * Base view for a floating debug icon: a FrameLayout holding one square BRFloating child, laid out
 * as an unfocusable application window. A finger lift on it counts as a tap and opens the panel
 * from createDebugPanel; every other touch event is consumed. Subclasses supply the panel, the
 * icon view and attribute handling through the protected factory and hook methods.
 */
package com.weltania.android.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.weltania.android.utils.BRUtils;
import com.weltania.android.widget.BRFloating;

/**
 * 悬浮窗的基类：显示一个图标，点击时打开面板
 */
public class DebugFloatingBase extends FrameLayout {
    /** 图标的边长，像素 */
    protected int floatingSize;
    private boolean draggable = true;
    private boolean edgeSnap = true;
    private int dockSide;

    public DebugFloatingBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before addView, which sizes the child with floatingSize.
        initAttributes(context, attrs);
        addView(createFloatingView(context), new LayoutParams(floatingSize, floatingSize));
    }

    /**
     * 读取属性，未设置的边长取48dp
     */
    protected void initAttributes(Context context, AttributeSet attrs) {
        if (floatingSize <= 0) {
            // E.g. at density 2.0 this gives 96 pixels; at 1.5 it gives 72.
            floatingSize = BRUtils.dpToPx(48.0f);
        }
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setEdgeSnap(boolean edgeSnap) {
        this.edgeSnap = edgeSnap;
    }

    public void setDockSide(int dockSide) {
        this.dockSide = dockSide;
    }

    /** 空闲时的透明度 */
    public void setIdleAlpha(float idleAlpha) {
        setAlpha(idleAlpha);
    }

    /**
     * @return 悬浮窗在窗体中的布局参数
     */
    public WindowManager.LayoutParams createLayoutParams() {
        // Not focusable, so keys and the keyboard stay with the game's window. Translucent, so the
        // icon's transparency shows.
        return new WindowManager.LayoutParams(floatingSize, floatingSize,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    }

    protected FloatingPanel createDebugPanel() {
        return null;
    }

    protected BRFloating createFloatingView(Context context) {
        return new BRFloating(context);
    }

    protected boolean consumeTouch(MotionEvent event) {
        // Returning true claims the DOWN event. Without it, Android would not deliver the later UP
        // that counts as a tap.
        return true;
    }

    /**
     * 点击图标：打开面板
     */
    protected boolean onFloatingTap(MotionEvent event) {
        FloatingPanel panel = createDebugPanel();
        if (panel == null) {
            return false;
        }
        panel.show();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            return onFloatingTap(event);
        }
        return consumeTouch(event);
    }
}
