// Stand-in for Android-HttpDownloadManager (com.coolerfall.download) DownloadManager. Not the real library.
package d.c.a;

import android.content.Context;

public class j {
    /** downloadRequestQueue */
    public final l e;

    public j(a builder) {
        e = new l(builder.b, builder.c);
    }

    /** add: queues the request and returns its download id. */
    public int a(k request) {
        return e.add(request);
    }

    /** DownloadManager.Builder: context, downloader, thread pool size. */
    public static class a {
        public Context a;
        public p b;
        public int c;
    }
}
