// Stand-in for the ad SDK's splash ad (the real SDK is not served by any registry): a plain view
// that shows "Skip"; tapping it skips, left alone it times over a few seconds after it is shown.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.VivoAdInit;

public class UnifiedVivoSplashAd {

    static final int SHOW_MS = 5000;
    private static boolean failNext = false;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ended = false;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Makes the next load fail with no ad; for tests. */
    public static void failNextLoad() {
        failNext = true;
    }

    public void loadAd() {
        handler.post(() -> {
            if (!VivoAdInit.isInitialized() || failNext) {
                failNext = false;
                listener.onAdFailed(new VivoAdError(40218, "no splash ad"));
                return;
            }
            View view = VivoAdInit.plainView(activity, "Skip", Color.rgb(106, 27, 154));
            view.setOnClickListener(v -> end(true));
            listener.onAdReady(view);
            listener.onAdShow();
            handler.postDelayed(() -> end(false), SHOW_MS);
        });
    }

    private void end(boolean skipped) {
        if (ended) return;
        ended = true;
        handler.removeCallbacksAndMessages(null);
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }
}
