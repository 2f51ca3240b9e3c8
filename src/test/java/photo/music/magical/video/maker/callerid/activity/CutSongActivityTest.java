/*
 * Drives CutSongActivity under Robolectric with real audio made by the host's ffmpeg: a generated
 * MP3 is trimmed through the two seek bars and the save button, and a file that cannot be decoded
 * must bring up the error dialog. The helpers run external tools, pump the main looper while
 * polling a condition, and launch the activity with the song path as an extra. Each test therefore
 * needs ffmpeg and ffprobe on the PATH.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import photo.music.magical.video.maker.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class CutSongActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Merges stderr into stdout and returns only the first output line, or null if there is none;
     * the test fails unless the command exits with 0. Reading before waitFor is how ffprobe's
     * single value line is captured.
     */
    static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        assertEquals(0, p.waitFor());
        return out;
    }

    /**
     * Polls up to 400 times, idling the main looper and then sleeping 50 ms each round, so results
     * that background work posts to the UI thread get handled. After about 20 s it asserts the
     * condition one last time, which fails the test if it is still false.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The intent AddSongActivity builds from the picker's result. */
    static CutSongActivity start(String songPath) {
        // setup() carries the activity through create, start and resume; loading the song is then
        // awaited by the caller.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutSongActivity.class);
        intent.putExtra("selectedSongPath", songPath);
        return Robolectric.buildActivity(CutSongActivity.class, intent).setup().get();
    }

    @Test
    public void savesTheChosenSpanAsTrimSong() throws Exception {
        String song = new File(tmp.getRoot(), "my song.mp3").getPath();
        // Makes a 10 s, 440 Hz sine at 128 kbit/s; the space in the file name checks that the name
        // is kept in the output path.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=10", "-b:a", "128k", song);
        CutSongActivity activity = start(song);
        // Loading is over once soundFile is set and the progress dialog has closed; only then are
        // the seek bars moved.
        waitFor(() -> activity.soundFile != null && !activity.progressDialog.isShowing());

        // The chosen span is 300 − 100 = 200 seek-bar steps.
        activity.startSeekBar.setProgress(100);
        activity.endSeekBar.setProgress(300);
        activity.findViewById(R.id.save_button).performClick();
        // Saving completes asynchronously, so the test waits until the activity finishes itself.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String trimmed = shadowOf(activity).getResultIntent().getStringExtra("trimSong");
        // The trimmed copy keeps the source file name inside the temp song folder.
        assertTrue(trimmed.endsWith("/Video Maker/tempSongFolder/my song.mp3"));
        String duration = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", trimmed);
        // The expectation counts each step as one MP3 frame of 1152 samples at 44100 Hz: 200 ×
        // 1152 / 44100 ≈ 5.22 s, within ±0.03 s.
        assertEquals(200 * 1152 / 44100.0, Double.parseDouble(duration), 0.03); // 5.22 s
    }

    @Test
    public void unreadableSongShowsTheErrorDialog() throws Exception {
        File song = tmp.newFile("song.wma");
        // Plain text under a .wma name, so reading the song fails.
        Files.write(song.toPath(), "not a song".getBytes());
        CutSongActivity activity = start(song.getPath());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Error reading file", shadowOf(dialog).getMessage().toString());
        // The negative button is the one that stores 3 under err_server_check in the activity's
        // private preferences and finishes it; the idle below lets that run.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.getPreferences(0).getInt("err_server_check", 0));
        assertTrue(activity.isFinishing());
    }
}
