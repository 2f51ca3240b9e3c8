// Stand-in for Android-HttpDownloadManager (com.coolerfall.download) DownloadRequest. Not the real library.
package d.c.a;

import android.net.Uri;

public class k {
    /** downloadId, set by j.a(k). */
    public int b;
    /** canceled: the download stops and its partial file is deleted. */
    public volatile boolean o;
    final b_2 request;

    public k(b_2 builder, Object unused) {
        this.request = builder;
    }

    /** DownloadRequest.Builder. */
    public static class b_2 {
        public Uri b;
        /** retry time */
        public int c;
        /** retry interval, ms */
        public long d_4;
        /** destination file path */
        public String f;
        public q g;
        /** progress interval, ms */
        public long h;
        /** allowed network types (not checked here) */
        public int i;
        public a j;
    }
}
