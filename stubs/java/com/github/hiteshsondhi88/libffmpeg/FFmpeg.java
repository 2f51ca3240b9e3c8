// Stand-in for FFmpegAndroid (com.github.hiteshsondhi88.libffmpeg) FFmpeg: runs this machine's ffmpeg instead of the bundled Android binary. Not the real library.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

public class FFmpeg {
    private static FFmpeg instance;

    private FFmpeg() {
    }

    /** The running (or last) execute task. */
    private ExecuteTask executeTask;

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** loadBinary: succeeds when ffmpeg is installed on this machine. */
    public void loadBinary(FFmpegLoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        // Runs every callback at once on the calling thread and never throws, unlike the library,
        // which loads its binary in a background task.
        handler.onStart();
        if (binary() != null) {
            handler.onSuccess();
        } else {
            handler.onFailure();
        }
        handler.onFinish();
    }

    /** execute: runs ffmpeg with exactly these arguments in the background. */
    public void execute(String[] cmd, FFmpegExecuteResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (executeTask != null && !executeTask.done) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        executeTask = new ExecuteTask(cmd, handler);
        new Handler(Looper.getMainLooper()).post(handler::onStart);
        executeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Kills the running command (and its ffmpeg process); true if one was cancelled now. */
    public boolean killRunningProcesses() {
        if (executeTask == null || executeTask.isCancelled()) {
            return false;
        }
        Process process = executeTask.process;
        if (process != null) {
            process.destroy();
        }
        return executeTask.cancel(true);
    }

    /**
     * Tries /usr/bin/ffmpeg first, then each non-empty PATH entry for an executable named ffmpeg,
     * and gives null when none is found.
     */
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

    static class ExecuteTask extends AsyncTask<Void, String, Integer> {
        final String[] cmd;
        final FFmpegExecuteResponseHandler handler;
        final StringBuilder output = new StringBuilder();
        volatile Process process;
        volatile boolean done;

        ExecuteTask(String[] cmd, FFmpegExecuteResponseHandler handler) {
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
                // A launch or read failure adds the exception to the output and ends as exit code
                // -1, so onFailure receives it.
                output.append(ex).append('\n');
                return -1;
            } finally {
                done = true;
            }
        }

        @Override
        protected void onProgressUpdate(String... lines) {
            handler.onProgress(lines[0]);
        }

        @Override
        protected void onPostExecute(Integer exitCode) {
            if (exitCode == 0) {
                handler.onSuccess(output.toString());
            } else {
                handler.onFailure(output.toString());
            }
            handler.onFinish();
        }
    }
}
