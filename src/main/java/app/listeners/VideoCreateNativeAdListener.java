/*
 * Fills the native ad for the video creation screen through c(): it reveals the activity's ad
 * card, inflates the small ad layout, and registers each asset view in the UnifiedNativeAdView.
 * Each asset is then filled or hidden according to whether its value is null. Finally it attaches
 * the ad, adds a listener when a() is true, and swaps the result into the activity's ad container.
 * It reads nativeAdCard, nativeAdContainer and the layout inflater from the activity, so those
 * must exist before an ad is delivered.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.g.b.b.e.a.c5;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.VideoCreateActivity;

/**
 * Fills the small native ad layout with a loaded ad and shows it in the activity.
 */
public class VideoCreateNativeAdListener implements d.g.b.b.a.w.j.a {

    /**
     * Source of the views the ad is placed into; also passed to the VideoCreateAdListener
     * registered below.
     */
    public final VideoCreateActivity activity;

    public VideoCreateNativeAdListener(VideoCreateActivity videoCreateActivity) {
        this.activity = videoCreateActivity;
    }

    @Override
    public void c(d.g.b.b.a.w.j nativeAd) {
        // Made visible before the layout is built, so the card stays visible even if a later step
        // throws.
        activity.nativeAdCard.setVisibility(View.VISIBLE);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Inflated with a null parent, so the root's layout_ attributes from the XML are dropped
        // and the container's default layout params apply when addView attaches it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) layoutInflater.inflate(R.layout.admob_ad_small, null);
        VideoCreateActivity videoCreateActivity = activity;

        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        // Every getter used below returns the view registered here, so these calls must come
        // first; an id missing from admob_ad_small leaves a null view, and the later setVisibility
        // call throws NullPointerException.
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline and media content are guaranteed to be in every UnifiedNativeAd.

        adView.getHeadlineView().setVisibility(View.VISIBLE);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());


        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.b() == null) {
            // Text assets are hidden with INVISIBLE, which keeps their space, so the card keeps
            // its height when an ad lacks a value.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView())
                    .setText(nativeAd.c());
        }

        // The icon is read through the c5 field c instead of an accessor, so this cast throws
        // ClassCastException for any ad object that is not a c5.
        if (((c5) nativeAd).c
                == null) {
            // Unlike the text assets, a missing icon uses GONE, so its space collapses.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((c5) nativeAd).c
                    .b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }

        // floatValue() is reached only after the null check, so a missing rating never unboxes
        // null; the rating is set before the view is shown.
        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attached only after every asset view above is registered and filled.
        adView.setNativeAd(nativeAd);

        // Listen for video events when the ad has video content.
        d.g.b.b.a.s videoController = nativeAd.h();

        // h() is dereferenced without a null check; a listener is added only when a() is true,
        // otherwise the controller is left without one.
        if (videoController.a()) {
            videoController.b(new VideoCreateAdListener(videoCreateActivity));
        }
        // Clearing first leaves a single ad in the container, so a later callback replaces the
        // earlier ad instead of stacking under it.
        activity.nativeAdContainer.removeAllViews();
        activity.nativeAdContainer.addView(adView);

    }
}
