// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) FFmpegExecuteResponseHandler. Not the real library.
package d.f.a.a;

public interface f_2 {
    void onStart();

    /** Progress: one line of ffmpeg's output. */
    void w(String line);

    /** Failure, with the whole output. */
    void v(String output);

    /** Success, with the whole output. */
    void x(String output);

    /** Finish. */
    void a();
}
