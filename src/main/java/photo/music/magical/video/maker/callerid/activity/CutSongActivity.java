/*
 * Decodes the song on a background thread into a SoundFile. The song's frame count becomes the
 * range of both seek bars, and frames are turned into milliseconds for the time labels, the
 * preview and the saved length. The preview uses a MediaPlayer that stopPlayback releases after a
 * delayed post. Saving hands the chosen frame range to CutSongWriteThread and then posts a check
 * of errorDialog to decide whether to return the result. The single handler puts every UI step
 * from the worker threads onto the main thread in posting order.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import app.audio.soundfile.SoundFile;
import app.listeners.CutSongAllowServerListener;
import app.listeners.CutSongBackClickListener;
import app.listeners.CutSongErrorDialogListener;
import app.listeners.CutSongListener;
import app.listeners.CutSongRecheckListener;
import app.listeners.CutSongWriteThread;
import photo.music.magical.video.maker.callerid.R;

/**
 * Trims the song in "selectedSongPath": two seek bars pick the first and the end frame, Play plays
 * that span, Save writes it to tempSongFolder and returns it as "trimSong".
 */
public class CutSongActivity extends Activity {
    /**
     * Stays null until loadSong finishes, which is why updateTimes checks it before reading frame
     * durations.
     */
    public SoundFile soundFile;
    public Dialog progressDialog;
    /**
     * Set only by handleError; the check posted by saveSelection treats a non-null value as a
     * failed write and keeps the screen open.
     */
    public AlertDialog errorDialog;
    /**
     * Made while the activity is constructed on the main thread, so the loader and writer threads
     * can post UI work through it.
     */
    public Handler handler = new Handler();
    public String songPath;
    public SeekBar startSeekBar;
    public SeekBar endSeekBar;
    public TextView startTimeText;
    public TextView endTimeText;
    public MediaPlayer mediaPlayer;

    /**
     * Does nothing when there is no player, so it can run both directly and from a delayed post
     * without checking first.
     */
    public Runnable stopPlayback = new Runnable() {
        public void run() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_song);
        MobileAds.initialize(this, new CutSongListener(this));
        songPath = getIntent().getStringExtra("selectedSongPath");

