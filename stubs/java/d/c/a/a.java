// Stand-in for Android-HttpDownloadManager (com.coolerfall.download) DownloadCallback. Not the real library.
package d.c.a;

public abstract class a {
    /** Failure. */
    public void a(int downloadId, int statusCode, String errMsg) {
    }

    /** Progress. */
    public void b(int downloadId, long bytesWritten, long totalBytes) {
    }

    /** Retry. */
    public void c(int downloadId) {
    }

    /** Start. */
    public void d(int downloadId, long totalBytes) {
    }

    /** Success. */
    public void e(int downloadId, String filePath) {
    }
}
