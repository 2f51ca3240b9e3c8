// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk), whose real SDK loads its code from a dex at run time: fetches nothing. Not the real library.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner that stays empty. */
public final class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