        startSeekBar = (SeekBar) findViewById(R.id.start_seek_bar);
        endSeekBar = (SeekBar) findViewById(R.id.end_seek_bar);
        startTimeText = (TextView) findViewById(R.id.start_time_text);
        endTimeText = (TextView) findViewById(R.id.end_time_text);
        findViewById(R.id.cut_song_back).setOnClickListener(new CutSongBackClickListener(this));
        // One listener serves both bars, and any change, from the user or from code, refreshes
        // both labels.
        SeekBar.OnSeekBarChangeListener timeUpdater = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateTimes();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startSeekBar.setOnSeekBarChangeListener(timeUpdater);
        endSeekBar.setOnSeekBarChangeListener(timeUpdater);
        findViewById(R.id.play_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSelection();
            }
        });
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                saveSelection();
            }
        });
        loadSong();
    }

    public void loadSong() {
        // The dialog cannot be cancelled, so the bars cannot be used before their ranges are set.
        progressDialog = showProgress("Loading...");
        new Thread() {
            public void run() {
                try {
                    // The progress listener ignores the fraction and always returns true.
                    soundFile = SoundFile.create(songPath, new SoundFile.ProgressListener() {
                        public boolean reportProgress(double fractionComplete) {
                            return true;
                        }
                    });
                    // The bars are set up on the main thread. The end bar starts at the last
                    // frame, so the whole song is selected by default.
                    handler.post(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            startSeekBar.setMax(soundFile.getNumFrames());
                            endSeekBar.setMax(soundFile.getNumFrames());
                            endSeekBar.setProgress(soundFile.getNumFrames());
                            updateTimes();
                        }
                    });
                } catch (final Exception e) {
                    // The exception is declared final so the posted Runnable can pass it on to
                    // handleError.
                    handler.post(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            handleError(CutSongActivity.this, "ReadError", getResources().getText(R.string.read_error), e);
                        }
                    });
                }
            }
        }.start();
    }

    public Dialog showProgress(String message) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Frame duration is in seconds, so it is multiplied by 1000 and truncated; for example, frame
     * 1000 at 0.026 s per frame gives 26000 ms.
     */
    public int frameToMillis(int frame) {
        return (int) (frame * soundFile.getFrameDuration() * 1000);
    }

    public static String formatTime(int millis) {
        // For example, 83456 ms gives 83456/60000 = 1, 83 % 60 = 23 and 834 % 10 = 4, so
        // "01:23.4"; the minutes field may grow past two digits.
        return String.format(Locale.US, "%02d:%02d.%d", millis / 60000, millis / 1000 % 60, millis / 100 % 10);
    }

    public void updateTimes() {
        if (soundFile == null) {
            return;
        }
        startTimeText.setText("Start  " + formatTime(frameToMillis(startSeekBar.getProgress())));
        endTimeText.setText("End  " + formatTime(frameToMillis(endSeekBar.getProgress())));
    }

    /** Plays the song from the start mark and stops it at the end mark. */
    public void playSelection() {
        // Drops any pending stop and releases the previous player, so only one preview plays at a
        // time.
        handler.removeCallbacks(stopPlayback);
        stopPlayback.run();
        int start = frameToMillis(startSeekBar.getProgress());
        int end = frameToMillis(endSeekBar.getProgress());
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(songPath);
            mediaPlayer.prepare();
            mediaPlayer.seekTo(start);
            mediaPlayer.start();
            // The stop fires after the span's length; when the end mark is not after the start,
            // the delay is zero or less and the player is released almost at once.
            handler.postDelayed(stopPlayback, end - start);
        } catch (IOException e) {
            Log.e("Ringdroid", "Cannot play " + songPath, e);
            // The player created before the failure is released here as well.
            stopPlayback.run();
        }
    }

    public void saveSelection() {
        final int start = startSeekBar.getProgress();
        int end = endSeekBar.getProgress();
        // Equal marks are rejected as well, so a saved span always has at least one frame.
        if (end <= start) {
            Toast.makeText(this, "The end must come after the start", Toast.LENGTH_SHORT).show();
            return;
        }
        handler.removeCallbacks(stopPlayback);
        stopPlayback.run();
        // Cuts go to a folder named after the app on external storage; mkdirs also returns quietly
        // when the folder already exists.
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/tempSongFolder");
        folder.mkdirs();
        String name = new File(songPath).getName();
        // Only a dot after the first character strips an extension: "song.m4a" becomes "song",
        // while ".hidden" stays whole. The cut always gets ".mp3", so cutting the same song again
        // reuses the same path.
        if (name.lastIndexOf('.') > 0) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        final String outPath = new File(folder, name + ".mp3").getPath();
        progressDialog = showProgress("Saving...");
        // The length in whole seconds, truncated; for example, 1000 frames at 0.026 s per frame
        // gives 26.
        int duration = (int) ((end - start) * soundFile.getFrameDuration());
        // The subclass runs the write first and only then posts its result check. Because handler
        // posts run in order, an error posted during the write is shown before errorDialog is
        // checked.
        new CutSongWriteThread(this, outPath, start, end, duration) {
            public void run() {
                super.run();
                // A failed write has posted handleError already, and it runs first.
                handler.post(new Runnable() {
                    public void run() {
                        if (errorDialog == null) {
                            setResult(RESULT_OK, new Intent().putExtra("trimSong", outPath));
                            finish();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Shows the error with three choices: report it (and close), always allow reports, or ask
     * again only after more errors. Every choice closes the screen.
     */
    public static void handleError(CutSongActivity activity, String title, CharSequence msg, Exception e) {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        // Every error adds one to a per-activity count, committed synchronously before the dialog
        // appears, so the count is kept whatever the user picks.
        int errorCount = prefs.getInt("error_count", 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("error_count", errorCount);
        editor.commit();
        // Storing the dialog on the activity is what lets the save path tell that an error
        // happened.
        activity.errorDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Report", new CutSongErrorDialogListener(activity, msg, e))
                .setNeutralButton("Allow reports", new CutSongAllowServerListener(activity, editor))
                .setNegativeButton("Not now", new CutSongRecheckListener(activity, editor, errorCount))
                .show();
    }
}
