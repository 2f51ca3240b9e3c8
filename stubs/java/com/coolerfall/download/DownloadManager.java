// Stand-in for Android-HttpDownloadManager (com.coolerfall.download) DownloadManager. Not the real library.
package com.coolerfall.download;

import android.content.Context;

public class DownloadManager {
    public final DownloadRequestQueue downloadRequestQueue;

    public DownloadManager(Builder builder) {
        downloadRequestQueue = new DownloadRequestQueue(builder.downloader, builder.threadPoolSize);
    }

    /** Queues the request and returns its download id. */
    public int add(DownloadRequest request) {
        return downloadRequestQueue.add(request);
    }

    public static class Builder {
        public Context context;
        public OkHttpDownloader downloader;
        public int threadPoolSize;
    }
}
