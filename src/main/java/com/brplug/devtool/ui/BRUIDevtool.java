/*
 * Keeps a growing text log of SDK calls and events and shows it in an AlertDialog over the given
 * Activity. Each invoke appends one line. When refresh is set and the dialog from the latest
 * show() is open, the dialog's message is replaced by the whole log, so new entries appear live.
 */
package com.brplug.devtool.ui;

import android.app.Activity;
import android.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * 调试工具：记录SDK的调用和事件，在面板中列出
 */
public class BRUIDevtool {
    private final Activity activity;
    /**
     * The whole log, one line per entry and never trimmed. Both show() and live refreshes display
     * all of it.
     */
    private final StringBuilder entries = new StringBuilder();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    private AlertDialog panel;

    public BRUIDevtool(Activity activity) {
        this.activity = activity;
    }

    /**
     * 记录一个条目
     *
     * @param refresh 面板打开时是否立即显示该条目
     * @param kind    code=代码；event=事件；
     */
    public void invoke(boolean refresh, String kind, String name, long timeMillis, Object[] args) {
        // Each line reads time, kind, name, args, e.g. "10:15:30.250 event init [init success
        // null]". deepToString also prints nested arrays, and prints null when args is null.
        entries.append(timeFormat.format(new Date(timeMillis))).append(' ').append(kind).append(' ')
                .append(name).append(' ').append(Arrays.deepToString(args)).append('\n');
        if (refresh && panel != null && panel.isShowing()) {
            panel.setMessage(entries.toString());
        }
    }

    public void onInvoke(String kind, String name, long timeMillis, Object[] args) {
        invoke(true, kind, name, timeMillis, args);
    }

    /**
     * 在Activity上打开面板，列出已记录的条目
     */
    public void show() {
        panel = new AlertDialog.Builder(activity).setTitle("Devtool").setMessage(entries.toString()).show();
    }
}
