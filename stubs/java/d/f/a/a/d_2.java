// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) FFmpeg: runs this machine's ffmpeg instead of the bundled Android binary. Not the real library.
package d.f.a.a;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class d_2 {
    private static d_2 instance;

    private d_2() {
    }

    /** Load task: loading is done inline here, so this stays null. */
    public AsyncTask<?, ?, ?> c_4;
    /** The running (or last) execute task; c.w.z.Z(b) kills it. */
    public e b;

    public static synchronized d_2 b(Context context) {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    /** loadBinary: succeeds when ffmpeg is installed on this machine. */
    public void c(g_2 handler) throws d.f.a.a.m.b_2 {
        handler.onStart();
        if (binary() != null) {
            handler.c();
        } else {
            handler.b();
        }
        handler.a();
    }

    /** execute: runs ffmpeg with exactly these arguments in the background. */
    public void a(String[] cmd, f_2 handler) throws d.f.a.a.m.a {
        if (b != null && !b.done) {
            throw new d.f.a.a.m.a("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        b = new e(cmd, handler);
        new Handler(Looper.getMainLooper()).post(handler::onStart);
        b.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static String binary() {
        if (new File("/usr/bin/ffmpeg").exists()) {
            return "/usr/bin/ffmpeg";
        }
        String path = System.getenv("PATH");
        for (String dir : (path == null ? "" : path).split(File.pathSeparator)) {
            File f = new File(dir, "ffmpeg");
            if (!dir.isEmpty() && f.canExecute()) {
                return f.getPath();
            }
        }
        return null;
    }

    public static class e extends AsyncTask<Void, String, Integer> {
        final String[] cmd;
        final f_2 handler;
        final StringBuilder output = new StringBuilder();
        public volatile Process process;
        volatile boolean done;

        e(String[] cmd, f_2 handler) {
            this.cmd = cmd;
            this.handler = handler;
        }

        @Override
        protected Integer doInBackground(Void... unused) {
            try {
                String[] argv = new String[cmd.length + 1];
                String bin = binary();
                argv[0] = bin != null ? bin : "ffmpeg";
                System.arraycopy(cmd, 0, argv, 1, cmd.length);
                process = new ProcessBuilder(argv).redirectErrorStream(true).start();
                process.getOutputStream().close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    output.append(line).append('\n');
                    publishProgress(line);
                }
                return process.waitFor();
            } catch (Exception ex) {
                output.append(ex).append('\n');
                return -1;
            } finally {
                done = true;
            }
        }

        @Override
        protected void onProgressUpdate(String... lines) {
            handler.w(lines[0]);
        }

        @Override
        protected void onPostExecute(Integer exitCode) {
            if (exitCode == 0) {
                handler.x(output.toString());
            } else {
                handler.v(output.toString());
            }
            handler.a();
        }
    }
}
