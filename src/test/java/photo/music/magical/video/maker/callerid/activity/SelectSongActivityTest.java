/*
 * Tests the song picker against a MediaStore provider holding audio rows. setUp writes four song
 * files under external Music and inserts their rows. Each test opens the picker and lays out its
 * list at a fixed size so rows can be clicked. Picking a row returns the song's title and path,
 * while the play icon drives the activity's static MediaPlayer, which Robolectric's shadow player
 * serves from registered media info.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import photo.music.magical.video.maker.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class SelectSongActivityTest {

    private File music;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        music = new File(Environment.getExternalStorageDirectory(), "Music");
        // Four songs with different MIME types and lengths; the search test adds a fifth and
        // expects four rows, so the picker lists one of the five less.
        addSong("Morning Song", "audio/mpeg", 3);
        addSong("Rain Drops", "audio/mpeg", 2);
        addSong("evening song", "audio/x-ms-wma", 2);
        addSong("Voice Song", "audio/ogg", 1);
    }

    private void addSong(String title, String mime, int seconds) throws Exception {
        addSong(title, mime, seconds, -1);
    }

    /** A song whose size MediaStore gives as bytes (the file's own when -1). */
    private void addSong(String title, String mime, int seconds, long bytes) throws Exception {
        // MusicMedia.song writes the file, so _data names a file that exists and _size defaults to
        // its length.
        File f = MusicMedia.song(new File(music, title + ".mp3"), seconds);
        ContentValues v = new ContentValues();
        v.put("_display_name", f.getName());
        v.put("title", title);
        v.put("duration", seconds * 1000);
        v.put("artist", "Tester");
        v.put("mime_type", mime);
        // bytes fixes the reported size apart from the file, e.g. 1024 * 1024 for the 1.0M label.
        v.put("_size", bytes < 0 ? f.length() : bytes);
        v.put("_data", f.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** The song picker as AddSongActivity opens it, with its list laid out. */
    private SelectSongActivity open() {
        return screen().get();
    }

    /**
     * Returns the controller, not the activity, so a test can still drive pause and resume.
     */
    private ActivityController<SelectSongActivity> screen() {
        return Robolectric.buildActivity(SelectSongActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectSongActivity.class)).setup();
    }

    private View row(RecyclerView list, int position) {
        // Measures and lays out at exactly 480x800, since Robolectric gives the list no size and
        // rows never laid out have no holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchNarrowsTheListAndAPickReturnsPathAndTitle() throws Exception {
        addSong("One Meg", "audio/mpeg", 1, 1024 * 1024);
        SelectSongActivity activity = open();
        assertEquals(4, activity.songListView.getAdapter().getItemCount());
        // The added song at index 3 shows 1048576 bytes as 1.0M.
        assertEquals("1.0M", activity.songs.get(3).size);
        // The filter ignores case: SONG keeps Morning Song and evening song, and the list updates
        // without a wait.
        activity.searchEditText.setText("SONG");
        assertEquals(2, activity.songListView.getAdapter().getItemCount());

        // Row 1 of the filtered list is evening song; clicking it finishes with RESULT_OK and the
        // title and path in SongTitle and URL.
        row(activity.songListView, 1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("evening song", result.getStringExtra("SongTitle"));
        assertEquals(new File(music, "evening song.mp3").getPath(), result.getStringExtra("URL"));
    }

    @Test
    public void playIconPlaysThatSongAlsoAfterTheScreenWasLeft() {
        ActivityController<SelectSongActivity> screen = screen();
        SelectSongActivity activity = screen.get();
        String path = new File(music, "Rain Drops.mp3").getPath();
        // The shadow player can only prepare a data source it has media info for; 2000 ms matches
        // the two-second file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        row(activity.songListView, 1).findViewById(R.id.iv_play).performClick();
        assertEquals(DataSource.toDataSource(path), shadowOf(SelectSongActivity.mediaPlayer).getDataSource());
        assertTrue(SelectSongActivity.mediaPlayer.isPlaying());
        // The play icon also marks its row as the adapter's selected position.
        assertEquals(1, activity.songAdapter.selectedPosition);

        // leaving the screen stops the song; back on it, another one plays
        // (a released player refuses calls, as on a device)
        shadowOf(SelectSongActivity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // With EMULATE set, a call on the released player fails, so playing another row after
        // resume shows a fresh player was set up.
        screen.pause().resume();
        String other = new File(music, "Morning Song.mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(other), new ShadowMediaPlayer.MediaInfo(3000, 0));
        row(activity.songListView, 0).findViewById(R.id.iv_play).performClick();
        assertEquals(DataSource.toDataSource(other), shadowOf(SelectSongActivity.mediaPlayer).getDataSource());
        assertTrue(SelectSongActivity.mediaPlayer.isPlaying());
    }
}
