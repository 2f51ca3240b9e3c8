// Stand-in for ExoMedia's OnPreparedListener (com.devbrackets.android.exomedia.listener, shortened d.e.a.a.k). Not the real library.
package d.e.a.a.k;

public interface d_2 {
    void onPrepared();
}
