/*
 * Robolectric tests of the ad path through the BRAdManager singleton and its BRAdsImpl module. The
 * singleton outlives each test, so setup clears its private adObject by reflection, starting each
 * test uninitialised, and opens a fresh activity. Init results and ad callbacks go into one list,
 * so each assertion checks both what was heard and in what order.
 */
package com.weltania.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.evvatix.android.BRAdManager;
import com.weltania.android.billing.BRAdListener;
import com.weltania.android.billing.BRAdsImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Ads through BRAdManager and its module. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final BRAdManager ads = BRAdManager.getInstance();
    private final List<String> heard = new ArrayList<>();
    private final BRAdListener listener = new BRAdListener() {
        @Override
        public void onAdComplete() {
            heard.add("complete");
        }

        @Override
        public void onAdFailure(String msg) {
            heard.add("failure " + msg);
        }
    };
    private Activity activity;

    @Before
    public void newProcess() throws Exception {
        Field adObject = BRAdManager.class.getDeclaredField("adObject");
        adObject.setAccessible(true);
        adObject.set(ads, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void appInit() throws Exception {
        ads.init((BRApplication) RuntimeEnvironment.getApplication(), value -> heard.add("init " + value));
    }

    @Test
    public void appInitLoadsTheModuleOnce() throws Exception {
        // A second app init must neither reload the module nor call back again, so only one "init
        // true" is heard.
        appInit();
        appInit();
        assertEquals(List.of("init true"), heard);
    }

    @Test
    public void activityInitNeedsAppInit() throws Exception {
        // Activity init before app init must throw with exactly this message. After app init, the
        // module keeps the activity it was given.
        RuntimeException notReady = assertThrows(RuntimeException.class, () -> ads.init(activity));
        assertEquals("未初始化[BRAD]", notReady.getMessage());
        appInit();
        ads.init(activity);
        assertSame(activity, BRAdsImpl.activity);
    }

    @Test
    public void rewardAdIsWatchedAndAnEmptyAdIdFails() throws Exception {
        appInit();
        ads.rewardAd(activity, "ad-1", "u-1", "sc-1", "shop", listener);
        // The module records the four request strings of the last ad, in call order.
        assertArrayEquals(new String[]{"ad-1", "u-1", "sc-1", "shop"}, BRAdsImpl.lastRequest);
        ads.rewardAd(activity, "", "u-1", "sc-1", "shop", listener);
        // An empty ad id fails with "adId is empty" instead of playing.
        assertEquals(List.of("init true", "complete", "failure adId is empty"), heard);
    }

    @Test
    public void dialogAdIsWatched() throws Exception {
        appInit();
        ads.dialogAd(activity, "ad-2", "u-2", "sc-2", "level", listener);
        // Dialog ads pass the same four strings and complete just as reward ads do.
        assertArrayEquals(new String[]{"ad-2", "u-2", "sc-2", "level"}, BRAdsImpl.lastRequest);
        assertEquals(List.of("init true", "complete"), heard);
    }
}
