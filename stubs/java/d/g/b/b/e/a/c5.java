// Stand-in for Google Mobile Ads' native ad implementation (play-services-ads), under the shortened name the app uses. Not the real library.
package d.g.b.b.e.a;

import android.graphics.drawable.Drawable;

import d.g.b.b.a.s;
import d.g.b.b.a.w.j;

/** A plain native ad: a headline and a video controller without video; every other asset absent. */
public final class c5 extends j {
    /** The icon, null when the ad has none. */
    public final Image c;
    private final String headline;
    private final s videoController = new s();

    public c5(String headline) {
        this.headline = headline;
        this.c = null;
    }

    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String d() {
        return headline;
    }

    @Override
    public String e() {
        return null;
    }

    @Override
    public Double f() {
        return null;
    }

    @Override
    public String g() {
        return null;
    }

    @Override
    public s h() {
        return videoController;
    }

    @Override
    public String i() {
        return headline;
    }

    /** Icon holder; b is its drawable. */
    public static final class Image {
        public Drawable b;
    }
}
