/*
 * Wraps a private SharedPreferences file named by the caller; writes use apply, so they show at
 * once in memory and reach disk in the background.
 */
package com.brarotro.trans.insfeguht.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheHelper {
    private final SharedPreferences sp;

    public CacheHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
