/*
 * End-to-end tests of the theme flow under Robolectric with native graphics. They use the stub
 * content server on port 8089, and the system ffmpeg and ffprobe make and inspect real media.
 * Theme state lives in statics of ThemeDownloadActivity (videoList, thumbList, videoThumbList,
 * recyclerView, ready) and of PreviewActivity (musicPath, outputVideoPath, ffmpeg), so the tests
 * read those fields directly. startThemes waits for the theme screen's copies and the server
 * lists. startCrop walks Preview's gallery pick into a CropPhotoActivity. idleUntil advances the
 * main looper in 100 ms steps while background threads run, and fails after 20 s.
 */
package photo.music.magical.video.maker.callerid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import app.video.common.ThemeItem;
import app.video.share.ThemeAdapter;
import photo.music.magical.video.maker.callerid.activity.AddSongActivity;
import photo.music.magical.video.maker.callerid.activity.CropPhotoActivity;
import photo.music.magical.video.maker.callerid.activity.HomeActivity;
import photo.music.magical.video.maker.callerid.activity.PreviewActivity;
import photo.music.magical.video.maker.callerid.activity.ThemeDownloadActivity;

/** The theme flow: Home's Start, the theme list, an online download, Done, the photo pick, the crop and the video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeFlowTest {
    /**
     * The prefix that every online theme path in the lists must start with. Its port is the one
     * ContentServer checks.
     */
    private static final String SERVER = "http://127.0.0.1:8089/files/themes/";
    private Application app;
    private File tempVideo;

    @Before
    public void setUp() throws Exception {
        // The theme screens read the online themes from the stub server, so each test makes sure
        // the server is up.
        ContentServer.start();
        app = RuntimeEnvironment.getApplication();
        // The hidden .tempvideo folder, inside the app-named folder on external storage, where
        // theme files are copied and downloaded.
        tempVideo = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/.tempvideo");
    }

    @Test
    public void homeStartListsBundledAndServerThemes() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.start_btn).performClick();
        // The next screen is not started synchronously by the click, so the test waits for it.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(ThemeDownloadActivity.class.getName(), start.getComponent().getClassName());

        ThemeDownloadActivity themes = startThemes(start);
        // Index 0 is the bundled theme, given as a relative asset path. Indexes 1 and 2 are
        // online, given as full server URLs, which is why isOnline must be true only for i > 0.
        String[] expected = {"video/01.mp4", SERVER + "video/online01.mp4", SERVER + "video/online02.mp4"};
        for (int i = 0; i < expected.length; i++) {
            ThemeItem item = ThemeDownloadActivity.videoList.get(i);
            assertEquals(expected[i], item.path);
            assertEquals(i > 0, item.isOnline);
        }
        // An online theme's still thumbnail under thumb/ and its preview clip under videothumb/
        // sit at the same index as its video.
        assertEquals(SERVER + "thumb/online01.jpg", ThemeDownloadActivity.thumbList.get(1).path);
        assertEquals(SERVER + "videothumb/online01.mp4", ThemeDownloadActivity.videoThumbList.get(1).path);
        // One row for each video: 1 bundled + 2 online = 3.
        assertEquals(3, ThemeDownloadActivity.recyclerView.getAdapter().getItemCount());
        // the bundled theme offers play, an online one download
        assertEquals(View.VISIBLE, holder(1).downloadView.getVisibility());
        assertEquals(View.GONE, holder(0).downloadView.getVisibility());
    }

    @Test
    public void onlineThemeDownloadsToItsFiles() throws Exception {
        ThemeDownloadActivity themes = startThemes(new Intent(app, ThemeDownloadActivity.class));
        ThemeAdapter.ThemeHolder row = holder(1);
        // The download runs off the main thread. The play view turning visible is the sign that it
        // has finished.
        row.downloadView.performClick();
        File video = new File(tempVideo, "online01.mp4");
        // The preview clip is saved with a thumb_ prefix, beside the video that has the same name.
        File preview = new File(tempVideo, "thumb_online01.mp4");
        idleUntil(() -> row.playView.getVisibility() == View.VISIBLE);

        // Whole-file byte comparison with the stub server's data, so truncated saves fail.
        assertArrayEquals(serverFile("video/online01.mp4"), Files.readAllBytes(video.toPath()));
        assertArrayEquals(serverFile("videothumb/online01.mp4"), Files.readAllBytes(preview.toPath()));
        assertEquals(View.GONE, row.downloadView.getVisibility());
        assertFalse(themes.progressDialog.isShowing());
        // The static ready flag must be true again once the download ends, whether it succeeded
        // or, in the next test, failed.
        assertTrue(ThemeDownloadActivity.ready);
    }

    @Test
    public void downloadsThatCannotRunCloseTheirDialogAndGiveTheButtonBack() {
        ThemeDownloadActivity themes = startThemes(new Intent(app, ThemeDownloadActivity.class));
        ThemeAdapter.ThemeHolder row = holder(1);
        // a theme the server does not have
        ThemeDownloadActivity.videoList.set(1, new ThemeItem(SERVER + "video/missing.mp4", true));
        row.downloadView.performClick();
        // A failed download gives the download button back, which is the signal this waits for.
        idleUntil(() -> row.downloadView.getVisibility() == View.VISIBLE);
        assertFalse(themes.progressDialog.isShowing());
        assertTrue(ThemeDownloadActivity.ready);
        // No partial file is left under the missing theme's name.
        assertFalse(new File(tempVideo, "missing.mp4").exists());

        // no network at all
        shadowOf(app.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        // With no network the click is refused at once, with no looper idling: the button stays
        // and a toast explains.
        row.downloadView.performClick();
        assertEquals(View.VISIBLE, row.downloadView.getVisibility());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeScreensLetTheDeviceSleepWhenLeft() throws Exception {
        // Built through its controller so that pause and resume can be driven after the lists have
        // loaded.
        ActivityController<ThemeDownloadActivity> themes = Robolectric.buildActivity(ThemeDownloadActivity.class).setup();
        startThemes(themes);
        // Pausing a second time, after a resume, must also leave the wake lock released.
        themes.pause().resume().pause();
        assertFalse(themes.get().wakeLock.isHeld());
        // Preview is built from a Done-style intent that points at copies of the bundled assets.
        ActivityController<PreviewActivity> preview = Robolectric.buildActivity(PreviewActivity.class, previewIntent()).setup();
        preview.pause().resume().pause();
        assertFalse(preview.get().wakeLock.isHeld());
    }

    @Test
    public void doneOpensPreviewWithTheChosenTheme() throws Exception {
        ThemeDownloadActivity themes = startThemes(new Intent(app, ThemeDownloadActivity.class));
        themes.findViewById(R.id.img_done).performClick();
        idleUntil(() -> shadowOf(themes).peekNextStartedActivity() != null);

        Intent preview = shadowOf(themes).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File video = new File(tempVideo, "01.mp4");
        File clip = new File(tempVideo, "thumb_01.mp4");
        // musicpath carries the full theme video and videopath the short preview clip, both as
        // copies in the temp folder rather than asset paths.
        assertEquals(video.getPath(), preview.getStringExtra("musicpath"));
        assertEquals(clip.getPath(), preview.getStringExtra("videopath"));
        assertEquals(0, preview.getIntExtra("position", -1));
        // The copies must match the bundled assets byte for byte.
        assertArrayEquals(asset("video/01.mp4"), Files.readAllBytes(video.toPath()));
        assertArrayEquals(asset("videothumb/01.mp4"), Files.readAllBytes(clip.toPath()));
        // the copied preview clip plays on the theme screen
        assertEquals(clip.getPath(), shadowOf(themes.videoView).getVideoURIString());
    }

    /** On a 720x1280 screen the photo keeps its proportions in the made video. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pickedPhotoIsCroppedIntoTheThemeVideoAndAnnounced() throws Exception {
        CropPhotoActivity crop = startCrop();
        // Confirming starts both the crop and the video build. croppedBitmap is read straight
        // after the click.
        crop.findViewById(R.id.img_btn_yes).performClick();
        // the crop is 2:3, with the photo's centred square as far from its left edge as from its right
        Bitmap cropped = crop.croppedBitmap;
        assertEquals(2.0 / 3, cropped.getWidth() / (double) cropped.getHeight(), 0.01);
        // Scans the middle row inward from each side while pixels are strongly blue (the
        // background 0x2e86de has blue 0xde = 222) and stops at the yellow square, whose blue is
        // 0.
        int left = 0, right = cropped.getWidth() - 1, y = cropped.getHeight() / 2;
        while (Color.blue(cropped.getPixel(left, y)) > 128) {
            left++;
        }
        while (Color.blue(cropped.getPixel(right, y)) > 128) {
            right--;
        }
        // Margins equal within 3 px mean the square sits centred across the crop's width.
        assertEquals(left, cropped.getWidth() - 1 - right, 3);
        // The AddSong screen starts only once the video is made, so reaching it means the output
        // file is complete.
        idleUntil(() -> shadowOf(crop).peekNextStartedActivity() != null);

        File made = new File(PreviewActivity.outputVideoPath);
        assertTrue(made.length() > 0);
        // probe gives "video,<width>,<height>" for both files, so the made video must have the
        // theme video's frame size.
        assertEquals(probe(PreviewActivity.musicPath), probe(made.getPath()));
        // the photo (yellow square in the middle) shows where the theme is red, the theme's frame stays
        assertColour(0xffff00, made, 360, 640);
        // Near the left edge, at x = 4, the theme's own colour 0x6c5ce7 must survive in the
        // output.
        assertColour(0x6c5ce7, made, 4, 640);
        // The yellow counts across and down through the frame's centre must agree within 10 %, so
        // the photo is not stretched in the video.
        int[] square = yellowExtent(made);
        assertEquals(1.0, square[0] / (double) square[1], 0.1);
        assertTrue(crop.percentageText.getText().toString().contains("100% Finished."));

        Intent addSong = shadowOf(crop).getNextStartedActivity();
        assertEquals(AddSongActivity.class.getName(), addSong.getComponent().getClassName());
        assertEquals(made.getPath(), addSong.getStringExtra("videopath"));
        // The finished video is announced as notification 1001 on channel 4565. Tapping it must
        // open AddSongActivity on the same file.
        Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
        assertEquals("4565", note.getChannelId());
        // getSavedIntent reads the intent that the notification's PendingIntent wraps.
        Intent opened = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(AddSongActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(made.getPath(), opened.getStringExtra("videopath"));
    }

    @Test
    public void secondConfirmWhileTheVideoIsMadeOnlyAsksToWait() throws Exception {
        CropPhotoActivity crop = startCrop();
        View confirm = crop.findViewById(R.id.img_btn_yes);
        // The second click comes before the first build finishes. Only one toast may show in all,
        // so the first click shows none and the second only asks to wait.
        confirm.performClick();
        confirm.performClick();
        assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void confirmWhileAnotherVideoIsStillMadeClosesItsDialogAndCanBeTappedAgain() throws Exception {
        CropPhotoActivity crop = startCrop();
        // A 30 s job is started first on the shared PreviewActivity.ffmpeg. -re reads the input at
        // real-time speed, so the job is still running when confirm is clicked.
        PreviewActivity.ffmpeg.execute(new String[]{"-re", "-f", "lavfi", "-i", "color=d=30", "-f", "null", "-"}, new ExecuteBinaryResponseHandler());
        try {
            crop.findViewById(R.id.img_btn_yes).performClick();
            // With the runner busy, confirm gives up: its progress dialog closes and canProcess is
            // true again, so the user can tap once more.
            idleUntil(() -> crop.progressDialog != null && !crop.progressDialog.isShowing());
            assertTrue(CropPhotoActivity.canProcess);
        } finally {
            // The background job is killed even if the asserts fail, so later tests do not find
            // the runner busy.
            PreviewActivity.ffmpeg.killRunningProcesses();
        }
    }

    @Test
    public void cropScreenOpensForAThemeThePlayerCannotRead() throws Exception {
        // An empty .mp4 that the player cannot read. The crop screen must still open, with
        // videoDuration left at 0.
        PreviewActivity.musicPath = Files.createTempFile("theme", ".mp4").toString();
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class).setup().get();
        assertEquals(0, crop.videoDuration);
    }

    @Test
    public void tappingAnOnlineThemeNotYetDownloadedOnlySelectsIt() {
        ThemeDownloadActivity themes = startThemes(new Intent(app, ThemeDownloadActivity.class));
        String chosen = themes.musicPath;
        // Tapping the thumbnail of an online theme that is not downloaded moves the selection to
        // row 1. musicPath stays on the earlier theme, and nothing is fetched.
        holder(1).thumb.performClick();
        // 1.5 s of looper time lets any posted work run before the test checks that nothing
        // changed.
        idle(1500);
        assertEquals(1, themes.gridAdapter.selectedPosition);
        assertEquals(chosen, themes.musicPath);
        assertFalse(new File(tempVideo, "online01.mp4").exists());
    }

    // Starts the theme screen and waits for the bundled theme's copies and the server's lists.
    private ThemeDownloadActivity startThemes(Intent intent) {
        return startThemes(Robolectric.buildActivity(ThemeDownloadActivity.class, intent).setup());
    }

    private ThemeDownloadActivity startThemes(ActivityController<ThemeDownloadActivity> screen) {
        ThemeDownloadActivity themes = screen.get();
        // Waits for both copied paths, all three rows, and a laid-out holder at row 1 that the
        // tests can click.
        idleUntil(() -> themes.musicPath != null && themes.videoPath != null
                && ThemeDownloadActivity.recyclerView.getAdapter().getItemCount() == 3 && holder(1) != null);
        return themes;
    }

    // Done → Preview (as the theme screen builds its intent), a picked photo → the crop screen it starts.
    private CropPhotoActivity startCrop() throws Exception {
        Intent intent = previewIntent();
        File video = new File(intent.getStringExtra("musicpath"));
        File photo = new File(video.getParentFile(), "photo.jpg");
        // A 400x300 blue photo with a filled 100x100 yellow square at (150,100), exactly centred:
        // (400 − 100) / 2 = 150 and (300 − 100) / 2 = 100.
        ffmpeg("-f", "lavfi", "-i", "color=c=0x2e86de:s=400x300,drawbox=x=150:y=100:w=100:h=100:color=yellow:t=fill",
                "-frames:v", "1", photo.getPath());

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // Preview plays the clip named in videopath and starts it at once.
        assertEquals(intent.getStringExtra("videopath"), shadowOf(preview.videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(preview.videoView).getCurrentVideoState());
        preview.findViewById(R.id.galleryimg).performClick();
        Intent picker = shadowOf(preview).getNextStartedActivity();
        // The gallery button opens a chooser rather than one fixed picker app.
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // The photo's file URI is returned as the chooser's result. Preview answers by starting
        // the crop screen and finishing itself.
        shadowOf(preview).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(CropPhotoActivity.class.getName(), cropIntent.getComponent().getClassName());
        assertTrue(preview.isFinishing());

        // MediaPlayer reads no file here: it is given the theme's real duration
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(PreviewActivity.musicPath)),
                new ShadowMediaPlayer.MediaInfo((int) (Double.parseDouble(ffprobe("format=duration", video.getPath())) * 1000), 0));
        // Built from Preview's own intent, so the crop screen gets the photo that Preview passed
        // on.
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, cropIntent).setup().get();
        // A non-null crop shows the photo loaded into the crop view before any confirm is tested.
        assertNotNull(crop.cropImageView.getCroppedImage());
        return crop;
    }

    // The theme screen's Done: the chosen theme's video and preview clip, copied out.
    private Intent previewIntent() throws Exception {
        // A fresh temp folder for each call, so tests never share the copied files.
        File dir = Files.createTempDirectory("theme").toFile();
        File video = new File(dir, "01.mp4");
        File clip = new File(dir, "thumb_01.mp4");
        Files.write(video.toPath(), asset("video/01.mp4"));
        Files.write(clip.toPath(), asset("videothumb/01.mp4"));
        Intent intent = new Intent(app, PreviewActivity.class);
        intent.putExtra("musicpath", video.getPath());
        intent.putExtra("videopath", clip.getPath());
        intent.putExtra("position", 0);
        intent.putExtra("flagbool", false);
        return intent;
    }

    private static ThemeAdapter.ThemeHolder holder(int position) {
        // Null until the RecyclerView has laid out that position. startThemes waits for row 1 for
        // this reason.
        return (ThemeAdapter.ThemeHolder) ThemeDownloadActivity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static byte[] asset(String name) throws Exception {
        // The path is relative to the process's working directory, the module root where the
        // assets live.
        return Files.readAllBytes(new File("src/main/assets", name).toPath());
    }

    private static byte[] serverFile(String name) throws Exception {
        // The files the stub server serves, used to check downloads byte for byte.
        return Files.readAllBytes(new File("stubs/server/data/themes", name).toPath());
    }

    // "video,<width>,<height>" of the first video stream
    private static String probe(String path) throws Exception {
        // ffprobe prints width and height on separate lines, so "720\n1280" becomes
        // "video,720,1280". The regex drops any trailing comma.
        return "video," + ffprobe("stream=width,height", path).replace('\n', ',').replaceAll(",$", "");
    }

    // the first frame's colour at x,y is rgb, give or take the encoding's loss
    private static void assertColour(int rgb, File video, int x, int y) throws Exception {
        // crop=2:2:x:y keeps a 2x2 patch at (x,y), so the first three bytes are the red, green and
        // blue of the pixel at (x,y).
        byte[] got = firstFrame(video, "crop=2:2:" + x + ":" + y);
        for (int i = 0; i < 3; i++) {
            // Shifts of 16, 8 and 0 pick red, green and blue. For 0x6c5ce7 that gives 0x6c, 0x5c
            // and 0xe7.
            int want = (rgb >> (16 - 8 * i)) & 0xff;
            // A difference below 40 per channel allows for the loss in encoding.
            assertTrue(String.format("%06x at %d,%d", rgb, x, y), Math.abs((got[i] & 0xff) - want) < 40);
        }
    }

    // width and height of the yellow run through the middle of the first frame
    private static int[] yellowExtent(File video) throws Exception {
        // The null filter leaves the frame as it is. The indexing below needs a 720x1280 frame,
        // the screen that 360x640 dp at xhdpi (×2) gives.
        byte[] rgb = firstFrame(video, "null");
        int[] extent = new int[2];
        for (int i = 0; i < 720; i++) {
            // Row 640 read across: pixel (i, 640) starts at byte (640 × 720 + i) × 3. Yellow
            // pixels are counted anywhere on the row, not only in one run.
            extent[0] += isYellow(rgb, (640 * 720 + i) * 3) ? 1 : 0;
        }
        for (int i = 0; i < 1280; i++) {
            // Column 360 read down: pixel (360, i) starts at byte (i × 720 + 360) × 3.
            extent[1] += isYellow(rgb, (i * 720 + 360) * 3) ? 1 : 0;
        }
        return extent;
    }

    // the first frame through the filter, as rgb24 bytes
    private static byte[] firstFrame(File video, String filter) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video.getPath(), "-frames:v", "1",
                "-vf", filter, "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        // All output is read before waitFor, so ffmpeg cannot block on a full pipe.
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return rgb;
    }

    private static boolean isYellow(byte[] rgb, int at) {
        // Loose bounds for yellow that allow for encoding loss: red and green above 180, blue
        // below 100.
        return (rgb[at] & 0xff) > 180 && (rgb[at + 1] & 0xff) > 180 && (rgb[at + 2] & 0xff) < 100;
    }

    private static String ffprobe(String entries, String path) throws Exception {
        // Only the first video stream. nw=1:nk=1 prints bare values, without section wrappers or
        // key names.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries,
                "-of", "default=nw=1:nk=1", path).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(0, p.waitFor());
        return out;
    }

    private static void ffmpeg(String... args) throws Exception {
        // -nostdin keeps ffmpeg off the test's input, -y overwrites existing files, and the log is
        // limited to errors.
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-y", "-loglevel", "error"));
        cmd.addAll(List.of(args));
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    private static void idle(long ms) {
        // idleFor also advances the looper's clock, so work posted with a delay inside the span
        // runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Runs the main looper (and its clock) while background tasks work, until the condition holds (20 s at most).
    private static void idleUntil(BooleanSupplier condition) {
        // A wall-clock deadline, because the background threads need real time. Each round also
        // sleeps 20 ms for the same reason.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle(100);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only if the condition never held within 20 s.
        fail("timed out");
    }
}
