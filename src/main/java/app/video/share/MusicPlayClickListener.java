/*
 * Handles a tap on a song's play icon: it marks that row as the playing one, tells the
 * SelectionListener with play set to true, logs the song path and redraws every row so the play
 * and pause icons move.
 */
package app.video.share;

import android.util.Log;
import android.view.View;

public class MusicPlayClickListener implements View.OnClickListener {
    public final MusicAdapter adapter;
    public final int p;

    public MusicPlayClickListener(MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.p = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = p;
        adapter.listener.onSelectionChanged(p, true);
        Log.d("Lyrical_Song Path", "onBindViewHolder: " + adapter.songs.get(p).path);
        adapter.notifyDataSetChanged();
    }
}
