/*
 * Holds seven int constants that the static initializer assigns once, when the class loads, which
 * is why each field can be final.
 */
package com.google.android.gms.ads.r;

public final class a_2 {
    public static final int s1;
    public static final int s2;
    public static final int s3;
    public static final int s4;
    public static final int s5;
    public static final int s6;
    public static final int s7;

    // Resource identifiers.
    static {
        s1 = 2131558457;
        s2 = 2131558458;
        s3 = 2131558459;
        s4 = 2131558460;
        s5 = 2131558461;
        s6 = 2131558462;
        s7 = 2131558463;
    }
}
