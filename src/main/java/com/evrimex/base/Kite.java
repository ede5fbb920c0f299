package com.evrimex.base;

import android.app.Application;
import android.content.Intent;

/**
 * The app's Application: gives the running instance to the code that has no context of its own,
 * and starts the game's activity (named by R.string.game_activity) when the launch screen is done.
 */
public class Kite extends Application {

    private static Kite ins;

    public static Kite getIns() {
        return ins;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getIns() returns null before the system creates the application.
        ins = this;
    }

    public void startApp() {
        Intent intent = new Intent();
        intent.setClassName(this, getString(R.string.game_activity));
        // Needed because this starts an activity from the application, not from an activity;
        // without it Android refuses the start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
