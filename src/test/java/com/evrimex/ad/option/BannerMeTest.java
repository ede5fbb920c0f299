/*
 * Tests BannerMe through the stub GameActivity under Robolectric. Each test moves the main
 * looper's clock forward by hand so that queued loads, refreshes and retries run, then checks the
 * banner container.
 */
package com.evrimex.ad.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evrimex.ad.AdSdk;
import com.evrimex.ad.function.AdStation;
import com.evrimex.game.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerMeTest {

    @Before
    public void reset() throws Exception {
        // Clearing both singletons makes AdStation read the resources again and gives BannerMe a
        // fresh start, so edits made in one test do not leak into the next.
        for (Class<?> type : new Class<?>[]{BannerMe.class, AdStation.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The launch screen initialises the ad SDK before the game starts.
        AdSdk.getInstance().initAd();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the game, which asks for a banner at the top with a 20 px top margin; returns the banner container. */
    private static FrameLayout startGame() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        FrameLayout content = game.findViewById(android.R.id.content);
        // The content view's first child is the game's FrameLayout, and the banner container is
        // expected to be that layout's first child.
        return (FrameLayout) ((FrameLayout) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void wantBannerPlacesContainerByConfig() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) startGame().getLayoutParams();
        assertEquals(Gravity.TOP, params.gravity);
        // The game's config maps key 21 to the gravity and key 34 to the top margin; each of the
        // other margins is expected to be 1.
        assertEquals(20, params.topMargin);
        assertEquals(1, params.bottomMargin);
        assertEquals(1, params.leftMargin);
        assertEquals(1, params.rightMargin);
    }

    @Test
    public void noBannerPositionLoadsNoAd() {
        AdStation.get().PosBanner = "";
        startGame();
        idle(6_000);
        // A zero next-task time means nothing is left queued on the main looper, so no load or
        // retry is pending.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void showBnrShowsTheBannerWhenReady() {
        FrameLayout container = startGame();
        // The banner must not appear by 29 s after the game starts, and must be showing by 31 s.
        idle(29_000);
        assertEquals(0, container.getChildCount());
        idle(2_000);
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void failedAndClosedBannersRetry() throws Exception {
        // An empty media id makes init fail, so the first load fails. A good init follows 6 s
        // later, and a banner must appear between 9.5 s and 10.5 s after the start.
        AdStation.get().MediaId = "";
        AdSdk.getInstance().initAd();
        FrameLayout container = startGame();
        idle(6_000);
        AdStation.get().MediaId = "media";
        AdSdk.getInstance().initAd();
        idle(3_500);
        assertEquals(0, container.getChildCount());
        idle(1_000);
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());

        reset();
        container = startGame();
        idle(31_000);
        View banner = container.getChildAt(0);
        // Tapping the stub banner hides it and reports a close. A new view must replace it between
        // 19 s and 21 s later.
        banner.performClick();
        idle(19_000);
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        idle(2_000);
        assertNotSame(banner, container.getChildAt(0));
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }
}
