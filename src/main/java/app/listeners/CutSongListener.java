/*
 * Mobile Ads initialization callback bound to a CutSongActivity; the activity reference is stored,
 * but completing initialization changes nothing on the screen.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import photo.music.magical.video.maker.callerid.activity.CutSongActivity;

/**
 * Keeps the cut-song screen; the result passed to onInitializationComplete() is ignored.
 */
public class CutSongListener implements OnInitializationCompleteListener {
    public final CutSongActivity cutSongActivity;

    public CutSongListener(CutSongActivity cutSongActivity)
    {
        this.cutSongActivity = cutSongActivity;
    }
    /**
     * Runs when the Mobile Ads SDK finishes initializing; because the body is empty, no step of
     * the activity waits on or reacts to this event.
     */
    @Override
    public void onInitializationComplete(InitializationStatus result) {


    }
}
