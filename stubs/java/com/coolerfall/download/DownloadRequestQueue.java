// Stand-in for Android-HttpDownloadManager (com.coolerfall.download) DownloadRequestQueue: downloads over OkHttp on a thread pool. Not the real library.
package com.coolerfall.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;

public class DownloadRequestQueue {
    /** Callers lock it to set a request's canceled flag. */
    public final Set<DownloadRequest> currentRequests = new HashSet<>();
    private final OkHttpDownloader downloader;
    private final ExecutorService pool;
    private final AtomicInteger ids = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());

    DownloadRequestQueue(OkHttpDownloader downloader, int threads) {
        this.downloader = downloader;
        this.pool = Executors.newFixedThreadPool(Math.max(1, threads), r -> {
            Thread t = new Thread(r, "download");
            t.setDaemon(true);
            return t;
        });
    }

    int add(DownloadRequest request) {
        request.downloadId = ids.incrementAndGet();
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        // Requests run first come, first served on the fixed pool, and the builder's priority is
        // never read, whereas the library's queue orders waiting requests by priority.
        pool.execute(() -> {
            try {
                run(request);
            } finally {
                synchronized (currentRequests) {
                    currentRequests.remove(request);
                }
            }
        });
        return request.downloadId;
    }

    private void run(DownloadRequest request) {
        DownloadRequest.Builder r = request.builder;
        int id = request.downloadId;
        File file = new File(r.destinationFilePath);
        for (int attempt = 0; ; attempt++) {
            int status = 0;
            String error;
            try (Response response = downloader.get(r.uri.toString())) {
                status = response.code();
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + status);
                }
                long total = response.body().contentLength();
                main.post(() -> r.downloadCallback.onStart(id, total));
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                long written = 0, lastReport = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        if (request.canceled) {
                            break;
                        }
                        out.write(buf, 0, n);
                        written += n;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= r.progressInterval) {
                            lastReport = now;
                            long soFar = written;
                            main.post(() -> r.downloadCallback.onProgress(id, soFar, total));
                        }
                    }
                }
                if (request.canceled) {
                    file.delete();
                    return;
                }
                main.post(() -> r.downloadCallback.onSuccess(id, file.getPath()));
                return;
            } catch (Exception ex) {
                error = String.valueOf(ex.getMessage());
            }
            file.delete();
            if (request.canceled) {
                return;
            }
            if (attempt >= r.retryTime) {
                int code = status;
                main.post(() -> r.downloadCallback.onFailure(id, code, error));
                return;
            }
            main.post(() -> r.downloadCallback.onRetry(id));
            try {
                Thread.sleep(r.retryInterval);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }
}
