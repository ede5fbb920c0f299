/*
 * Tests LongActivity, the launch screen, under Robolectric: its orientation-dependent age tip, its
 * swallowed keys, its real-name check through the VivoUnionSDK stub, and the splash ad that leads
 * to GameActivity. The tests push the main looper's clock forward by hand, then check toasts, the
 * stored pass, the shown view and the next started activity.
 */
package com.evrimex.ad.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrimex.ad.function.AdStation;
import com.evrimex.base.R;
import com.evrimex.game.GameActivity;
import com.evrimex.util.SPUtil;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LongActivityTest {

    @Before
    public void reset() throws Exception {
        Field station = AdStation.class.getDeclaredField("instance");
        station.setAccessible(true);
        station.set(null, null);
        // Status 1 makes the stub's form answer "filled in", which marks the user as
        // authenticated. Some tests change it before launching.
        VivoUnionSDK.setFillStatus(1);
    }

    private static LongActivity launch() {
        return Robolectric.buildActivity(LongActivity.class).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View shown(LongActivity activity) {
        // The container holds either the age tip image or, once the splash ad is ready, the splash
        // view.
        return ((FrameLayout) activity.findViewById(R.id.view_container)).getChildAt(0);
    }

    private static void assertGameStarted(LongActivity activity) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ageTipFollowsOrientation() {
        ImageView tip = (ImageView) shown(launch());
        assertEquals(R.drawable.zy_age_v, shadowOf(tip.getDrawable()).getCreatedFromResId());
        // Landscape qualifiers make the next launched activity pick the horizontal tip.
        RuntimeEnvironment.setQualifiers("land");
        tip = (ImageView) shown(launch());
        assertEquals(R.drawable.zy_age_h, shadowOf(tip.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backAndHomeAreConsumed() {
        LongActivity activity = launch();
        for (int key : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME}) {
            // A true result on key-down means the launch screen consumed the key. After both keys
            // it must still not be finishing.
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void filledRealNameShowsSplashAndSkipStartsGame() {
        LongActivity activity = launch();
        // At 500 ms the tip is still up. By 1000 ms the form has answered 1, the pass is stored, a
        // toast is shown and the splash has replaced the tip.
        idle(500);
        assertTrue(shown(activity) instanceof ImageView);
        idle(500);
        assertTrue(SPUtil.hasReal());
        assertEquals("实名制成功。", ShadowToast.getTextOfLatestToast());
        View splash = shown(activity);
        assertFalse(splash instanceof ImageView);
        // Skipping the splash starts the game at once and empties the container.
        splash.performClick();
        assertGameStarted(activity);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.view_container)).getChildCount());
    }

    @Test
    public void authenticatedOrStoredPassSkipsTheForm() {
        LongActivity activity = launch();
        // Filling in directly marks the user as authenticated in the stub's stored state. Status 2
        // then makes any later fill fail, so the pass can only come from the launch screen's
        // query.
        VivoUnionSDK.fillRealNameInfo(activity, status -> { });
        VivoUnionSDK.setFillStatus(2);
        idle(1000);
        assertEquals("实名信息检测通过。", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtil.hasReal());
        ShadowToast.reset();
        // The second launch finds the stored pass, so there is no toast and the splash shows at
        // once. The game starts once the splash times over.
        activity = launch();
        idle(1000);
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(shown(activity) instanceof ImageView);
        idle(5000);
        assertGameStarted(activity);
    }

    @Test
    public void fillStatusesOtherThanZeroOrOneKeepTheUser() {
        // Each of these statuses must leave the tip up with its own toast, with no stored pass and
        // the activity still open. Status 0, already filled in, is then accepted like 1.
        int[] statuses = {2, 4, 5, 3};
        String[] toasts = {"实名制失败。", "请去应用商店更新 vivo 服务安全插件。", "非 vivo 手机。", "实名状态未知。"};
        for (int i = 0; i < statuses.length; i++) {
            VivoUnionSDK.setFillStatus(statuses[i]);
            LongActivity activity = launch();
            idle(1000);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertFalse(SPUtil.hasReal());
            assertTrue(shown(activity) instanceof ImageView);
            assertFalse(activity.isFinishing());
        }
        VivoUnionSDK.setFillStatus(0);
        LongActivity activity = launch();
        idle(1000);
        assertEquals("用户已实名制。", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtil.hasReal());
        assertFalse(shown(activity) instanceof ImageView);
    }

    @Test
    public void withoutSplashTheGameStartsAtOnce() {
        // Three ways to lose the splash, each starting the game within a second: a failed load, a
        // failed init from an empty media id (which logs "Ad init error"), and an empty splash
        // position.
        UnifiedVivoSplashAd.failNextLoad();
        LongActivity activity = launch();
        idle(1000);
        assertGameStarted(activity);

        AdStation.get().MediaId = "";
        activity = launch();
        idle(1000);
        assertGameStarted(activity);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("evrimex");
        assertEquals("Ad init error", logs.get(logs.size() - 1).msg);

        // Restoring the media id means only the empty splash position is tested.
        AdStation.get().MediaId = "media";
        AdStation.get().PosSplash = "";
        activity = launch();
        idle(1000);
        assertGameStarted(activity);
    }
}
