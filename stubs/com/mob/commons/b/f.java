// Stand-in for MobCommons' f (Mob, not served by any registry): base of the service queries such as
// com.mob.commons.b.n, with only the members n uses.
package com.mob.commons.b;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class f {

    /** The context shared by every query. */
    protected final Context a_4;
    /** The package of the caller, passed to the service. */
    protected final String b;

    protected f(Context context) {
        this.a_4 = context;
        this.b = context.getPackageName();
    }

    /** The intent that reaches the service. */
    protected abstract Intent a();

    /** Reads the answer of the bound service. */
    protected abstract b a(IBinder binder);

    /** Asks the bound service for a value; this stand-in asks nothing and answers null. */
    protected String a(String name, IBinder binder, String descriptor, int code, String[] args) {
        return null;
    }
}
