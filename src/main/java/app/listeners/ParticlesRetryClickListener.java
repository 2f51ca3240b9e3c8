/*
 * Retries the particles screen: with a network it reloads tab data and shows mainLayout in place
 * of the offline image and retry button; without one it only shows a short toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import photo.music.magical.video.maker.callerid.activity.ParticlesCategoryActivity;

public class ParticlesRetryClickListener implements View.OnClickListener {
    public final ParticlesCategoryActivity activity;

    public ParticlesRetryClickListener(ParticlesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.isNetworkAvailable()) {
            this.activity.loadTabData();
            this.activity.mainLayout.setVisibility(0);
            // INVISIBLE (4) hides these views but keeps their layout space.
            this.activity.noInternetImage.setVisibility(4);
            this.activity.retryButton.setVisibility(4);
            return;
        }
        Toast.makeText(this.activity, "No Internet Connection!", 0).show();
    }
}
