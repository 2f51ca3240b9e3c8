/*
 * Tests the share screen opened with a video path. madeVideo writes a two-second MP4 into the
 * app's folder on external storage, and open passes its path as the videopath extra. One test
 * follows the share button to a chooser around a SEND intent whose content URI the app's file
 * provider resolves back to that file. The other feeds the VideoView's prepared listener a
 * prepared player, checks the seek bar, then the back button.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import photo.music.magical.video.maker.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class ShareVideoActivityTest {

    private ShareVideoActivity open(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareVideoActivity.class);
        intent.putExtra("videopath", video.getPath());
        return Robolectric.buildActivity(ShareVideoActivity.class, intent).setup().get();
    }

    private File madeVideo() throws Exception {
        File appDir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        return MusicMedia.video(new File(appDir, "Video_2.mp4"), 2);
    }

    @Test
    public void shareSendsTheFilesContentUri() throws Exception {
        File video = madeVideo();
        ShareVideoActivity activity = open(video);
        activity.findViewById(R.id.share_ll).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        // the provider names that very file
        try (Cursor c = activity.getContentResolver().query(uri, null, null, null, null)) {
            // The resolver returns OpenableColumns for the URI, so the name and size identify the
            // shared file.
            c.moveToFirst();
            assertEquals(video.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(video.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void preparedVideoSetsTheSeekBarAndBackGoesToMyCreation() throws Exception {
        File video = madeVideo();
        // The video's length in milliseconds, given to the shadow player so prepare() succeeds
        // with that duration.
        long ms = MusicMedia.registerDuration(video);
        ShareVideoActivity activity = open(video);
        MediaPlayer player = new MediaPlayer();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        player.setDataSource(video.getPath());
        player.prepare();
        // Calls the listener the activity set on its VideoView directly, since Robolectric plays
        // no video.
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(player);
        // The seek bar's maximum is the duration in milliseconds.
        assertEquals(ms, activity.seekBar.getMax());
        assertTrue(activity.isReady);

        activity.findViewById(R.id.back_ll).performClick();
        // Back starts the next screen asynchronously, so the test waits until one is queued.
        MusicMedia.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
