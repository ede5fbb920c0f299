package com.evrimex.ad.function;

import com.evrimex.base.Kite;
import com.evrimex.base.R;

/**
 * The configured ad positions and the ad SDK's media id, read from the app's resources. An empty
 * position means that ad is not configured.
 */
public final class AdStation {

    private static AdStation instance;

    public String MediaId;
    public String PosSplash;
    public String PosBanner;

    public static AdStation get() {
        if (instance == null) {
            instance = new AdStation();
        }
        return instance;
    }

    /**
     * Read once, on the first get(), so Kite.onCreate must already have run; tests overwrite the
     * public fields afterwards.
     */
    private AdStation() {
        MediaId = Kite.getIns().getString(R.string.ad_media_id);
        PosSplash = Kite.getIns().getString(R.string.ad_pos_splash);
        PosBanner = Kite.getIns().getString(R.string.ad_pos_banner);
    }
}
