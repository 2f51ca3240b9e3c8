/*
 * Rebuilds SelectSongActivity's song list after each edit of the search box. It clears
 * filteredSongs and collects every song whose lowercased title contains the lowercased text. It
 * then builds a new MusicAdapter over filteredSongs and installs it on songListView. The new
 * adapter's selection listener indexes filteredSongs and calls selectSong with true, unlike
 * SelectSongItemListener, which works on the full songs list.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.video.share.MusicAdapter;

import photo.music.magical.video.maker.callerid.activity.SelectSongActivity;

public class SongSearchTextWatcher implements TextWatcher {
    public final SelectSongActivity activity;

    public SongSearchTextWatcher(SelectSongActivity selectSongActivity) {
        activity=selectSongActivity;
    }
    @Override  // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override  // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override  // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        activity.filteredSongs.clear();
        if (activity.searchEditText != null || activity.searchEditText.getText().toString().length() > 0 || !activity.searchEditText.getText().toString().equals("")) {
            // For example, the query "Lo" matches the title "Hello", because "hello" contains
            // "lo".
            for (int i = 0; i < activity.songs.size(); i++) {
                // Substring match of the lowercased query against the lowercased title.
                if (activity.songs.get(i).title.toLowerCase().contains(editable.toString().toLowerCase())) {
                    activity.filteredSongs.add(activity.songs.get(i));
                }
            }
        } else {
            activity.filteredSongs = activity.songs;
        }
        activity.songListView.setHasFixedSize(true);
        // The 1 is LinearLayoutManager.VERTICAL, and false means the list is not reversed; the
        // divider below also uses 1 for vertical.
        activity.songListView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        // A fresh adapter is built on each edit, so nothing stored in the previous adapter
        // instance carries over.
        activity.songAdapter = new MusicAdapter(activity, activity.filteredSongs);
        activity.songListView.setAdapter(activity.songAdapter);
        activity.songListView.addItemDecoration(new DividerItemDecoration(activity, 1));
        activity.songAdapter.notifyDataSetChanged();
        // Here i indexes filteredSongs, so a position matches the rows this adapter shows.
        activity.songAdapter.listener = new MusicAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int i, boolean z) {
                if (!z) {
                    activity.selectSong(i, true);
                } else {
                    activity.playSong(activity.filteredSongs.get(i).path);
                }
            }
        };
    }
}
