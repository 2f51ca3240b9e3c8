/*
 * Tests the template screen's create flow; open publishes the template through App.selectedVideo,
 * grants storage permissions and builds the activity. The first test downloads a zip from the
 * local ContentServer and checks that it is unzipped, the statics the photo picker reads are set
 * and the picker is started. The second serves a zip slowly from its own HTTP server and checks
 * that cancel stops the transfer and leaves no files. waitFor polls because the download finishes
 * off the main thread.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.music.magical.video.maker.callerid.activity.ParticlesCategoryActivityTest.waitFor;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.util.FileHelper;

import photo.music.magical.video.maker.callerid.ContentServer;
import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.models.ModelVideoData;
import photo.music.magical.video.maker.callerid.utils.App;

@RunWith(RobolectricTestRunner.class)
public class VideoCreateActivityTest {

    /** As a tapped template reaches it through VideoCreationActivity: the template as the static, no extra it reads. */
    static VideoCreateActivity open(String name, String files) {
        // The template is set on the static before building; video and zip URLs share one base,
        // e.g. .../hearts.mp4 and .../hearts.zip.
        ModelVideoData video = new ModelVideoData();
        video.setName(name);
        video.setVideo_url(files + ".mp4");
        video.setZip(files + ".zip");
        App.selectedVideo = video;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCreateActivity.class);
        return Robolectric.buildActivity(VideoCreateActivity.class, intent).setup().get();
    }

    @Test
    public void createDownloadsAndUnzipsTheTemplateThenOpensThePhotoPicker() throws Exception {
        ContentServer.start();
        VideoCreateActivity activity = open("Hearts", "http://127.0.0.1:8089/files/templates/1/hearts");

        activity.findViewById(R.id.btn_create).performClick();

        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(SelectPhotoActivity.class.getName(), next.intent.getComponent().getClassName());
        // The picker is started for result with request code 1001.
        assertEquals(1001, next.requestCode);
        assertEquals("hearts", FileHelper.templateName);
        assertEquals(FileHelper.getTemplatesPath(activity) + "hearts", VideoCreateActivity.sharedVideoPath);
        assertTrue(new File(FileHelper.getTemplatesPath(activity) + "hearts/python.json").length() > 0);
        assertTrue(new File(FileHelper.getTemplatesPath(activity) + "hearts/output.mp4").length() > 0);
        // The zip is deleted after unzipping.
        assertFalse(FileHelper.templateZip.exists());
        assertFalse(activity.downloadDialog.isShowing());
        // the download dialog's ad shows its headline
        assertEquals(View.VISIBLE, activity.nativeAdContainer.findViewById(R.id.ad_headline).getVisibility());

        // asked for one image, the picker opens for one
        activity.setSelectOne(true);
        assertTrue(shadow.getNextStartedActivityForResult().intent.getBooleanExtra("SelectingOneImage", false));
    }

    @Test
    public void cancellingStopsTheDownload() throws Exception {
        // a zip that trickles in: 200 KB in 1 KB pieces, 20 ms apart
        AtomicInteger sent = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, read back from getAddress for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            try (OutputStream out = ex.getResponseBody()) {
                // 200 * 1024 bytes at 1 KB per 20 ms would take about 4 s in all, leaving time to
                // cancel mid-transfer.
                ex.sendResponseHeaders(200, 200 * 1024);
                for (; sent.get() < 200; sent.incrementAndGet()) {
                    out.write(new byte[1024]);
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (IOException | InterruptedException e) {
                // the client went away
            } finally {
                done.countDown();
            }
        });
        server.start();
        try {
            VideoCreateActivity activity = open("Slow",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/files/templates/1/slow");
            activity.findViewById(R.id.btn_create).performClick();
            // Cancels only once bytes have arrived, so the download is under way.
            waitFor(() -> activity.downloadProgress.getProgress() > 0);

            activity.downloadDialog.findViewById(R.id.ll_cancel_download).performClick();

            assertTrue(done.await(10, TimeUnit.SECONDS));
            // Fewer than 200 pieces sent shows the cancel closed the connection before the end.
            assertTrue(String.valueOf(sent.get()), sent.get() < 200);
            // The partial zip is removed asynchronously, hence the wait.
            waitFor(() -> !FileHelper.templateZip.exists());
            assertFalse(activity.downloadDialog.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(new File(FileHelper.getTemplatesPath(activity) + "slow").exists());
        } finally {
            server.stop(0);
        }
    }
}
