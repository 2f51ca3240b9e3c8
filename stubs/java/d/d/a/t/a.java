// Stand-in for AndroidVideoCache's DatabaseSourceInfoStorage (com.danikula.videocache.sourcestorage, shortened d.d.a.t): stores nothing. Not the real library.
package d.d.a.t;

import android.content.Context;

public class a {
    public a(Context context) {
    }
}
