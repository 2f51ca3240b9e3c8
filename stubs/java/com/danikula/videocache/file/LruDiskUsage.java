// Stand-in for AndroidVideoCache's LruDiskUsage (com.danikula.videocache.file): touching a file marks it as just used. Not the real library.
package com.danikula.videocache.file;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class LruDiskUsage {
    public final ExecutorService workerThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "video-cache-touch");
        t.setDaemon(true);
        return t;
    });

    public class TouchCallable implements Callable<Void> {
        public final File file;

        public TouchCallable(File file) {
            this.file = file;
        }

        @Override
        public Void call() {
            file.setLastModified(System.currentTimeMillis());
            return null;
        }
    }
}
