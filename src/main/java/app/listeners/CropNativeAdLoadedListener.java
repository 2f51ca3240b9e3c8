/*
 * Puts a loaded native ad on the crop-photo screen. c() finds the google_adframeplaceholder frame
 * and saves it in the activity's frameLayout, inflates a fresh google_native_ad view, registers
 * each asset view with it, fills the views whose value the ad supplies and hides the others, then
 * hands the ad to the view and swaps the view into the frame. A CropPhotoVideoEndListener is
 * passed to b() when videoController.a() returns true.
 */
package app.listeners;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.g.b.b.e.a.c5;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.CropPhotoActivity;

public class CropNativeAdLoadedListener implements d.g.b.b.a.w.j.a {
    public final CropPhotoActivity activity;

    public CropNativeAdLoadedListener(CropPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(d.g.b.b.a.w.j nativeAd) {
        this.activity.frameLayout = (FrameLayout) this.activity.findViewById(R.id.google_adframeplaceholder);
        // Inflating with a null parent leaves the view unattached until addView below; a new view
        // is built on every call.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.google_native_ad, null);
        // Bind the ad assets to their views
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        // The casts below need ad_headline, ad_body, ad_price, ad_store and ad_advertiser to be
        // TextViews, ad_call_to_action an AppCompatTextView, ad_app_icon an ImageView and ad_stars
        // a RatingBar.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.d());
        // A missing text asset is made INVISIBLE (4) and keeps its layout space, while a missing
        // icon below uses GONE (8) and collapses.
        if (nativeAd.b() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(4);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(0);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.b());
        }
        if (nativeAd.c() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(4);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(0);
            ((AppCompatTextView) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.c());
        }
        // The icon is read through a cast to c5 and its field c, so any ad passed here must be a
        // c5 instance or the cast throws.
        c5 internalAd = (c5) nativeAd;
        if (internalAd.c == null) {
            unifiedNativeAdView.getIconView().setVisibility(8);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(internalAd.c.b);
            unifiedNativeAdView.getIconView().setVisibility(0);
        }
        if (nativeAd.e() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(4);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(0);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.e());
        }
        if (nativeAd.g() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(4);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(0);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.g());
        }
        if (nativeAd.f() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(4);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(0);
        }
        if (nativeAd.a() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(4);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.a());
            unifiedNativeAdView.getAdvertiserView().setVisibility(0);
        }
        // The ad is handed over only after all asset views are registered and filled, so the view
        // it binds already holds every asset.
        unifiedNativeAdView.setNativeAd(nativeAd);
        d.g.b.b.a.s videoController = nativeAd.h();
        if (videoController.a()) {
            videoController.b(new CropPhotoVideoEndListener(this.activity));
        }
        // Clearing the frame first means it holds only the newest ad; a later load replaces this
        // one instead of stacking below it.
        this.activity.frameLayout.removeAllViews();
        this.activity.frameLayout.addView(unifiedNativeAdView);
    }
}
