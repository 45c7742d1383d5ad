/*
 * Provides a floating icon for debug mode that gathers code and event log entries for a
 * BRUIDevtool panel. Until attachToWindow succeeds, record buffers entries in pendingEntries.
 * attachToWindow then creates the devtool on the top activity, logs setup lines, replays the
 * buffer and adds the icon to the window. After that, entries go straight to the devtool, and
 * tapping the icon shows it. If attaching is skipped or fails while the icon is detached, the
 * buffer is set to null, so later entries are kept only if the devtool was already created.
 */
package com.weltania.android.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.brplug.devtool.ui.BRUIDevtool;
import com.weltania.android.BRApplication;
import com.weltania.android.R;
import com.weltania.android.core.ActivityStack;
import com.weltania.android.core.SdkConfig;
import com.weltania.android.core.SdkCore;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.weltania.android.widget.BRFloating;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 调试器的悬浮窗
 */
public class BRUIDebug extends DebugFloatingBase {
    /** 单例 */
    private static BRUIDebug instance;

    /**
     * 初始化调试器悬浮窗
     *
     * @param application 应用环境对象
     */
    public static void createInstance(Application application) {
        // Replaces any existing instance without detaching it from a window.
        instance = new BRUIDebug(application);
    }

    /**
     * 获取调试器悬浮窗单例
     *
     * @return 单例对象
     */
    public static BRUIDebug getInstance() {
        // Lazy creation uses the application from BRUtils. The check is not synchronized, so two
        // threads could each create an instance.
        if (BRUtils.isEmpty(instance)) {
            createInstance(BRUtils.getApplication());
        }
        return instance;
    }

    private static final String KIND_CODE = "code";
    private static final String KIND_EVENT = "event";
    /** 等待处理的日志条目 */
    private List<DebugEntry> pendingEntries = new ArrayList<>();
    /** 辅助工具框 */
    private BRUIDevtool devtool;
    /** 窗口管理对象 */
    private WindowManager windowManager;

    /**
     * The no-argument path takes its context from SdkCore rather than from a caller.
     */
    private BRUIDebug() {
        this(SdkCore.getContext());
    }

    public BRUIDebug(Context context) {
        this(context, null);
    }

