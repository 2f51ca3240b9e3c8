/*
 * Reports a tap on a song row to the SelectionListener with play set to false, leaving the
 * adapter's playing row and its icons unchanged.
 */
package app.video.share;

import android.view.View;

public class MusicSelectClickListener implements View.OnClickListener {
    public final MusicAdapter adapter;
    public final int p;

    public MusicSelectClickListener(MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.p = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onSelectionChanged(p, false);
    }
}
