// Stand-in for Google Mobile Ads' UnifiedNativeAd (play-services-ads), under the shortened name the app uses. Not the real library.
package d.g.b.b.a.w;

import d.g.b.b.a.s;

public abstract class j {
    /** advertiser */
    public abstract String a();

    /** body */
    public abstract String b();

    /** call to action */
    public abstract String c();

    /** headline */
    public abstract String d();

    /** price */
    public abstract String e();

    /** star rating */
    public abstract Double f();

    /** store */
    public abstract String g();

    /** video controller */
    public abstract s h();

    /** headline, as NativeAdViewBinder reads it */
    public abstract String i();

    /** OnUnifiedNativeAdLoadedListener */
    public interface a {
        void c(j ad);
    }
}
