// Stand-in for the shortened helpers class c.w.z: FFmpegAndroid's Util.killAsync and the download manager's Preconditions.checkNotNull. Not the real library.
package c.w;

import android.os.AsyncTask;

public class z {
    /** Kills a running task (and its ffmpeg process); true if it was cancelled now. */
    public static boolean Z(AsyncTask<?, ?, ?> task) {
        if (task == null || task.isCancelled()) {
            return false;
        }
        if (task instanceof d.f.a.a.d_2.e) {
            Process process = ((d.f.a.a.d_2.e) task).process;
            if (process != null) {
                process.destroy();
            }
        }
        return task.cancel(true);
    }

    /** checkNotNull. */
    public static <T> T i(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
