/*
 * Turns a click on whatever view it is set on into the activity's onBackPressed(), so that view
 * acts like the system Back key.
 */
package app.listeners;

import android.view.View;

import photo.music.magical.video.maker.callerid.activity.ParticlesCategoryActivity;

public class ParticlesBackClickListener implements View.OnClickListener {
    public final ParticlesCategoryActivity activity;

    public ParticlesBackClickListener(ParticlesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
