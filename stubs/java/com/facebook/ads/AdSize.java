// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk), whose real SDK loads its code from a dex at run time: fetches nothing. Not the real library.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
