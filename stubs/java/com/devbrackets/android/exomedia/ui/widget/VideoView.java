// Stand-in for ExoMedia's VideoView (com.devbrackets.android.exomedia): android.widget.VideoView plus the shortened members the app calls. Not the real library.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import d.e.a.a.k.b_2;
import d.e.a.a.k.d_2;

public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // isPlaying
    public boolean a() {
        return isPlaying();
    }

    // pause(transientFocusLoss)
    public void b(boolean transientFocusLoss) {
        pause();
    }

    // release: stops playback and frees the player; a later setVideoURI opens it again
    public void c() {
        stopPlayback();
    }

    // restart
    public void d() {
        seekTo(0);
        start();
    }

    // showControls: this stand-in has no controls overlay, so there is nothing to show
    public void e() {
    }

    // start
    public void f() {
        start();
    }

    public void setOnPreparedListener(d_2 listener) {
        super.setOnPreparedListener(mp -> listener.onPrepared());
    }

    public void setOnCompletionListener(b_2 listener) {
        super.setOnCompletionListener(mp -> listener.a());
    }
}
