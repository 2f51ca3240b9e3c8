// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) FFmpegNotSupportedException. Not the real library.
package d.f.a.a.m;

public class b_2 extends Exception {
}
