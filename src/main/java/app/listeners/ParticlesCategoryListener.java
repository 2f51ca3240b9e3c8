/*
 * Implements the ads SDK's initialization-complete callback for ParticlesCategoryActivity.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import photo.music.magical.video.maker.callerid.activity.ParticlesCategoryActivity;

/**
 * Keeps the activity, but onInitializationComplete is empty, so the status is ignored.
 */
public class ParticlesCategoryListener implements OnInitializationCompleteListener {
    public final ParticlesCategoryActivity activity;

    /**
     * The activity is stored in a final field, so each listener stays tied to the one activity it
     * was created with.
     */
    public ParticlesCategoryListener(ParticlesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
