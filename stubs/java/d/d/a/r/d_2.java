// Stand-in for AndroidVideoCache's LruDiskUsage (com.danikula.videocache.file, shortened d.d.a.r): touching a file marks it as just used. Not the real library.
package d.d.a.r;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class d_2 {
    public final ExecutorService a = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "video-cache-touch");
        t.setDaemon(true);
        return t;
    });

    public class a implements Callable<Void> {
        public final File b;

        public a(File file) {
            this.b = file;
        }

        @Override
        public Void call() {
            b.setLastModified(System.currentTimeMillis());
            return null;
        }
    }
}
