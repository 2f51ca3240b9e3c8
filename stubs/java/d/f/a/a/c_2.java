// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) ExecuteBinaryResponseHandler. Not the real library.
package d.f.a.a;

public class c_2 implements f_2 {
    public void onStart() {
    }

    public void w(String line) {
    }

    public void v(String output) {
    }

    public void x(String output) {
    }

    public void a() {
    }
}
