// Stand-in for the ad SDK's init entry (the real SDK is not served by any registry): it fails on an
// empty media id and succeeds otherwise; ads load only after a successful init.
package com.vivo.mobilead.unified.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class VivoAdInit {

    private static boolean initialized = false;

    public static boolean init(Application app, String mediaId) {
        initialized = app != null && mediaId != null && !mediaId.isEmpty();
        return initialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The plain ad view that the stand-in ads deliver: a solid colour with a readable word. */
    public static TextView plainView(Context context, String word, int colour) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        view.setMinHeight(150);
        return view;
    }
}
