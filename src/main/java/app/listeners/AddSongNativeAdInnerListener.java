/*
 * Builds a native ad view for the add-song screen when c() receives an ad object. The listener
 * holds an AddSongActivity.StripAudioTask and reaches every screen field through that task's
 * activity. It reveals the ad card and frame, inflates the small template, and registers the
 * template's child views with the ad view through SharedCode. For each optional asset it then
 * writes the value into its view or hides that view. The result replaces the contents of
 * nativeAdContainer, and an AddSongVideoCallback built from the same task is attached when the
 * ad's h() object returns true from a().
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.g.b.b.e.a.c5;

import app.util.SharedCode;
import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.AddSongActivity;

public class AddSongNativeAdInnerListener implements d.g.b.b.a.w.j.a {

    public final AddSongActivity.StripAudioTask listener;

    public AddSongNativeAdInnerListener(AddSongActivity.StripAudioTask listener) {
        this.listener = listener;
    }

    @Override
    public void c(d.g.b.b.a.w.j unifiedNativeAd) {
        // The card and frame are made visible here, before the template is inflated, so the ad
        // area is shown as soon as an ad arrives.
        listener.activity.nativeAdCard.setVisibility(View.VISIBLE);
        listener.activity.adFrameLayout.setVisibility(View.VISIBLE);
        // Inflated with a null parent, so the root gets no layout params from a container until
        // addView below attaches it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) listener.activity.getLayoutInflater().inflate(R.layout.admob_ad_small, null);

        // bind the ad assets to the template, hiding the ones the ad lacks
        SharedCode.bindMainViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline,
                R.id.ad_body, R.id.ad_call_to_action);
        SharedCode.bindAssetViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        // The advertiser view bound from the template is passed in. When the result is null the
        // body is hidden; otherwise the view returned by showBodyView gets the text of b().
        if (SharedCode.setHeadlineGetBody(unifiedNativeAd,
                (TextView) SharedCode.bindAdvertiserView(adView, R.id.ad_advertiser)) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) SharedCode.showBodyView(adView, 0)).setText(unifiedNativeAd.b());
        }
        if (unifiedNativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) SharedCode.showCallToActionView(adView, 0)).setText(unifiedNativeAd.c());
        }
        // The cast requires the delivered object to be a c5; any other implementation throws
        // ClassCastException here.
        c5 nativeAd = (c5) unifiedNativeAd;
        if (nativeAd.c == null) {
            // GONE rather than INVISIBLE, unlike the other assets, so a missing icon frees its
            // layout space while the other hidden views keep theirs.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            SharedCode.showIcon((ImageView) adView.getIconView(), nativeAd.c.b, adView, 0);
        }
        if (unifiedNativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) SharedCode.showPriceView(adView, 0)).setText(unifiedNativeAd.e());
        }
        if (unifiedNativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) SharedCode.showStoreView(adView, 0)).setText(unifiedNativeAd.g());
        }
        if (unifiedNativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            SharedCode.showStarRating(unifiedNativeAd, (RatingBar) adView.getStarRatingView(), adView, 0);
        }
        if (unifiedNativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            SharedCode.showAdvertiser(unifiedNativeAd, (TextView) adView.getAdvertiserView(), adView, 0);
        }
        // Called only after every asset view is registered and filled, so the ad is bound to a
        // completed view.
        adView.setNativeAd(unifiedNativeAd);

        d.g.b.b.a.s vc = unifiedNativeAd.h();
        if (vc.a()) {
            vc.b(new AddSongVideoCallback(listener));
        }

        // Clearing first keeps a single ad in the container when c() runs again with a newer ad.
        listener.activity.nativeAdContainer.removeAllViews();
        listener.activity.nativeAdContainer.addView(adView);
    }
}
