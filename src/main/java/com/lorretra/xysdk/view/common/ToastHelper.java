/*
 * Builds and shows long-duration custom toasts anchored near the bottom of an Activity's screen.
 * The short overload inflates a layout looked up by resource name and fills its text view. The
 * reward overload builds a horizontal row in code: the body text, then an icon and a label for
 * each positive amount, in the order points, experience, coupons. Both overloads first recompute
 * the shared static icon size from the screen density. The icon resource ids are public static
 * fields that callers assign.
 */
package com.lorretra.xysdk.view.common;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretra.xysdk.tools.ResourceUtil;

/**
 * 描述: Toast帮助类
 */
public class ToastHelper {
    /**
     * Icons are always square: both sizes are set together from the density on every toast call,
     * and the last call's values remain.
     */
    private static int iconWidth;
    private static int iconHeight;
    /**
     * If left at the default 0, setBackgroundResource(0) clears the background, so the icon shows
     * no image.
     */
    public static int pointsIconRes;  // 积分资源
    public static int expIconRes; // 经验资源
    public static int couponIconRes; // 优惠卷资源

    public static void XYToast(Activity activity,String body){
        //获取屏幕dpi
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Icon size is the density divided by 9.6 and truncated. For example, 480 dpi gives 50 px,
        // and 160 dpi gives 16.67, which becomes 16 px.
        iconWidth = iconHeight = (int) (displayMetrics.densityDpi / 9.6);
        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_LONG);
        // Bottom gravity with a y offset of 100 raises the toast 100 px above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        // The layout and the text view are resolved by name through ResourceUtil. With a null
        // parent, the layout_ attributes on the root view are ignored.
        View rootLayout = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "xy_view_toast"), null);
        TextView bodyTv = rootLayout.findViewById(ResourceUtil.getWidgetId(activity, "tv_text"));
        bodyTv.setText(body);
        toast.setView(rootLayout);
        toast.show();
    }

    /**
     * Shows a reward toast with one icon and label for each positive amount among points,
     * experience and coupons. The icon resources come from the public static fields, which must be
     * set before this is called.
     */
    public static void XYToast(Activity activity, String body, int points, int exp, int coupons) {
        //获取屏幕dpi
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The size is recomputed even when the early return below shows nothing.
        iconWidth = iconHeight = (int) (displayMetrics.densityDpi / 9.6);
        // If every amount is zero or negative, no toast is created.
        if (points <= 0 && exp <= 0 && coupons <=0) {
             return;
        }
        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        final LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        final TextView bodyTv = new TextView(activity);
        bodyTv.setText(body + "：获得 ");
        // The 25 px left padding is matched by the trailing empty view's 25 px right padding.
        bodyTv.setPadding(25, 10, 0, 10);
        bodyTv.setTextColor(Color.WHITE);
        linearLayout.addView(bodyTv);
        // 创建图片和文字
        if (points > 0) {
            final ImageView pointsIv = new ImageView(activity);
            // 加载图片
            pointsIv.setBackgroundResource(pointsIconRes);
            pointsIv.setPadding(0, 10, 0, 10);
            // The square size from iconWidth/iconHeight is applied as fixed pixel layout params on
            // each icon.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(iconWidth, iconHeight);
            pointsIv.setLayoutParams(params);
            linearLayout.addView(pointsIv);
            // 文字
            final TextView pointsTv = new TextView(activity);
            pointsTv.setText(points +"积分 ");
            pointsTv.setPadding(0, 10, 0, 10);
            pointsTv.setTextColor(Color.WHITE);
            linearLayout.addView(pointsTv);
        }
        if (exp > 0) {
            final ImageView expIv = new ImageView(activity);
            // 加载图片
            expIv.setBackgroundResource(expIconRes);
            expIv.setPadding(0, 10, 0, 10);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(iconWidth, iconHeight);
            expIv.setLayoutParams(params);
            linearLayout.addView(expIv);

            // 文字
            final TextView expTv = new TextView(activity);
            expTv.setText(exp +"经验 ");
            expTv.setPadding(0, 10, 0, 10);
            expTv.setTextColor(Color.WHITE);
            linearLayout.addView(expTv);
        }
        if (coupons > 0) {
            final ImageView couponIv = new ImageView(activity);
            // 加载图片
            couponIv.setBackgroundResource(couponIconRes);
            couponIv.setPadding(0, 10, 0, 10);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(iconWidth, iconHeight);
            couponIv.setLayoutParams(params);
            linearLayout.addView(couponIv);

            // 文字
            final TextView couponTv = new TextView(activity);
            couponTv.setText(coupons +"张优惠券 ");
            couponTv.setPadding(0, 10, 0, 10);
            couponTv.setTextColor(Color.WHITE);
            linearLayout.addView(couponTv);
        }
        // This empty view exists only to add right-side padding that closes the row.
        final TextView dialogTv = new TextView(activity);
        dialogTv.setPadding(0, 10, 25, 10);
        linearLayout.addView(dialogTv);
        linearLayout.setBackgroundColor(Color.parseColor("#354541"));
        // Alpha 200 of 255 leaves the dark background about 78% opaque. Only the background
        // drawable is affected, so the text stays fully opaque.
        linearLayout.getBackground().setAlpha(200);
        toast.setView(linearLayout);
        toast.show();
    }
}
