// Stand-in for ExoMedia's VideoView (com.devbrackets.android.exomedia): android.widget.VideoView plus the members the app calls. Not the real library.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pause(boolean transientFocusLoss) {
        pause();
    }

    // Stops playback and frees the player; a later setVideoURI opens it again.
    public void release() {
        stopPlayback();
    }

    public void restart() {
        seekTo(0);
        start();
    }

    // This stand-in has no controls overlay, so there is nothing to show.
    public void showControls() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> listener.onPrepared());
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        super.setOnCompletionListener(mp -> listener.onCompletion());
    }
}
