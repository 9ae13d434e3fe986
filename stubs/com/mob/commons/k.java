// Stand-in for MobCommons' k (Mob, not served by any registry). The SDK's hidden strings stay hidden: a() decodes
// nothing and hands its argument back unchanged.
package com.mob.commons;

public class k {

    public static String a(String s) {
        return s;
    }
}
