// Stand-in for ExoMedia's OnCompletionListener (com.devbrackets.android.exomedia.listener, shortened d.e.a.a.k). Not the real library.
package d.e.a.a.k;

public interface b_2 {
    // onCompletion
    void a();
}
