package com.evrimex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrimex.base.Kite;

/**
 * The stored real-name pass, kept in SharedPreferences so that it lasts across launches.
 */
public final class SPUtil {

    private static final String KEY_REAL = "real_ok";

    private static SharedPreferences sp() {
        return Kite.getIns().getSharedPreferences("evrimex", Context.MODE_PRIVATE);
    }

    public static boolean hasReal() {
        // False until realOk() is called; nothing here ever clears it.
        return sp().getBoolean(KEY_REAL, false);
    }

    public static void realOk() {
        // apply() writes in the background, but hasReal() sees true at once.
        sp().edit().putBoolean(KEY_REAL, true).apply();
    }
}
