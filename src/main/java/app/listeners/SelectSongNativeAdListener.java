/*
 * When an ad arrives through c, the card and frame are shown and a fresh admob_ad_small view is
 * inflated and wired through SharedCode. Each optional asset view is then filled or hidden,
 * depending on whether the ad's matching getter returns null. The ad is handed to the view, which
 * then replaces whatever adContainer held. A SelectSongAdCloseListener is attached to the ad's
 * video controller only when its a() check passes.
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
import photo.music.magical.video.maker.callerid.activity.SelectSongActivity;

/**
 * Fills the song picker's small native ad template and swaps it into the ad container.
 */
public class SelectSongNativeAdListener implements d.g.b.b.a.w.j.a {

    /**
     * The screen whose adCard, adFrame and adContainer c uses directly; they must already be set
     * when the ad arrives.
     */
    public final SelectSongActivity activity;

    public SelectSongNativeAdListener(SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(d.g.b.b.a.w.j unifiedNativeAd) {
        activity.adCard.setVisibility(View.VISIBLE);
        activity.adFrame.setVisibility(View.VISIBLE);
        // Inflated with no parent, so it gets its layout parameters only when it is added to
        // adContainer at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_ad_small, null);

        // bind the ad assets to the template, hiding the ones the ad lacks
        SharedCode.bindMainViews(adView, (MediaView) adView.findViewById(R.id.ad_media), R.id.ad_headline,
                R.id.ad_body, R.id.ad_call_to_action);
        SharedCode.bindAssetViews(adView, R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store);
        if (SharedCode.setHeadlineGetBody(unifiedNativeAd,
                (TextView) SharedCode.bindAdvertiserView(adView, R.id.ad_advertiser)) == null) {
            // A null from setHeadlineGetBody hides the body with INVISIBLE, which keeps its space
            // in the template.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) SharedCode.showBodyView(adView, 0)).setText(unifiedNativeAd.b());
        }
        if (unifiedNativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) SharedCode.showCallToActionView(adView, 0)).setText(unifiedNativeAd.c());
        }
        // The ad object must really be a c5 here; any other type makes this cast throw.
        c5 nativeAd = (c5) unifiedNativeAd;
        if (nativeAd.c == null) {
            // GONE rather than INVISIBLE, so a missing icon frees its space.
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
        // Called only after every asset view is filled or hidden.
        adView.setNativeAd(unifiedNativeAd);

        d.g.b.b.a.s vc = unifiedNativeAd.h();
        if (vc.a()) {
            vc.b(new SelectSongAdCloseListener(activity));
        }

        // Clearing first keeps at most one ad view in the container when a new ad replaces an old
        // one.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
    }
}
