// Stand-in for Android-HttpDownloadManager (com.coolerfall.download) Priority. Not the real library.
package com.coolerfall.download;

public enum Priority {
    HIGH
}
