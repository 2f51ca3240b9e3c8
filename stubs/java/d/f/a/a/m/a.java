// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) FFmpegCommandAlreadyRunningException. Not the real library.
package d.f.a.a.m;

public class a extends Exception {
    public a(String message) {
        super(message);
    }
}
