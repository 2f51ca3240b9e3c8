// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) LoadBinaryResponseHandler. Not the real library.
package d.f.a.a;

public class i_2 implements g_2 {
    public void onStart() {
    }

    public void b() {
    }

    public void c() {
    }

    public void a() {
    }
}
