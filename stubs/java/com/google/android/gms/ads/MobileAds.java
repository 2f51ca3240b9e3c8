// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): fetches nothing. Not the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.g.b.b.a.z.b_2;
import d.g.b.b.a.z.c_2;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }

    public static void initialize(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
}
