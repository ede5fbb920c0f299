package com.evrimex.inter.c;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task once, some seconds later, on the main thread.
 */
public final class OwnTimer {

    public interface OnceTask {
        void doSomething();
    }

    public static void onceTimer(int sec, final OnceTask task) {
        // Once posted, the task cannot be cancelled; 1000L makes the delay a long.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                task.doSomething();
            }
        }, sec * 1000L);
    }
}
