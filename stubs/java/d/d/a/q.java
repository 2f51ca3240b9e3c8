// Stand-in for AndroidVideoCache's StorageUtils (com.danikula.videocache, shortened d.d.a). Not the real library.
package d.d.a;

import android.content.Context;

import java.io.File;

public final class q {
    public static File a(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }
}
