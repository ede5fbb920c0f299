// Stand-in for the ad SDK's banner listener (the real SDK is not served by any registry).
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoBannerAdListener {
    void onAdShow();

    void onAdFailed(VivoAdError vivoAdError);

    void onAdReady(View view);

    void onAdClick();

    void onAdClose();
}
