// Stand-in for the ad SDK's splash listener (the real SDK is not served by any registry).
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoSplashAdListener {
    void onAdShow();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();

    void onAdFailed(VivoAdError adError);

    void onAdReady(View adView);
}
