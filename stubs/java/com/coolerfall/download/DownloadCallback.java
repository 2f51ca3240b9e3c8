// Stand-in for Android-HttpDownloadManager (com.coolerfall.download) DownloadCallback. Not the real library.
package com.coolerfall.download;

public abstract class DownloadCallback {
    public void onFailure(int downloadId, int statusCode, String errMsg) {
    }

    public void onProgress(int downloadId, long bytesWritten, long totalBytes) {
    }

    public void onRetry(int downloadId) {
    }

    public void onStart(int downloadId, long totalBytes) {
    }

    public void onSuccess(int downloadId, String filePath) {
    }
}
