package app.listeners;

import photo.music.magical.video.maker.callerid.activity.ParticlesCategoryActivity;

/**
 * Keeps the activity, but a(b_2) is empty, so the status is ignored.
 */
public class ParticlesCategoryListener implements d.g.b.b.a.z.c_2 {
    public final ParticlesCategoryActivity activity;

    public ParticlesCategoryListener(ParticlesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.g.b.b.a.z.b_2 status) {
    }
}
