// Stand-in for Android-HttpDownloadManager (com.coolerfall.download) Priority. Not the real library.
package d.c.a;

public enum q {
    HIGH
}
