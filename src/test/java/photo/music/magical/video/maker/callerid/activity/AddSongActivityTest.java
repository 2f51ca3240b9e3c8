/*
 * Tests AddSongActivity opened the way the theme flow's notification opens it. A real 4 s video
 * from MusicMedia is placed where the theme flow leaves its output, and its duration is registered
 * for Robolectric's MediaPlayer. Done shows replaceDialog. No saves and shares the video
 * unchanged, while Yes goes through the SelectSongActivity and CutSongActivity results before the
 * video is remade with the trimmed song. Tests use MusicMedia.await to wait for the background
 * work that starts ShareVideoActivity.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import photo.music.magical.video.maker.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class AddSongActivityTest {
    private File appDir;
    private File video;
    private long videoMs;

    @Before
    public void setUp() throws Exception {
        // The app-named folder on external storage, where both answers must save the final video.
        appDir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // where the theme flow's ffmpeg step leaves its video
        video = MusicMedia.video(new File(appDir, "tempvideo/Video_1.mp4"), 4);
        // The returned length is used as milliseconds below, for the seek bar and for the
        // audio-length check.
        videoMs = MusicMedia.registerDuration(video);
    }

    /** Opens the screen as the theme flow's notification does. */
    private AddSongActivity open() {
        return screen().get();
    }

    /**
     * setup runs the activity up to resumed, so the wake lock and the video view exist when a test
     * begins.
     */
    private ActivityController<AddSongActivity> screen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddSongActivity.class);
        intent.putExtra("videopath", video.getPath());
        return Robolectric.buildActivity(AddSongActivity.class, intent).setup();
    }

    private AddSongActivity openAndAnswer(int button) {
        AddSongActivity activity = open();
        activity.findViewById(R.id.done).performClick();
        // The given button is clicked inside the latest dialog, and the dialog must close.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        assertFalse(activity.replaceDialog.isShowing());
        return activity;
    }

    @Test
    public void noSharesTheVideoAsItIs() throws Exception {
        // The size is taken before anything runs, so that the shared copy can be compared with the
        // untouched original.
        long size = video.length();
        AddSongActivity activity = openAndAnswer(R.id.btnReplaceNo);
        MusicMedia.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), next.getComponent().getClassName());
        File shared = new File(next.getStringExtra("videopath"));
        assertEquals(appDir, shared.getParentFile());
        // An equal length shows the video is shared as it was, without being remade.
        assertEquals(size, shared.length());
    }

    @Test
    public void noStaysWhenTheVideoCannotBeSaved() throws Exception {
        AddSongActivity activity = open();
        activity.findViewById(R.id.done).performClick();
        // a folder stands where the video is to be saved
        assertTrue(new File(AddSongActivity.outputVideoPath).mkdirs());
        activity.replaceDialog.findViewById(R.id.btnReplaceNo).performClick();
        // Two seconds of looper time for the save attempt to run and report its failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Failed to save the video.", ShadowToast.getTextOfLatestToast());
        // The source video is neither emptied nor removed by the failed save.
        assertTrue(video.length() > 0);
    }

    @Test
    public void yesPutsTheTrimmedSongUnderTheVideo() throws Exception {
        // A 6 s song, longer than the 4 s video, that the picker hands back.
        File picked = MusicMedia.song(new File(Environment.getExternalStorageDirectory(), "Music/tune.mp3"), 6);
        AddSongActivity activity = openAndAnswer(R.id.btnReplaceYes);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectSongActivity.class.getName(), pick.getComponent().getClassName());
        // SelectSongActivity's reply gives the song's path in URL and its title in SongTitle.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("URL", picked.getPath()).putExtra("SongTitle", "tune"));

        Intent cut = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutSongActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(picked.getPath(), cut.getStringExtra("selectedSongPath"));
        // the 2 s span CutSongActivity writes into the app's song folder
        File trimmed = MusicMedia.song(new File(appDir, "tempSongFolder/trim.mp3"), 2);
        // The made video's audio should last as long as the shorter of song and video: min(2 s
        // trim, 4 s video) ≈ 2 s.
        double expected = Math.min(MusicMedia.duration(trimmed, "a"), videoMs / 1000.0);
        // CutSongActivity's reply gives the trimmed file in trimSong.
        shadowOf(activity).receiveResult(cut, Activity.RESULT_OK, new Intent().putExtra("trimSong", trimmed.getPath()));

        MusicMedia.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), next.getComponent().getClassName());
        File made = new File(next.getStringExtra("videopath"));
        assertEquals(appDir, made.getParentFile());
        // Within 0.2 s of the expected audio length.
        assertEquals(expected, MusicMedia.duration(made, "a"), 0.2);
        // The progress dialog must be closed by the time sharing starts.
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void leavingTheScreenLetsTheDeviceSleep() {
        ActivityController<AddSongActivity> screen = screen();
        // The lock is held once the screen has resumed. Pausing after a second resume must release
        // it again.
        assertTrue(screen.get().wakeLock.isHeld());
        screen.pause().resume().pause();
        assertFalse(screen.get().wakeLock.isHeld());
    }

    @Test
    public void preparedVideoGivesTheSeekBarItsLength() throws Exception {
        AddSongActivity activity = open();
        // Robolectric's MediaPlayer reads no file, so it is given the video's length first. A real
        // player is then prepared and handed to the listener that the activity set on its
        // VideoView.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo((int) videoMs, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getPath());
        player.prepare();
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(player);
        // The seek bar's maximum equals the duration in milliseconds.
        assertEquals(videoMs, activity.seekBar.getMax());
        // The 4 s video shows as 00:04 on the right.
        assertEquals("00:04", activity.rightTimeText.getText().toString());
        // Playback has started, so the button shows the pause icon.
        assertEquals(R.drawable.ic_pause, shadowOf(activity.playPauseButton.getDrawable()).getCreatedFromResId());
    }
}
