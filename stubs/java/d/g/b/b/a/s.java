// Stand-in for Google Mobile Ads' VideoController (play-services-ads), under the shortened name the app uses. Not the real library.
package d.g.b.b.a;

public final class s {
    /** hasVideoContent: the stand-in's ads have no video. */
    public boolean a() {
        return false;
    }

    /** setVideoLifecycleCallbacks: there is no video, so they never run. */
    public void b(a callbacks) {
    }

    /** VideoLifecycleCallbacks; a() = video ended. */
    public abstract static class a {
        public void a() {
        }
    }
}
