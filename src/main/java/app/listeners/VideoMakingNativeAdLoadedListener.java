/*
 * Shows a loaded native ad in VideoMakingActivity, reached through the AdProgressTask held in
 * holder. c() makes the ad card and frame visible, inflates a fresh admob_ad_small view, registers
 * and fills each asset view, hiding those the ad leaves null, then binds the ad and swaps the view
 * into nativeAdContainer. When videoController.a() returns true, a VideoMakingAdListener built on
 * the same task is passed to b().
 */
package app.listeners;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.g.b.b.e.a.c5;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.VideoMakingActivity;

public class VideoMakingNativeAdLoadedListener implements d.g.b.b.a.w.j.a {
    public final VideoMakingActivity.AdProgressTask holder;

    public VideoMakingNativeAdLoadedListener(VideoMakingActivity.AdProgressTask task) {
        this.holder = task;
    }

    @Override
    public void c(d.g.b.b.a.w.j nativeAd) {
        // Both the card and the frame are made VISIBLE (0) first; nothing here hides them again.
        this.holder.activity.nativeAdCard.setVisibility(0);
        this.holder.activity.nativeAdFrame.setVisibility(0);
        // Inflating with a null parent leaves the view detached until addView at the end; each
        // call builds its own view.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.holder.activity.getLayoutInflater().inflate(R.layout.admob_ad_small, null);
        // Bind the ad assets to their views
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        // The casts below need ad_headline, ad_body, ad_price, ad_store and ad_advertiser to be
        // TextViews, ad_call_to_action a Button, ad_app_icon an ImageView and ad_stars a
        // RatingBar.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.d());
        // A missing text asset becomes INVISIBLE (4) and keeps its space; a missing icon uses GONE
        // (8) and collapses.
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
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.c());
        }
        // The icon comes from a cast to c5 and its field c, so the ad must be a c5 instance or the
        // cast throws.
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
        // The ad is bound only after every asset view is registered and filled.
        unifiedNativeAdView.setNativeAd(nativeAd);
        d.g.b.b.a.s videoController = nativeAd.h();
        if (videoController.a()) {
            videoController.b(new VideoMakingAdListener(this.holder));
        }
        // Removing old views first keeps just the newest ad in the container.
        this.holder.activity.nativeAdContainer.removeAllViews();
        this.holder.activity.nativeAdContainer.addView(unifiedNativeAdView);
    }
}
