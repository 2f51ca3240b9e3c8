// Stand-in for Android-HttpDownloadManager (com.coolerfall.download) DownloadRequestQueue: downloads over OkHttp on a thread pool. Not the real library.
package d.c.a;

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

public class l {
    /** currentRequests; callers lock it to set a request's canceled flag. */
    public final Set<k> a = new HashSet<>();
    private final p downloader;
    private final ExecutorService pool;
    private final AtomicInteger ids = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());

    l(p downloader, int threads) {
        this.downloader = downloader;
        this.pool = Executors.newFixedThreadPool(Math.max(1, threads), r -> {
            Thread t = new Thread(r, "download");
            t.setDaemon(true);
            return t;
        });
    }

    int add(k request) {
        request.b = ids.incrementAndGet();
        synchronized (a) {
            a.add(request);
        }
        pool.execute(() -> {
            try {
                run(request);
            } finally {
                synchronized (a) {
                    a.remove(request);
                }
            }
        });
        return request.b;
    }

    private void run(k request) {
        k.b_2 r = request.request;
        int id = request.b;
        File file = new File(r.f);
        for (int attempt = 0; ; attempt++) {
            int status = 0;
            String error;
            try (Response response = downloader.get(r.b.toString())) {
                status = response.code();
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + status);
                }
                long total = response.body().contentLength();
                main.post(() -> r.j.d(id, total));
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                long written = 0, lastReport = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        if (request.o) {
                            break;
                        }
                        out.write(buf, 0, n);
                        written += n;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= r.h) {
                            lastReport = now;
                            long soFar = written;
                            main.post(() -> r.j.b(id, soFar, total));
                        }
                    }
                }
                if (request.o) {
                    file.delete();
                    return;
                }
                main.post(() -> r.j.e(id, file.getPath()));
                return;
            } catch (Exception ex) {
                error = String.valueOf(ex.getMessage());
            }
            file.delete();
            if (request.o) {
                return;
            }
            if (attempt >= r.c) {
                int code = status;
                main.post(() -> r.j.a(id, code, error));
                return;
            }
            main.post(() -> r.j.c(id));
            try {
                Thread.sleep(r.d_4);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }
}
