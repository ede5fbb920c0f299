// Stand-in for the real-name service (the real service is not served by any registry). Its state,
// whether the user is authenticated, is kept on the device; a user is not authenticated until a
// fill has answered 0 (already filled in) or 1 (filled in).
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class VivoUnionSDK {

    private static int fillStatus = 1;

    /** Makes the fill form answer another status (0, 2, 4, 5, ...); for tests. */
    public static void setFillStatus(int status) {
        fillStatus = status;
    }

    private static SharedPreferences state(Activity activity) {
        return activity.getSharedPreferences("vivo_union", Context.MODE_PRIVATE);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        boolean authenticated = state(activity).getBoolean("authenticated", false);
        new Handler(Looper.getMainLooper()).post(() -> callback.onGetRealNameInfoSucc(authenticated, authenticated ? 18 : 0));
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        int status = fillStatus;
        if (status == 0 || status == 1) {
            state(activity).edit().putBoolean("authenticated", true).apply();
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onRealNameStatus(status));
    }
}
