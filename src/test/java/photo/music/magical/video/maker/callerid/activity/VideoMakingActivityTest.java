/*
 * Drives VideoMakingActivity end to end under Robolectric with real media. setUp calls
 * MusicMedia.run, giving it an output file and ffmpeg arguments, to write a 3 s template video,
 * its python.json and three coloured photos into the template folder. Each test opens the activity
 * with those photos, waits for the rendered preview, then checks frames, durations and the screens
 * it starts, using ffprobe and ffmpeg. ProbingRetriever makes MediaMetadataRetriever report the
 * real file's figures. ffmpeg and ffprobe are started by bare name, so both must be on the PATH.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.listeners.VideoMakingFfmpegCallback;
import app.listeners.VideoMakingFfmpegListener;
import app.util.FileHelper;
import photo.music.magical.video.maker.callerid.R;

/**
 * The Config shadow holds for every test here, so each MediaMetadataRetriever the activity creates
 * answers from ffprobe.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = VideoMakingActivityTest.ProbingRetriever.class)
public class VideoMakingActivityTest {
    /** MediaMetadataRetriever reading the real file's figures with ffprobe. */
    @Implements(MediaMetadataRetriever.class)
    public static class ProbingRetriever {
        /**
         * Set by setDataSource; extractMetadata needs it set first.
         */
        private String path;

        @Implementation
        protected void setDataSource(String path) {
            this.path = path;
        }

        @Implementation
        protected String extractMetadata(int key) throws Exception {
            // ffprobe gives seconds as text, e.g. 3.000000, which becomes the millisecond string
            // 3000, the form the platform retriever returns for duration.
            if (key == MediaMetadataRetriever.METADATA_KEY_DURATION) {
                return "" + Math.round(Double.parseDouble(probe(new File(path), "format=duration")) * 1000);
            }
            // Any key other than duration and width is answered with the height.
            return probe(new File(path), key == MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH ? "stream=width" : "stream=height");
        }

        @Implementation
        protected void release() {
        }
    }

    /**
     * Size of the template, and so of the rendered video; the photos are made at half of it,
     * 360x640.
     */
    private static final int W = 720, H = 1280;
    private File template;
    private ArrayList<String> photos = new ArrayList<>();

    /**
     * Only the first video stream is read, and csv=p=0 prints bare values, so stream=width,height
     * yields 720,1280 for the template. The output is read to its end before waitFor, so a full
     * pipe cannot stall ffprobe while the test waits.
     */
    static String probe(File f, String entry) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entry,
                "-of", "csv=p=0", f.getPath()).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        p.waitFor();
        return out;
    }

    /** Colour (r, g, b) of the frame at t seconds, at x, y. */
    static int[] colourAt(File video, double t, int x, int y) throws Exception {
        // Seeks to t, decodes one frame, crops a 2x2 block whose top-left corner is x, y, and
        // writes it as raw rgb24, so the first three bytes are that pixel's red, green and blue.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "" + t, "-i", video.getPath(), "-frames:v", "1",
                "-vf", "crop=2:2:" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] px = p.getInputStream().readAllBytes();
        p.waitFor();
        // & 255 maps Java's signed bytes onto 0 to 255, e.g. byte -1 to 255.
        return new int[]{px[0] & 255, px[1] & 255, px[2] & 255};
    }

    static void assertColour(int[] expected, int[] actual) {
        for (int i = 0; i < 3; i++) {
            // Each channel may be off by up to 24, so 235 passes for 255 but 230 fails; the
            // message shows the whole colour read.
            assertEquals(Arrays.toString(actual), expected[i], actual[i], 24);
        }
    }

    static void await(BooleanSupplier done) throws Exception {
        // Polls up to 400 times, 50 ms apart, about 20 s plus idling; each round runs what has
        // been posted to the main thread, so results handed back there can land.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A condition still false after the last round fails the test.
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        // Static, so it must be set before the activity reads it; it names the folder the template
        // files go in.
        FileHelper.templateName = "hearts";
        File dir = new File(FileHelper.getTemplatesPath(RuntimeEnvironment.getApplication()) + FileHelper.templateName);
        // a 3 s template with its music, its key colour 0xff0000 inside a grey frame, and the three photos the
        // picker cropped into its folder
        template = MusicMedia.run(new File(dir, "output.mp4"), "-f", "lavfi", "-i", "color=c=0xff0000:s=" + W + "x" + H + ":r=10:d=3,"
                + "drawbox=x=0:y=0:w=iw:h=ih:color=0x808080:t=120",
                "-f", "lavfi", "-i", "sine=f=440:d=3", "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest");
        // Three image slots, matching the three photos made below.
        Files.write(new File(dir, "python.json").toPath(), "{\"images\":[{},{},{}]}".getBytes(StandardCharsets.UTF_8));
        String[] colours = {"0x00ff00", "0x0000ff", "0xffffff"};
        // Green, blue and white go to img_0 to img_2 in that order, the order the rendered slots
        // are checked in.
        for (int i = 0; i < 3; i++) {
            photos.add(MusicMedia.run(new File(dir, "img_" + i + ".jpg"), "-f", "lavfi", "-i", "color=c=" + colours[i] + ":s=360x640", "-frames:v", "1").getPath());
        }
    }

    /** Opens the screen as SelectPhotoActivity's Done does, and waits for the preview of the rendered video. */
    private VideoMakingActivity openRendered() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMakingActivity.class);
        intent.putExtra("imageArray", Parcels.wrap(photos));
        VideoMakingActivity activity = Robolectric.buildActivity(VideoMakingActivity.class, intent).setup().get();
        // The shadowed VideoView decodes nothing, so getDuration is made to return the template's
        // length in ms, e.g. 3000.
        shadowOf(activity.videoView).setDuration((int) Math.round(Double.parseDouble(probe(template, "format=duration")) * 1000));
        awaitPreview(activity);
        return activity;
    }

    private static void awaitPreview(VideoMakingActivity activity) throws Exception {
        // Concatenating with "" turns a null lastPath into "null" rather than throwing while the
        // render is still running.
        await(() -> activity.isReady2 && ("" + activity.lastPath).equals(shadowOf(activity.videoView).getVideoURIString()));
    }

    @Test
    public void rendersThePhotosIntoTheTemplateAndPlaysItWithoutTheLogo() throws Exception {
        VideoMakingActivity activity = openRendered();
        File rendered = new File(activity.outputVideoPath);
        assertEquals(Double.parseDouble(probe(template, "format=duration")), Double.parseDouble(probe(rendered, "format=duration")), 0.15);
        assertEquals(W + "," + H, probe(rendered, "stream=width,height"));
        // each photo shows for its third of the time inside the template's own grey frame
        assertColour(new int[]{0, 255, 0}, colourAt(rendered, 0.5, W / 2, H / 2));
        assertColour(new int[]{0, 0, 255}, colourAt(rendered, 1.5, W / 2, H / 2));
        assertColour(new int[]{255, 255, 255}, colourAt(rendered, 2.5, W / 2, H / 2));
        // x=60 lies inside the 120-pixel grey border drawn by drawbox, so that border must survive
        // around the photo.
        assertColour(new int[]{128, 128, 128}, colourAt(rendered, 1.5, 60, H / 2));
        assertTrue(new File(activity.lastPath).length() > 0);
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void replacingAPhotoRendersAgain() throws Exception {
        VideoMakingActivity activity = openRendered();
        RecyclerView strip = activity.findViewById(R.id.photos_RecyclerView);
        // Position 1 is the second photo, the blue one shown at 1.5 s.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selectImage_Layout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        // the picker crops the new photo over the replaced one and returns its path
        MusicMedia.run(new File(photos.get(1)), "-f", "lavfi", "-i", "color=c=0xffff00:s=360x640", "-frames:v", "1");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selected_image", photos.get(1)));
        // Checked at once, before any idling, to show that the result itself starts a new render.
        assertFalse(activity.isReady2);
        awaitPreview(activity);
        // 1.5 s falls in the second slot, so the replaced photo now shows yellow there.
        assertColour(new int[]{255, 255, 0}, colourAt(new File(activity.outputVideoPath), 1.5, W / 2, H / 2));
    }

    private VideoMakingActivity openAndAnswer(int button) throws Exception {
        VideoMakingActivity activity = openRendered();
        activity.findViewById(R.id.done).performClick();
        // The dialog opened by done is the latest one; the button id chooses Yes or No.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        assertFalse(activity.replaceDialog.isShowing());
        return activity;
    }

    /** Picks a song, and hands back the trimmed file as CutSongActivity would. */
    private static void pickAndTrim(VideoMakingActivity activity, File trimmed) throws Exception {
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectSongActivity.class.getName(), pick.getComponent().getClassName());
        // A 6 s tune, longer than the 2 s trim the Yes test hands back.
        File song = MusicMedia.run(new File(Environment.getExternalStorageDirectory(), "Music/tune.mp3"), "-f", "lavfi", "-i", "sine=f=660:d=6");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("URL", song.getPath()).putExtra("SongTitle", "tune"));
        Intent cut = shadowOf(activity).getNextStartedActivity();
        assertEquals(CutSongActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(song.getPath(), cut.getStringExtra("selectedSongPath"));
        shadowOf(activity).receiveResult(cut, Activity.RESULT_OK, new Intent().putExtra("trimSong", trimmed.getPath()));
    }

    @Test
    public void doneThenNoSharesTheSavedVideo() throws Exception {
        VideoMakingActivity activity = openAndAnswer(R.id.btnReplaceNo);
        // Moves the main looper's clock on by 2 s so messages delayed up to then run before the
        // started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("videopath"));
        File myVideo = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/" + activity.getString(R.string.my_video));
        assertEquals(myVideo, saved.getParentFile());
        assertEquals(new File(activity.lastPath).length(), saved.length());
        // only the saved video is left in the folder the creation list reads
        assertEquals(1, myVideo.listFiles().length);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void doneThenYesMergesTheTrimmedSong() throws Exception {
        VideoMakingActivity activity = openAndAnswer(R.id.btnReplaceYes);
        pickAndTrim(activity, MusicMedia.run(new File(activity.getCacheDir(), "trim.mp3"), "-f", "lavfi", "-i", "sine=f=660:d=2"));

        // The share screen is waited for rather than read at once, because the merge finishes
        // later.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        File made = new File(share.getStringExtra("videopath"));
        assertEquals(VideoMakingActivity.finalVideoPath, made.getPath());
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=duration",
                "-of", "csv=p=0", made.getPath()).start();
        // Reads the audio stream's own duration: 2 s within 0.2 shows the trimmed song, not the
        // template's 3 s sine, is the audio.
        assertEquals(2.0, Double.parseDouble(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim()), 0.2);
        assertFalse(activity.unusedFile.exists());
    }

    @Test
    public void doneThenNoStaysWhenTheVideoCannotBeSaved() throws Exception {
        VideoMakingActivity activity = openRendered();
        activity.findViewById(R.id.done).performClick();
        // a folder stands where the video is to be saved
        assertTrue(new File(VideoMakingActivity.finalVideoPath).mkdirs());
        activity.replaceDialog.findViewById(R.id.btnReplaceNo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No screen is started and a toast reports the failure, while videoPath still holds a
        // non-empty file.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Failed to save the video.", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(activity.videoPath).length() > 0);
    }

    @Test
    public void aSongThatCannotBeMergedClosesTheProgressAndSaysSo() throws Exception {
        VideoMakingActivity activity = openAndAnswer(R.id.btnReplaceYes);
        File broken = new File(activity.getCacheDir(), "broken.mp3");
        // An empty file as the trimmed song, which the merge cannot read.
        Files.write(broken.toPath(), new byte[0]);
        pickAndTrim(activity, broken);
        await(() -> "Failed to add the song.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void parseProgressReadsTimeAndKeepsTheLastValueOtherwise() {
        VideoMakingActivity activity = Robolectric.buildActivity(VideoMakingActivity.class).get();
        // A static total of 10 s, so time=00:00:02.50 gives 2.5 / 10 = 25%.
        VideoMakingActivity.totalDurationSeconds = 10;
        assertEquals(25, VideoMakingActivity.parseProgress(activity, "frame=   25 fps=0.0 q=-1.0 size=  256kB time=00:00:02.50 bitrate= 838.9kbits/s"));
        // A line with no time gives back the last value, 25.
        assertEquals(25, VideoMakingActivity.parseProgress(activity, "Stream mapping:"));

        // the preview passes' progress: a line whose time is not known yet leaves the label as it is
        activity.progressText = new TextView(RuntimeEnvironment.getApplication());
        // One TextView serves as both videoLabel and statusText; duration and totalDuration of 10
        // make 5 s read as 50%.
        activity.videoLabel = activity.statusText = new TextView(RuntimeEnvironment.getApplication());
        activity.duration = activity.totalDuration = 10;
        String unknown = "frame=    0 fps=0.0 q=0.0 size=       0kB time=N/A bitrate=N/A speed=N/A";
        // Both the callback and the listener get the time=N/A line, and the label must keep a new
        // TextView's empty text.
        new VideoMakingFfmpegCallback(activity).onProgress(unknown);
        new VideoMakingFfmpegListener(activity).onProgress(unknown);
        assertEquals("", activity.progressText.getText().toString());
        new VideoMakingFfmpegListener(activity).onProgress("frame=   50 size=  256kB time=00:00:05.00 bitrate= 838.9kbits/s");
        assertEquals("(50%)", activity.progressText.getText().toString());
    }
}
