package com.evrimex.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public final class Worker {

    /**
     * Null until the game activity calls setGameActivity; never cleared here.
     */
    private static Activity gameActivity;

    /** True when the screen is upright (shu), that is in portrait. */
    public static boolean checkIsShu(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** The game's activity hands itself in when it is created. */
    public static void setGameActivity(Activity activity) {
        gameActivity = activity;
    }

    public static Activity gameActivity() {
        return gameActivity;
    }

    /**
     * The same object as gameActivity(), typed as Context, and null likewise.
     */
    public static Context gameContext() {
        return gameActivity;
    }
}
