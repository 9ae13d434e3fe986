// Stand-in for MobCommons' b (Mob, not served by any registry): the result of a service query, as com.mob.commons.b.n
// fills it.
package com.mob.commons.b;

public class b {
    /** Whether the service is usable. */
    public boolean a;
    /** The value the service answered, or null. */
    public String b;
}
