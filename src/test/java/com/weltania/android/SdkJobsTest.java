/*
 * Robolectric tests of the SDK, from the game's calls to its listener, using the channel named in
 * the manifest and XYSDK, whose static fields record what the channel did. Robolectric creates
 * BRApplication for each test, so SdkCore restarts with a new channel and an empty listener list.
 * Setup resets XYSDK's account, paid flag, float window and exit flag, then opens one activity.
 * Heard states are compared through their toString. Channel work that leaves no state is checked
 * in the WELTANIA log.
 */
package com.weltania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.lorretra.xysdk.XYSDK;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.SdkConfig;
import com.weltania.android.core.SdkCore;
import com.weltania.android.platform.XiaoYaoChannel;
import com.weltania.android.ui.BRUIDebug;
import com.weltania.android.utils.BRJson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The channel's and the debug window's jobs, from the game's calls to the game's listener. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    private final List<WeltaNiaState> heard = new ArrayList<>();
    private final WeltaNiaRole role = new WeltaNiaRole("r1", "Hero", "12", "s1", "Server 1", null);
    private ActivityController<Activity> game;

    @Before
    public void openGame() {
        XYSDK.enterAccount(null);
        XYSDK.setPaid(false);
        XYSDK.floatWindow = null;
        XYSDK.exited = false;
        game = Robolectric.buildActivity(Activity.class).setup();
    }

    private void init() {
        // The game's listener collects every state, so lastHeard is the latest report.
        SdkCore.init(game.get(), heard::add);
    }

    private String lastHeard() {
        return heard.get(heard.size() - 1).toString();
    }

    private static void setting(String key, String value) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Edits the installed package's meta-data in place. SdkConfig queries the PackageManager
        // on each read, so a change made here applies to every later read, such as the app id at
        // init or the debug flag.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg)
                .applicationInfo.metaData.putString(key, value);
    }

    private static boolean channelLogged(String message) {
        // Matches by prefix only, so text after the checked part may vary.
        return ShadowLog.getLogsForTag("WELTANIA").stream().anyMatch(log -> log.msg.startsWith(message));
    }

    @Test
    public void startCreatesTheConfiguredChannel() {
        assertTrue(SdkCore.getChannel() instanceof XiaoYaoChannel);
        // Code and name come from the manifest's weltania.channel.code and weltania.channel.name
        // settings.
        assertEquals("brxiaoyao/brxiaoyao_sdk", SdkConfig.getChannelInfo());
    }

    @Test
    public void initSucceedsWithAppIdAndSecret() {
        init();
        // With the manifest's app id and secret, init succeeds with no data.
        assertEquals("init success null", lastHeard());
    }

    @Test
    public void initFailsWithTheMessageWhenAppIdIsEmpty() {
        // An empty XYAppId must make init fail, with the message as data.
        setting("XYAppId", "");
        init();
        assertEquals("init failure appid is empty", lastHeard());
    }

    @Test
    public void loginHearsTheUsernameAndCreatesTheFloatWindow() {
        XYSDK.enterAccount("alice");
        init();
        SdkCore.login();
        assertEquals("login success alice", lastHeard());
        // A successful login also leaves XYSDK's float window created.
        assertEquals("created", XYSDK.floatWindow);
    }

    @Test
    public void loginWithNoAccountFails() {
        init();
        SdkCore.login();
        assertEquals("login failure null", lastHeard());
        // Without an account, the failure carries null data and the float window is still shown.
        assertEquals("shown", XYSDK.floatWindow);
    }

    @Test
    public void roleUploadSucceeds() {
        init();
        SdkCore.upRole(role);
        assertEquals("upRole success null", lastHeard());
    }

    @Test
    public void paymentHandsTheOrderToXiaoYaoAndHearsUnpaid() {
        init();
        SdkCore.payment(new WeltaNiaPay(role, "o-1", "Gems", null, "6", null));
        // Unpaid orders fail with code -1. The JSON shows how the order reaches XYSDK: price "6"
        // becomes amount 6, a null description becomes an empty productBody, a null balance
        // becomes 0, a null vipLevel becomes empty text, and the order number fills both tradeno
        // and customInfo.
        assertEquals("payment failure -1", lastHeard());
        assertEquals("{\"productName\":\"Gems\",\"amount\":6,\"tradeno\":\"o-1\",\"customInfo\":\"o-1\","
                + "\"productBody\":\"\",\"balance\":0,\"roleId\":\"r1\",\"serverId\":\"s1\",\"roleLevel\":\"12\","
                + "\"roleName\":\"Hero\",\"serverName\":\"Server 1\",\"vipLevel\":\"\"}", BRJson.toJson(XYSDK.lastPayment));
        XYSDK.setPaid(true);
        SdkCore.payment(new WeltaNiaPay(role, "o-2", "Gems", "60 gems", "6", "100"));
        assertEquals("payment success null", lastHeard());
    }

    @Test
    public void logoutAfterLoginSucceedsAndWithoutLoginFails() {
        XYSDK.enterAccount("alice");
        init();
        SdkCore.logout();
        // Logout before any login fails; after login it succeeds.
        assertEquals("logout failure null", lastHeard());
        SdkCore.login();
        SdkCore.logout();
        assertEquals("logout success null", lastHeard());
    }

    @Test
    public void exitIsHeard() {
        init();
        SdkCore.exit();
        assertEquals("exit success null", lastHeard());
    }

    @Test
    public void floatingShowAndHideReachXiaoYao() {
        init();
        SdkCore.floating(false);
        assertEquals("hidden", XYSDK.floatWindow);
        SdkCore.floating(true);
        assertEquals("shown", XYSDK.floatWindow);
    }

    @Test
    public void lifecycleDrivesTheFloatWindowAndPassedOnCallsReachTheChannel() {
        init();
        // The channel's lifecycle listener gets the activity's pause and resume directly from the
        // Application, and it hides and then shows the float window.
        game.pause();
        assertEquals("hidden", XYSDK.floatWindow);
        game.resume();
        assertEquals("shown", XYSDK.floatWindow);
        SdkCore.onActivityResult(1, Activity.RESULT_OK, new Intent());
        SdkCore.onRequestPermissionsResult(2, new String[]{"android.permission.CAMERA"}, new int[]{0});
        SdkCore.onConfigurationChanged(new Configuration());
        // RESULT_OK is -1. Each forwarded call appears as a channel log line carrying its
        // arguments.
        assertTrue(channelLogged("onActivityResult...start...1...-1"));
        assertTrue(channelLogged("onRequestPermissionsResult...start...2...[android.permission.CAMERA]...[0]"));
        assertTrue(channelLogged("onConfiguration...start..."));
        assertFalse(XYSDK.exited);
        // Destroying the only activity cancels the float window and exits XYSDK.
        game.pause().stop().destroy();
        assertEquals("cancelled", XYSDK.floatWindow);
        assertTrue(XYSDK.exited);
    }

    @Test
    public void debugModeAttachesTheIconOnInit() {
        // Before init(Activity), the debug icon exists but has no parent view.
        assertNull(BRUIDebug.getInstance().getParent());
        init();
        assertNotNull(BRUIDebug.getInstance().getParent());
    }

    @Test
    public void tapOnTheIconListsTheStartTheReplayedAndEveryLaterEntry() {
        XYSDK.enterAccount("alice");
        init();
        BRUIDebug icon = BRUIDebug.getInstance();
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // DOWN then UP on the icon is a tap that opens the log panel. The login afterwards still
        // shows up because the open panel refreshes.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        SdkCore.login();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());
        String[] entries = shadowOf(panel).getMessage().toString().split("\n");
        // Seven lines: three entries logged during startup and replayed, then the init call with
        // the activity, the init event, the login call and the login event.
        assertEquals(7, entries.length);
        assertTrue(entries[0].endsWith(" code Extend [, , true]"));
        assertTrue(entries[1].endsWith(" code WELTANIA [, , 9.7.8]"));
        assertTrue(entries[2].endsWith(" code Channel [, , 逍遥模拟器, brxiaoyao/brxiaoyao_sdk]"));
        assertTrue(entries[3].contains(" code ") && entries[3].contains("android.app.Activity@"));
        assertTrue(entries[4].endsWith(" event init [init success null]"));
        assertTrue(entries[5].contains(" code "));
        assertTrue(entries[6].endsWith(" event login [login success alice]"));
    }

    @Test
    public void debugModeOffAttachesNothingAndKeepsNothing() throws Exception {
        // Debug is turned off after startup but before init(Activity), so no icon is attached and
        // no pending entries are kept.
        setting("weltania.debug", "false");
        init();
        SdkCore.login();
        assertNull(BRUIDebug.getInstance().getParent());
        java.lang.reflect.Field pending = BRUIDebug.class.getDeclaredField("pendingEntries");
        pending.setAccessible(true);
        assertNull(pending.get(BRUIDebug.getInstance()));
    }
}