    public BRUIDebug(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The icon is fixed in place: no dragging, no edge snapping, dock side 0, and fully opaque
     * while idle.
     */
    public BRUIDebug(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDraggable(false);
        setEdgeSnap(false);
        setDockSide(0);
        setIdleAlpha(1.0f);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        // The 32 dp size is assigned before delegating to super.initAttributes.
        floatingSize = BRUtils.dpToPx(32.0f);
        super.initAttributes(context,attrs);
    }

    /**
     * 挂载调试器浮窗到当前最顶部的窗体
     */
    public synchronized void attachToWindow() {
        // Attaches only in debug mode and only when not already attached; otherwise entries are
        // dropped below unless the icon is already attached.
        if (SdkConfig.getInstance().isDebugMode() && BRUtils.isEmpty(this.getParent())) {
            // The devtool and the window manager both come from whichever activity is on top at
            // this moment.
            Activity activity = ActivityStack.getTopActivity();
            try {
                devtool = new BRUIDevtool(activity);
                // Records whether the application class extends BRApplication, since other setups
                // can still reach this code.
                logCode("Extend", "", "", activity.getApplication() instanceof BRApplication);

                logCode("WELTANIA", "","", "9.7.8");

                // The channel's static TAG field is read by reflection, which is why get is passed
                // null. Any failure, such as a channel without TAG, skips only this line.
                try {
                    Field field = SdkCore.getChannel().getClass().getDeclaredField("TAG");
                    field.setAccessible(true);
                    logCode("Channel", "", "", field.get(null),
                            SdkConfig.getChannelInfo());
                } catch (Throwable e) {
                }

                // Replayed entries keep the timestamps taken when they were buffered, not the
                // replay time.
                for (DebugEntry entry : pendingEntries) {
                    devtool.invoke(false, entry.kind, entry.name,
                            entry.timestampMillis, entry.args);
                }

                // Places the icon at the top-left corner of the window.
                WindowManager.LayoutParams params = createLayoutParams();
                params.gravity = Gravity.LEFT|Gravity.TOP;
                params.y = 0;
                params.x = 0;

                windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                windowManager.addView(this, params);
                // 挂载成功后保留条目列表，调用者信息仍可获取
                return;
            } catch (Throwable e) {
                // On failure the exception is only logged, and control falls through to the
                // cleanup below.
                BRLogger.w(e);
            }
        }
        // Reached when debug mode is off, attaching failed or the icon is already attached; unless it
        // is attached, record buffers nothing from then on and caller lookups return empty strings.
        if (BRUtils.isEmpty(this.getParent())) {
            pendingEntries = null;
        }
    }

    @Override
    protected FloatingPanel createDebugPanel() {
        return null;
    }

    @Override
    protected BRFloating createFloatingView(Context context) {
        BRFloating floating = super.createFloatingView(context);
        floating.setIcon(context.getDrawable(R.drawable.weltania_devtool));
        floating.setAutoHide(false);
        return floating;
    }

    @Override
    protected boolean consumeTouch(MotionEvent event) {
        // Every touch is consumed, so nothing underneath the icon receives it.
        return true;
    }

    @Override
    protected boolean onFloatingTap(MotionEvent event) {
        // devtool is set in attachToWindow, so a tap can only come after a successful attach.
        devtool.show();
        return true;
    }

    /**
     * 将日志记录到调试器工具
     *
     * @param name 描述名称
     * @param args 日志参数
     */
    public void logCode(String name, Object... args) {
        record(KIND_CODE, name, args);
    }

    /**
     * 将调用方法的信息日志记录到调试器工具
     *
     * @param args 日志参数
     */
    public void logCodeWithCaller(Object... args) {
        record(KIND_CODE, callerMethodName(0), callerClassName(1),
                callerMethodName(1), args);
    }

    /**
     * 将事件日志记录到调试器工具
     *
     * @param name 描述名称
     * @param args 日志参数
     */
    public void logEvent(String name, Object... args) {
        record(KIND_EVENT, name, args);
    }

    /**
     * 将调用方法的信息日志记录到调试器工具
     *
     * @param args 日志参数
     */
    public void logEventWithCaller(Object... args) {
        record(KIND_EVENT, callerMethodName(0), callerClassName(1),
                callerMethodName(1), args);
    }

    /**
     * 记录日志
     *
     * @param kind 日志的类型：code=代码；event=事件；
     * @param name 日志描述名称
     * @param args 日志参数
     */
    private void record(String kind, String name, Object... args) {
        // Once devtool exists, entries bypass the buffer and are stamped with the current time.
        if (BRUtils.isNotEmpty(devtool)) {
            devtool.onInvoke(kind, name, System.currentTimeMillis(), args);
        } else if (pendingEntries != null) {
            pendingEntries.add(new DebugEntry(kind, name, args));
        }
    }

    /**
     * 获取当前所在代码的方法名称
     *
     * @param deep 方法调用层级；0=当前方法；1=上层调用方法；
     * @return 方法名称
     */
    private String callerMethodName(int deep) {
        // Index deep + 4 skips a fixed number of frames between getStackTrace and the code that
        // called a *WithCaller method. Calling these helpers from any other depth shifts the
        // result. When the buffer is null, an empty string is returned without walking the stack.
        return pendingEntries != null ? Thread.currentThread()
                .getStackTrace()[deep + 4].getMethodName() : "";
    }

    /**
     * 获取当前所在代码的类名称
     *
     * @param deep 方法调用层级；0=当前方法；1=上层调用方法；
     * @return 类名称
     */
    private String callerClassName(int deep) {
        return pendingEntries != null ? Thread.currentThread()
                .getStackTrace()[deep + 4].getClassName() : "";
    }

    /** 调试器条目信息 */
    private static class DebugEntry {
        /**
         * Captured when the entry is created, so the replay in attachToWindow shows when each
         * entry was buffered.
         */
        long timestampMillis = System.currentTimeMillis();
        String kind;
        String name;
        Object[] args;

        public DebugEntry(String kind, String name, Object... args) {
            this.kind = kind;
            this.name = name;
            this.args = args;
        }
    }
}
