// Stand-in for ExoMedia's OnCompletionListener (com.devbrackets.android.exomedia.listener). Not the real library.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
