/*
 * Looks up resource ids by name in the app's own package. When no layout or view id of that name
 * exists, getIdentifier returns 0.
 */
package com.lorretra.xysdk.tools;

import android.content.Context;

/**
 * 描述: 按名称查找资源id
 */
public class ResourceUtil {
    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getWidgetId(Context context, String name) {
        return getId(context, name, "id");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
