/*
 * Binder interface exposing a wrapped object, a Uri, a double scale, and integer width and height.
 */
package com.google.android.gms.internal.ads;

import android.net.Uri;
import android.os.IInterface;

public interface l1 extends IInterface {
    com.google.android.gms.dynamic.IObjectWrapper K1();

    Uri m();

    double getScale();

    int getWidth();

    int getHeight();
}
