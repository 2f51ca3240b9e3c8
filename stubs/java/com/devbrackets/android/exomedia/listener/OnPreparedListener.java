// Stand-in for ExoMedia's OnPreparedListener (com.devbrackets.android.exomedia.listener). Not the real library.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
