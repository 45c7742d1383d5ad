/*
 * Small helpers: emptiness checks, access to the Application stored by SdkCore, and dp-to-pixel
 * conversion using the system display density.
 */
package com.weltania.android.utils;

import android.app.Application;
import android.content.res.Resources;

import com.weltania.android.core.SdkCore;

/**
 * 通用工具
 */
public class BRUtils {
    public static boolean isEmpty(Object object) {
        // Only null and zero-length text count as empty; an empty list or the number 0 does not.
        return object == null || (object instanceof CharSequence && ((CharSequence) object).length() == 0);
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    public static Application getApplication() {
        return (Application) SdkCore.getContext();
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
