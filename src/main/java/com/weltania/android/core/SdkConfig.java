/*
 * Reads SDK settings from the application's manifest meta-data through the Context stored by
 * SdkCore.init(Application), so that call must have run first. Each read queries the
 * PackageManager again, so changes to the installed meta-data show up at once.
 */
package com.weltania.android.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.weltania.android.platform.WeltaNiaChannel;

/**
 * SDK的设置：AndroidManifest.xml中application的meta-data
 */
public class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();

    public static SdkConfig getInstance() {
        return instance;
    }

    /**
     * @return 渠道设置的标识代码和标识名称
     */
    public static String getChannelInfo() {
        WeltaNiaChannel channel = SdkCore.getChannel();
        // E.g. code brxiaoyao and name brxiaoyao_sdk give "brxiaoyao/brxiaoyao_sdk".
        return channel.getSdkCode() + "/" + channel.getSdkName();
    }

    public boolean isDebugMode() {
        // Debug is on only for the text true, in any letter case. A missing key or any other value
        // means off.
        return Boolean.parseBoolean(getParams("weltania.debug", "false"));
    }

    /**
     * @return 名为key的设置，没有时为defaultValue
     */
    public String getParams(String key, String defaultValue) {
        Context context = SdkCore.getContext();
        try {
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(key);
            // Values that are not text are converted to text, so integer meta-data 5 comes back as
            // "5".
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
