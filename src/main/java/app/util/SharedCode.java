/*
 * Binding a native ad is split into static steps. First each asset view is registered on the ad
 * view, then each is filled and given a visibility. The register steps must run before the show
 * steps, because the show steps fetch views through the ad view's getters, which return what was
 * registered. Show helpers that return the view let the caller cast it and set its text.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.g.b.b.a.w.j;

/**
 * Steps of the native ad binding shared by the ad listeners.
 */
public final class SharedCode {

    /**
     * The headline, body and call-to-action views are looked up by id inside adView itself.
     */
    public static void bindMainViews(UnifiedNativeAdView adView, MediaView mediaView, int headlineId, int bodyId, int callToActionId) {
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(headlineId));
        adView.setBodyView(adView.findViewById(bodyId));
        adView.setCallToActionView(adView.findViewById(callToActionId));
    }

    public static void bindAssetViews(UnifiedNativeAdView adView, int iconId, int priceId, int starsId, int storeId) {
        adView.setIconView(adView.findViewById(iconId));
        adView.setPriceView(adView.findViewById(priceId));
        adView.setStarRatingView(adView.findViewById(starsId));
        adView.setStoreView(adView.findViewById(storeId));
    }

    /** Binds the advertiser view and returns the headline view. */
    public static View bindAdvertiserView(UnifiedNativeAdView adView, int advertiserId) {
        adView.setAdvertiserView(adView.findViewById(advertiserId));
        // Returning the headline lets the caller pass it straight to setHeadlineGetBody.
        return adView.getHeadlineView();
    }

    /** Shows the headline and returns the body, null when the ad has none. */
    public static String setHeadlineGetBody(j ad, TextView headline) {
        headline.setText(ad.d());
        return ad.b();
    }

    /**
     * Callers pass 0, which is View.VISIBLE; hiding a missing body is left to the caller.
     */
    public static View showBodyView(UnifiedNativeAdView adView, int visibility) {
        adView.getBodyView().setVisibility(visibility);
        return adView.getBodyView();
    }

    public static View showCallToActionView(UnifiedNativeAdView adView, int visibility) {
        adView.getCallToActionView().setVisibility(visibility);
        return adView.getCallToActionView();
    }

    public static void showIcon(ImageView icon, Drawable drawable, UnifiedNativeAdView adView, int visibility) {
        // The drawable goes on the given ImageView but the visibility on the icon view registered
        // in adView, so both should be the same view.
        icon.setImageDrawable(drawable);
        adView.getIconView().setVisibility(visibility);
    }

    public static View showPriceView(UnifiedNativeAdView adView, int visibility) {
        adView.getPriceView().setVisibility(visibility);
        return adView.getPriceView();
    }

    public static View showStoreView(UnifiedNativeAdView adView, int visibility) {
        adView.getStoreView().setVisibility(visibility);
        return adView.getStoreView();
    }

    public static void showStarRating(j ad, RatingBar stars, UnifiedNativeAdView adView, int visibility) {
        // ad.f() must not be null here, or floatValue throws; the shown callers check it first.
        stars.setRating(ad.f().floatValue());
        adView.getStarRatingView().setVisibility(visibility);
    }

    public static void showAdvertiser(j ad, TextView advertiser, UnifiedNativeAdView adView, int visibility) {
        advertiser.setText(ad.a());
        adView.getAdvertiserView().setVisibility(visibility);
    }
}
