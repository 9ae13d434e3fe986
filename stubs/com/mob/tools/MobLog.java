// Stand-in for MobTools' MobLog (Mob, not served by any registry): debug logging to logcat.
package com.mob.tools;

import android.util.Log;

public class MobLog {

    private static final MobLog INSTANCE = new MobLog();

    public static MobLog getInstance() {
        return INSTANCE;
    }

    public void d(Throwable t) {
        Log.d("MobLog", "", t);
    }
}
