/*
 * Tests the saved-videos screen. setUp points at the my_video folder inside the app's folder on
 * external storage, and video() renders real MP4s into it. The first test compares the adapter's
 * list with the folder's listing reversed and opens a video on the share screen. The second takes
 * the create request the screen starts on setup and delivers RESULT_OK so the list is read again.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import photo.music.magical.video.maker.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class VideoCreationActivityTest {
    private File myVideo;

    @Before
    public void setUp() {
        myVideo = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name)
                + "/" + RuntimeEnvironment.getApplication().getString(R.string.my_video));
    }

    private File video(String name) throws Exception {
        // ffmpeg options: a one-second 160x120 test pattern at 10 fps from lavfi, in yuv420p.
        return MusicMedia.run(new File(myVideo, name), "-f", "lavfi", "-i", "testsrc=s=160x120:r=10:d=1", "-pix_fmt", "yuv420p");
    }

    @Test
    public void listsTheSavedVideosOnceReversedAndOpensOneOnTheShareScreen() throws Exception {
        video("a.mp4");
        video("b.mp4");
        video("c.mp4");
        List<String> expected = new ArrayList<>();
        // Built from listFiles in its own order, then reversed, so no name order is assumed;
        // equality also shows each file is listed once.
        for (File f : myVideo.listFiles()) {
            expected.add(f.getPath());
        }
        Collections.reverse(expected);
        VideoCreationActivity activity = Robolectric.buildActivity(VideoCreationActivity.class).setup().get();
        assertEquals(expected, activity.videoAdapter.videoList);

        // Idling lays out the grid so the first holder exists.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.myCreation_RecyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(expected.get(0), share.getStringExtra("videopath"));
    }

    @Test
    public void aVideoMadeFromTheTemplateScreenReloadsTheList() throws Exception {
        VideoCreationActivity activity = Robolectric.buildActivity(VideoCreationActivity.class).setup().get();
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoCreateActivity.class.getName(), create.intent.getComponent().getClassName());
        // The screen starts VideoCreateActivity for result with request code 12 as soon as it is
        // set up.
        assertEquals(12, create.requestCode);
        // VideoMakingActivity saved a video, then VideoCreate (1001) and SelectPhoto (1111) passed RESULT_OK on
        File made = video("made.mp4");
        // RESULT_OK with no data is enough to reload the list, which now holds only the new video.
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList(made.getPath()), activity.videoAdapter.videoList);
    }
}
