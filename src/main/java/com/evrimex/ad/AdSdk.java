package com.evrimex.ad;

import com.vivo.mobilead.unified.base.VivoAdInit;
import com.evrimex.ad.function.AdStation;
import com.evrimex.base.Kite;

/**
 * Initialises the ad SDK with the media id from AdStation; bInitOk is what the SDK reports.
 */
public final class AdSdk {

    private static AdSdk instance;

    public boolean bInitOk = false;

    public static AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    public void initAd() {
        // Kite.getIns() is null until Kite.onCreate has run, so call this only after the
        // application is created.
        bInitOk = VivoAdInit.init(Kite.getIns(), AdStation.get().MediaId);
    }
}
