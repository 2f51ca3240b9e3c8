// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): fetches nothing. Not the real library.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
