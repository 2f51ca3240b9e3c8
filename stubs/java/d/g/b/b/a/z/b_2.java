// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads), under the shortened name the app uses. Not the real library.
package d.g.b.b.a.z;

public final class b_2 {
}
