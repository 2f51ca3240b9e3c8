// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) FFmpegLoadBinaryResponseHandler. Not the real library.
package d.f.a.a;

public interface g_2 {
    void onStart();

    /** Failure. */
    void b();

    /** Success. */
    void c();

    /** Finish. */
    void a();
}
