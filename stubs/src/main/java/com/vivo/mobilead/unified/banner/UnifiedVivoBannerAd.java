// Stand-in for the ad SDK's banner ad (the real SDK is not served by any registry): a plain view
// that shows "AD", delivered again every refresh interval until destroy(); tapping it closes it.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.VivoAdInit;

public class UnifiedVivoBannerAd {

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (params == null) {
                listener.onAdFailed(new VivoAdError(402, "no banner position"));
            } else if (!VivoAdInit.isInitialized()) {
                listener.onAdFailed(new VivoAdError(401, "ad sdk not initialised"));
            } else {
                deliver();
            }
        });
    }

    private void deliver() {
        View view = VivoAdInit.plainView(activity, "AD", Color.rgb(239, 108, 0));
        view.setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            destroy();
            listener.onAdClose();
        });
        listener.onAdReady(view);
        listener.onAdShow();
        if (params.refreshIntervalSeconds > 0) {
            handler.postDelayed(this::deliver, params.refreshIntervalSeconds * 1000L);
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
