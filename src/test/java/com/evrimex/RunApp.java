package com.evrimex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evrimex.ad.option.LongActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as Android's launcher would: the launch screen first,
 * then the activity that the app asks for (the game), long enough for the banner to show. Not a
 * test: the test run skips it; run it with -Dtest=RunApp and read the app's log lines on stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(LongActivity.class).setup();
        // Lets the launch screen's delayed steps run, so that it has started the game by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // Null if the launch screen started nothing within those eight seconds, and the next line
        // then throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> game = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(game, next).setup();
        // Thirty-five seconds is past the first banner, which the tests see appear between 29 and
        // 31 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
    }
}
