/*
 * Robolectric tests of ToastHelper's text and reward toasts, IntervalCountDown's timing and
 * cancel, and how Gson fills BRPayQuery. Toasts are checked through the view of ShadowToast's
 * latest toast. Countdowns are checked through a list that records each tick and the finish while
 * the main looper is idled on a fake clock.
 */
package com.weltania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorretra.xysdk.view.common.IntervalCountDown;
import com.lorretra.xysdk.view.common.ToastHelper;
import com.weltania.android.data.BRPayQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The XiaoYao toasts and countdown, and the pay query entity. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    private IntervalCountDown countDown(long millis) {
        // Ticks every 1000 ms. Each callback appends to heard, so the order of ticks and finish
        // can be compared.
        return new IntervalCountDown(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                heard.add("tick " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }
        };
    }

    @Test
    public void textToastShowsTheBody() {
        ToastHelper.XYToast(activity, "Saved");
        TextView view = (TextView) ShadowToast.getLatestToast().getView();
        // The text toast's view is itself the TextView with id tv_text, and it holds the body
        // unchanged.
        assertEquals(R.id.tv_text, view.getId());
        assertEquals("Saved", view.getText().toString());
    }

    @Test
    public void rewardToastShowsEachPositiveAmountAndNoToastForNone() {
        ToastHelper.XYToast(activity, "Sign-in", 0, 0, 0);
        // With all three amounts zero, no toast is shown at all.
        assertNull(ShadowToast.getLatestToast());
        // Points the coupon icon at a known drawable, so its resource id can be checked on the
        // fourth child.
        ToastHelper.couponIconRes = R.drawable.weltania_devtool;
        ToastHelper.XYToast(activity, "Sign-in", 10, 0, 2);
        ViewGroup row = (ViewGroup) ShadowToast.getLatestToast().getView();
        // With 10, 0 and 2, the row holds the title text, an image, the first amount's text, the
        // coupon icon, the coupon text, and one more child. The zero middle amount adds no views
        // between them.
        assertEquals(6, row.getChildCount());
        assertEquals("Sign-in：获得 ", ((TextView) row.getChildAt(0)).getText().toString());
        assertTrue(row.getChildAt(1) instanceof ImageView);
        assertEquals("10积分 ", ((TextView) row.getChildAt(2)).getText().toString());
        assertEquals(R.drawable.weltania_devtool, shadowOf(row.getChildAt(3).getBackground()).getCreatedFromResId());
        assertEquals("2张优惠券 ", ((TextView) row.getChildAt(4)).getText().toString());
    }

    @Test
    public void countDownTicksEachIntervalThenFinishes() {
        countDown(3000).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // A tick fires at start with the full 3000, then at 2000 and at 1000. Finish follows once
        // the 3000 ms have passed.
        assertEquals(List.of("tick 3000", "tick 2000", "tick 1000", "finish"), heard);
    }

    @Test
    public void cancelledCountDownStops() {
        IntervalCountDown countDown = countDown(3000).start();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelled after the immediate first tick, so five more seconds of idling add nothing.
        countDown.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(List.of("tick 3000"), heard);
    }

    @Test
    public void countDownOfZeroFinishesAtOnce() {
        countDown(0).start();
        // A zero length finishes during start itself, before any looper idle and with no tick.
        assertEquals(List.of("finish"), heard);
    }

    @Test
    public void payQueryIsReadFromJson() {
        Gson gson = new Gson();
        BRPayQuery paid = gson.fromJson("{\"payStatus\":1,\"adType\":1,\"orderNumber\":\"o-1\",\"adMoneyFen\":150,"
                + "\"payMoneyFen\":600,\"orderMoneyFen\":600,\"payOrderNum\":\"p-1\","
                + "\"eventData\":[{\"eventName\":\"purchase\",\"eventValue\":\"6\"}]}", BRPayQuery.class);
        // payStatus 1 reads as success and adType 1 as needing upload. getAdMoney returns
        // adMoneyFen as given: 150.
        assertTrue(paid.isSuccess());
        assertTrue(paid.needUpload());
        assertEquals(150, paid.getAdMoney());
        assertEquals(1, paid.getEventData().size());
        assertEquals("BRPayQuery{payStatus=1, adType=1, orderNumber='o-1', adMoneyFen=150, payMoneyFen=600, "
                + "orderMoneyFen=600, payOrderNum='p-1', eventData=[EventData{eventName='purchase', eventValue='6'}]}",
                paid.toString());
        // With payStatus 2 and adType 2 and every other field absent, neither check holds.
        BRPayQuery unpaid = gson.fromJson("{\"payStatus\":2,\"adType\":2}", BRPayQuery.class);
        assertFalse(unpaid.isSuccess());
        assertFalse(unpaid.needUpload());
    }
}
