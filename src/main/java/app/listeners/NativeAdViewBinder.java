/*
 * Fills FirstActivity's native ad slot when an ad object arrives through c(). It shows
 * nativeAdCard and frameLayout, inflates admob_ad_small, and registers each child view with the
 * UnifiedNativeAdView. It then copies each field of the ad into its view, hiding a view when its
 * value is null. After setNativeAd it checks a() on the ad's video object and, if that is true,
 * attaches a FirstActivityFullAdListener. Finally it replaces whatever nativeAdContainer held with
 * the new view.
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

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.FirstActivity;

public class NativeAdViewBinder implements d.g.b.b.a.w.j.a {
    public final FirstActivity activity;

    public NativeAdViewBinder(FirstActivity firstActivity) {
        activity=firstActivity;
    }
    @Override
    public void c(d.g.b.b.a.w.j nativeAd) {
        activity.nativeAdCard .setVisibility(View.VISIBLE);
        activity.frameLayout.setVisibility(View.VISIBLE);
        // Inflated with a null parent, so the XML root's layout params are not applied; the view
        // gets its params only when addView attaches it at the end.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_ad_small, null);
        // The getters used below return the views registered here, so the layout must contain all
        // nine ids or the later casts and setVisibility calls fail.
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));   ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.i());
        // Missing text fields use INVISIBLE, which keeps their space. The icon below uses GONE and
        // gives its space up.
        if (nativeAd.b() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.b());
        }
        if (nativeAd.c() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.c());
        }
        // The icon is read through field c of the c5 cast rather than through a getter. This only
        // works when the ad object is a c5; any other type throws ClassCastException.
        c5 nativeAdImpl = (c5) nativeAd;
        if (nativeAdImpl.c == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.e() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.e());
        }
        if (nativeAd.g() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.g());
        }
        // The rating arrives as a boxed number and is narrowed to float for the RatingBar; for
        // example, 4.5 becomes 4.5f.
        if (nativeAd.f() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating((float) nativeAd.f().doubleValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.a() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.a());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd runs only after every asset view is registered and filled.
        unifiedNativeAdView.setNativeAd(nativeAd);
        d.g.b.b.a.s videoController = nativeAd.h();

        // The listener is attached only when a() on the ad's video object returns true.
        if (videoController.a()) {
            videoController.b(new FirstActivityFullAdListener(activity));
        }
        // Clearing the container first makes a later ad replace the earlier one instead of
        // stacking beside it.
        activity.nativeAdContainer.removeAllViews();
        activity.nativeAdContainer.addView(unifiedNativeAdView);
    }
}
