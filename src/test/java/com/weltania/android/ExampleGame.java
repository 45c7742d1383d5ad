package com.weltania.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;

import com.evvatix.android.BRAdManager;
import com.lorretra.xysdk.XYSDK;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.billing.BRAdListener;
import com.weltania.android.core.SdkCore;
import com.weltania.android.ui.BRUIDebug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The example: a game on the SDK. Robolectric starts BRApplication from the manifest (which starts the SDK),
 * one activity opens, and the game makes each call once, printing every result it hears.
 * Run it with: mvn -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void play() throws Exception {
        // The Activity must exist before SdkCore.init(activity, ...).
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before login so that login succeeds with this account.
        XYSDK.enterAccount("player1"); // what the player types into XiaoYao's login view

        SdkCore.init(activity, state -> System.out.println("SDK: " + state));
        SdkCore.login();
        WeltaNiaRole role = new WeltaNiaRole("10001", "Hero", "12", "1", "Server 1", "3");
        SdkCore.upRole(role);
        SdkCore.payment(new WeltaNiaPay(role, "order-1", "60 gems", "a pouch of gems", "6", "0"));
        SdkCore.floating(false);
        // Hide then show leaves the float window shown.
        SdkCore.floating(true);
        System.out.println("XiaoYao float window: " + XYSDK.floatWindow);
        SdkCore.logout();

        BRAdManager ads = BRAdManager.getInstance();
        ads.init((BRApplication) RuntimeEnvironment.getApplication(), ok -> System.out.println("Ads init: " + ok));
        ads.init(activity);
        ads.rewardAd(activity, "reward-1", "player1", "scene-1", "shop", new BRAdListener() {
            @Override
            public void onAdComplete() {
                System.out.println("Ad: watched to the end");
            }

            @Override
            public void onAdFailure(String msg) {
                System.out.println("Ad: failed " + msg);
            }
        });

        // Exit comes after the ads run, as the last SDK call.
        SdkCore.exit();

        // debug mode: a tap on the debug icon opens the log of the SDK's calls and events
        BRUIDebug icon = BRUIDebug.getInstance();
        System.out.println("Debug icon attached: " + (icon.getParent() != null));
        // DOWN must come first so that the UP reaches the icon, and the UP opens the panel.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        System.out.println("Debug log:\n" + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
