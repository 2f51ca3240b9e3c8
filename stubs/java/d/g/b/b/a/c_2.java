// Stand-in for Google Mobile Ads' AdListener (play-services-ads), under the shortened name the app uses. Not the real library.
package d.g.b.b.a;

/** n() = ad closed, s(int) = load failed, G() = ad loaded. */
public abstract class c_2 {
    public void n() {
    }

    public void s(int errorCode) {
    }

    public void G() {
    }
}
