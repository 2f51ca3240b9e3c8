/*
 * Lets the user pick an MP3 or WMA track from the device's shared audio library and hands its path
 * and title back to the activity that started it. onCreate starts a native ad load and wires the
 * back button and search box to listener objects built on this activity. It then reads the media
 * store into SongInfo records and binds them to a vertical list whose adapter gets a
 * SelectSongItemListener. selectSong sets the result and finishes, while playSong and onPause
 * manage the single static MediaPlayer used for previews.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import app.listeners.SelectSongAdListener;
import app.listeners.SelectSongBackListener;
import app.listeners.SelectSongItemListener;
import app.listeners.SelectSongNativeAdListener;
import app.listeners.SongSearchTextWatcher;
import app.model.SongInfo;
import app.video.share.MusicAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import photo.music.magical.video.maker.callerid.R;

public class SelectSongActivity extends AppCompatActivity {
    public ImageView backButton;
    public MusicAdapter songAdapter;
    public LinearLayout searchLayout;
    public RecyclerView songListView;
    /**
     * Static, so it is shared by every instance of this activity; onCreate puts a new idle player
     * here and playSong swaps in a new one for each track.
     */
    public static MediaPlayer mediaPlayer;

    /**
     * songs holds the full media store result once onCreate has run; filteredSongs starts empty
     * and is the list selectSong indexes when its second argument is true.
     */
    public List<SongInfo> songs = new ArrayList<>();
    public List<SongInfo> filteredSongs = new ArrayList<>();
    public EditText searchEditText;
    public String selectedUrl;
    public TextView titleText;
    public LinearLayout adContainer;
    public RelativeLayout adFrame;

    public CardView adCard;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_select_song);
        this.adFrame = (RelativeLayout) findViewById(R.id.framelayout);
        this.adCard = (CardView) findViewById(R.id.cv_native_ad);
        this.adContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        // Build and load the native ad
        Context applicationContext = getApplicationContext();
        String adUnitId = getString(R.string.ad_native_id);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(applicationContext, adUnitId);
        SelectSongNativeAdListener nativeAdListener = new SelectSongNativeAdListener(this);
        adLoaderBuilder.forUnifiedNativeAd(nativeAdListener);
        // Native video ads are set to start with sound on. The load runs asynchronously and its
        // results go to the two listener objects built on this activity.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        SelectSongAdListener adListener = new SelectSongAdListener(this);
        adLoaderBuilder.withAdListener(adListener);
        AdLoader adLoader = adLoaderBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

        mediaPlayer = new MediaPlayer();
        this.backButton = (ImageView) findViewById(R.id.back);
        this.titleText = (TextView) findViewById(R.id.tool_title);
        this.searchLayout = (LinearLayout) findViewById(R.id.LL_search);

        backButton.setOnClickListener(new SelectSongBackListener(this));

        this.songListView = (RecyclerView) findViewById(R.id.rv_selectsong);
        this.searchEditText = (EditText) findViewById(R.id.ET_search);
        this.searchEditText.addTextChangedListener(new SongSearchTextWatcher(this));

        // The selection keeps only rows whose MIME type is audio/mpeg or audio/x-ms-wma. The
        // projection order fixes the column indexes used below: for example, index 9 is _data (the
        // file path) and index 10 is album_id. No sort order is given, so rows arrive in the
        // provider's default order.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "title", "duration", "artist", "album", "year", "mime_type", "_size", "_data", "album_id"}, "mime_type=? or mime_type=?", new String[]{"audio/mpeg", "audio/x-ms-wma"}, null);
        List<SongInfo> tmpSongs = new ArrayList<>();

        // moveToFirst returns false on an empty result, so no SongInfo is built and the list stays
        // empty.
        if (cursor.moveToFirst()) {
            do {
                SongInfo songInfo = new SongInfo();
                // the _id column is read but not stored
                cursor.getLong(0);
                songInfo.fileName = cursor.getString(1);
                songInfo.title = cursor.getString(2);
                // MediaStore reports duration in milliseconds.
                songInfo.duration = cursor.getInt(3);
                songInfo.artist = cursor.getString(4);
                songInfo.album = cursor.getString(5);
                songInfo.albumId = cursor.getLong(10);
                if (cursor.getString(6) != null) {
                    songInfo.year = cursor.getString(6);
                } else {
                    songInfo.year = "unknown";
                }
                // Maps the MIME type to a short label; the selection above limits rows to these
                // two types.
                if ("audio/mpeg".equals(cursor.getString(7).trim())) {
                    songInfo.mimeType = "mp3";
                } else if ("audio/x-ms-wma".equals(cursor.getString(7).trim())) {
                    songInfo.mimeType = "wma";
                }
                if (cursor.getString(8) != null) {
                    // Converts bytes to megabytes, then cuts the text to at most four characters
                    // with no rounding. For example, 3,456,789 bytes gives 3.2966..., then "3.29M",
                    // 12,582,912 bytes gives "12.0M" and 1,048,576 bytes "1.0M".
                    songInfo.size = (((float) cursor.getInt(8)) / 1024.0f) / 1024.0f + "";
                    songInfo.size = songInfo.size.substring(0, Math.min(4, songInfo.size.length())) + "M";
                } else {
                    songInfo.size = "unknown";
                }
                // When _data is null, path keeps SongInfo's default value, and that value is what
                // selectSong returns for the row.
                if (cursor.getString(9) != null) {
                    songInfo.path = cursor.getString(9);
                }
                tmpSongs.add(songInfo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        this.songs = tmpSongs;
        this.songListView.setHasFixedSize(true);
        // 1 is the vertical orientation, and false keeps top-to-bottom order; the divider added
        // below also uses 1 for vertical.
        this.songListView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        MusicAdapter musicAdapter = new MusicAdapter(this, this.songs);
        this.songAdapter = musicAdapter;
        this.songListView.setAdapter(musicAdapter);
        this.songListView.addItemDecoration(new DividerItemDecoration(this, 1));
        this.songAdapter.listener = new SelectSongItemListener(this);

    }

    /**
     * Returns the chosen track to the caller as the extras "URL" (the file path) and "SongTitle",
     * with RESULT_OK, then finishes. The loop matches only when position lies between 0 and
     * size-1. A negative or too large position therefore leaves the activity open with no result
     * set. For example, with five songs, position 2 sends songs[2], while position 5 does nothing.
     */
    public void selectSong(int position, boolean isSearched) {
        if (!isSearched) {
            for (int i = 0; i < this.songs.size(); i++) {
                if (i == position) {
                    this.selectedUrl = this.songs.get(position).path;
                    Intent intent = new Intent();
                    intent.putExtra("URL", this.selectedUrl);
                    intent.putExtra("SongTitle", this.songs.get(position).title);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            }
            return;
        }
        // Same steps as above, but the position indexes filteredSongs, the search results, instead
        // of the full list.
        for (int i2 = 0; i2 < this.filteredSongs.size(); i2++) {
            if (i2 == position) {
                this.selectedUrl = this.filteredSongs.get(position).path;
                Intent intent2 = new Intent();
                intent2.putExtra("URL", this.selectedUrl);
                intent2.putExtra("SongTitle", this.filteredSongs.get(position).title);
                setResult(RESULT_OK, intent2);
                finish();
                return;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases only a player that is currently playing, and drops it. A paused or
        // idle player is left as is.
        MediaPlayer mediaPlayer2 = mediaPlayer;
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Creates a fresh player on every call, after stopping the previous one if it was playing and
     * releasing it.
     * prepare() is synchronous, so the calling thread waits until the source is ready. On
     * IOException the trace is printed and the new player is left unstarted.
     */
    public void playSong(String path) {
        try {
            // Stopping applies only to a playing player, but release runs for any existing one, so
            // a paused or idle player is also freed before it is replaced.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // Because each call builds a new player, no state from the previous track carries over
            // to the next one.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
