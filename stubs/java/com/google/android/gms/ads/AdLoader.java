// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): fetches nothing. Not the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;

import d.g.b.b.a.w.j;
import d.g.b.b.e.a.c5;

/** Each load reports a plain native ad (headline only) to the native-ad listener. */
public final class AdLoader {
    private final j.a nativeListener;

    AdLoader(j.a nativeListener) {
        this.nativeListener = nativeListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> nativeListener.c(new c5("Ad")));
    }

    public static final class Builder {
        private j.a nativeListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(j.a listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener);
        }
    }
}
