// Stand-in for Google Mobile Ads initialization: nothing to set up, so the listener is answered at once.
package com.google.android.gms.ads;

import android.content.Context;

import g1.b_2;
import g1.c_2;

public final class MobileAds {
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
