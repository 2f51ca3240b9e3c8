/*
 * Selection callback for the unfiltered song list in SelectSongActivity. A false flag calls
 * selectSong(i, false), and a true flag plays the path of songs.get(i), so i must index the full
 * songs list rather than filteredSongs.
 */
package app.listeners;

import app.video.share.MusicAdapter;

import photo.music.magical.video.maker.callerid.activity.SelectSongActivity;

public class SelectSongItemListener implements MusicAdapter.SelectionListener {
    public final SelectSongActivity activity;

    public SelectSongItemListener(SelectSongActivity selectSongActivity) {
        activity=selectSongActivity;
    }
    @Override
    public void onSelectionChanged(int i, boolean z) {
        if (!z) {
            activity.selectSong(i, false);
        } else {
            activity.playSong(activity.songs.get(i).path);
        }
    }
}
