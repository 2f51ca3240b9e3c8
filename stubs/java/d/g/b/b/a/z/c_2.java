// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads), under the shortened name the app uses. Not the real library.
package d.g.b.b.a.z;

public interface c_2 {
    void a(b_2 status);
}
