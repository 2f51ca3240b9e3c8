/*
 * Lists songs in a RecyclerView, with each row showing title, artist, an mm:ss length and album
 * art. Every bind attaches two click listeners that carry the row index. A tap on the row reports
 * a selection. A tap on the play icon also marks that row as the playing one. Both listeners
 * report through the SelectionListener, which must be assigned before any row is clicked because
 * neither listener checks it for null.
 */
package app.video.share;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import photo.music.magical.video.maker.callerid.R;
import app.model.SongInfo;

public class MusicAdapter extends RecyclerView.Adapter {

    public class MusicHolder extends RecyclerView.ViewHolder {
        public TextView artist;
        public TextView duration;
        public ImageView album;
        public TextView name;
        public ImageView playButton;

        public MusicHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.song_name);
            this.artist = (TextView) view.findViewById(R.id.song_artist);
            this.album = (ImageView) view.findViewById(R.id.song_album);
            this.duration = (TextView) view.findViewById(R.id.song_duration);
            this.playButton = (ImageView) view.findViewById(R.id.iv_play);
        }
    }

    /**
     * Receives the row index, with play true when the play icon was tapped and false when the row
     * itself was tapped.
     */
    public interface SelectionListener {
        void onSelectionChanged(int position, boolean play);
    }

    public Context context;
    /**
     * Stays -1 until a play icon is tapped; while it is -1, bind leaves every play icon as the
     * layout defines it.
     */
    public int selectedPosition = -1;
    public SelectionListener listener;
    public List<SongInfo> songs;

    public MusicAdapter(Context context2, List<SongInfo> list) {
        this.context = context2;
        this.songs = list;
    }

    @Override
    public int getItemCount() {
        return this.songs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MusicHolder songHolder = (MusicHolder) holder;
        if (selectedPosition != -1) {
            // Once a row is playing, that row shows the pause icon and every other row shows the
            // play icon.
            songHolder.playButton.setImageResource(selectedPosition == position ? R.drawable.ic_pause : R.drawable.ic_play);
        }

        songHolder.name.setText(songs.get(position).title);
        songHolder.artist.setText(songs.get(position).artist);
        // Minutes are not wrapped at 60: 185000 ms gives 03:05, and 3720000 ms gives 62:00.
        songHolder.duration.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(songs.get(position).duration),
                TimeUnit.MILLISECONDS.toSeconds(songs.get(position).duration) % 60));

        // Album art is looked up by the song's album id
        RequestManager requestManager = Glide.with(context);
        Uri albumArtUri = ContentUris.withAppendedId(
                Uri.parse("content://media/external/audio/albumart"),
                songs.get(position).albumId);
        RequestBuilder<Drawable> request = requestManager.asDrawable().load(albumArtUri);
        // The album id is appended to the media store album-art URI, and ic_music shows in the
        // album view while Glide loads the art.
        request.placeholder(R.drawable.ic_music).into(songHolder.album);
        // New listeners are made on each bind so that they carry the index of the row they are now
        // bound to.
        songHolder.itemView.setOnClickListener(new MusicSelectClickListener(this, position));
        songHolder.playButton.setOnClickListener(new MusicPlayClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.music_item_list, parent, false));
    }
}
