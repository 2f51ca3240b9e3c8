/*
 * Opens ShareVideoActivity for the tapped video and may show an interstitial, adding a delay only
 * when a network is connected. Both paths pass the file path under the "videopath" extra and apply
 * the same even-position interstitial rule. The connectivity context, the overlay layout and the
 * interstitial are all read from static fields of MyCreationActivity, so that activity must have
 * set them before any tap.
 */
package app.video.share;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;

import photo.music.magical.video.maker.callerid.activity.MyCreationActivity;
import photo.music.magical.video.maker.callerid.activity.ShareVideoActivity;

public class ShareVideoClickListener implements View.OnClickListener {
    public final int position;
    public final VideoFileAdapter adapter;

    public ShareVideoClickListener(VideoFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyCreationActivity.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Connected here means an active network exists and reports connecting-or-connected,
        // available and connected all at once.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            isConnected = true;
        }
        if (isConnected) {
            // The overlay stays visible through the 1500 ms delay and is hidden after the activity
            // starts.
            MyCreationActivity.showingAdLayout.setVisibility(View.VISIBLE);
            // The Handler is tied to the looper of the thread that runs onClick, which is the main
            // thread for a view click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(adapter.context, ShareVideoActivity.class);
                    intent.putExtra("videopath", adapter.paths.get(position));
                    adapter.context.startActivity(intent);
                    // Only positions 0, 2, 4 and so on try the interstitial, and only when the
                    // check on interstitialAd passes.
                    if (position % 2 == 0 && MyCreationActivity.interstitialAd.isLoaded()) {
                        MyCreationActivity.interstitialAd.show();
                    }
                    MyCreationActivity.showingAdLayout.setVisibility(View.GONE);
                }
            }, 1500);
            return;
        }
        // Without a network, the activity starts at once and the overlay is never shown.
        Intent intent = new Intent(this.adapter.context, ShareVideoActivity.class);
        intent.putExtra("videopath", this.adapter.paths.get(this.position));
        this.adapter.context.startActivity(intent);
        if (this.position % 2 == 0 && MyCreationActivity.interstitialAd.isLoaded()) {
            MyCreationActivity.interstitialAd.show();
        }
    }
}
