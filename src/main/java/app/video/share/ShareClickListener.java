/*
 * Opens the system chooser to share one saved video, or shows a toast if the file no longer
 * exists. The path comes from the adapter's paths at the stored position and is kept in the
 * adapter's shared currentFile field. The share intent carries the video URI as a stream and a
 * text line with the app name and a store link.
 */
package app.video.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import photo.music.magical.video.maker.callerid.R;

public class ShareClickListener implements View.OnClickListener {
    public final int position;
    public final VideoFileAdapter adapter;

    public ShareClickListener(VideoFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent("android.intent.action.SEND");
        File file = new File(this.adapter.paths.get(this.position));
        this.adapter.currentFile = file;
        // Checking that the file exists first keeps a deleted or moved file from being offered to
        // other apps.
        if (this.adapter.currentFile.exists()) {
            Log.e("Share Video File", "Exists");
            Uri uris;
            if (Build.VERSION.SDK_INT >= 23) {
                // Unlike the direct share listeners, this one keeps the URI local and leaves the
                // adapter's currentUri as it was.
                uris = FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getPackageName() + ".provider", this.adapter.currentFile);
            } else {
                    uris = Uri.fromFile(this.adapter.currentFile);

            }
            share.setType("video/mp4");
            StringBuilder sb = new StringBuilder();
            sb.append(this.adapter.context.getString(R.string.app_name));
            sb.append(" Create By Photo, Music & Video Caller ID :  https://play.google.com/store/apps/details?id=");
            sb.append(this.adapter.context.getPackageName());
            share.putExtra("android.intent.extra.TEXT", sb.toString());
            share.putExtra("android.intent.extra.STREAM", uris);
            // createChooser lets the user pick any app that accepts video/mp4, under the given
            // title.
            this.adapter.context.startActivity(Intent.createChooser(share, "Share Video Using"));
            return;
        }
        Toast.makeText(this.adapter.context, "File Does Not Exist!!", Toast.LENGTH_SHORT).show();
    }

}
