package com.google.android.gms.internal.ads;

import android.net.Uri;
import android.os.IInterface;

/**
 * As an IInterface, implementations also expose asBinder() for passing across Binder.
 */
public interface l1 extends IInterface {
    c.b.b.a.b.a_2 K1();

    Uri m();

    double getScale();

    int getWidth();

    int getHeight();
}
