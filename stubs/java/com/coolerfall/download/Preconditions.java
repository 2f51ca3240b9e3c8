// Stand-in for Android-HttpDownloadManager (com.coolerfall.download) Preconditions. Not the real library.
package com.coolerfall.download;

public class Preconditions {
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
