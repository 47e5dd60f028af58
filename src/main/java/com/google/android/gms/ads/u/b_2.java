/*
 * Declares two methods: one returning an int, one returning a String.
 */
package com.google.android.gms.ads.u;

public interface b_2 {
    int M();

    String l();
}
