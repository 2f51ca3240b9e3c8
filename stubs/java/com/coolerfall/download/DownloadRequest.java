// Stand-in for Android-HttpDownloadManager (com.coolerfall.download) DownloadRequest. Not the real library.
package com.coolerfall.download;

import android.net.Uri;

public class DownloadRequest {
    /** Set by DownloadManager.add. */
    public int downloadId;
    /** The download stops and its partial file is deleted. */
    public volatile boolean canceled;
    final Builder builder;

    public DownloadRequest(Builder builder, Object unused) {
        this.builder = builder;
    }

    public static class Builder {
        public Uri uri;
        public int retryTime;
        /** ms */
        public long retryInterval;
        public String destinationFilePath;
        public Priority priority;
        /** ms */
        public long progressInterval;
        /** not checked here */
        public int allowedNetworkTypes;
        public DownloadCallback downloadCallback;
    }
}
