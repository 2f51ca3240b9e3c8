// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk), whose real SDK loads its code from a dex at run time: fetches nothing. Not the real library.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
