/*
 * Shares one saved video straight to a single target package, or shows a toast if that package is
 * not installed. It resolves the file at the stored position in the adapter's paths and stores the
 * file and its URI in the adapter's shared currentFile and currentUri fields. It then sends a
 * video/mp4 SEND intent with the video as a stream and a text line that names the app and gives a
 * store link.
 */
package app.video.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import photo.music.magical.video.maker.callerid.R;

public class InstagramShareClickListener implements View.OnClickListener {

    public final int position;
    public final VideoFileAdapter adapter;
    public InstagramShareClickListener(VideoFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.currentFile = new File(this.adapter.paths.get(this.position));
        // API 23 and later get a FileProvider content URI under the package name plus ".provider",
        // and older releases get a plain file URI.
        if (Build.VERSION.SDK_INT >= 23) {
            Context context = this.adapter.context;
            StringBuilder sb = new StringBuilder();
            sb.append(this.adapter.context.getPackageName());
            sb.append(".provider");
            this.adapter.currentUri = FileProvider.getUriForFile(context, sb.toString(), this.adapter.currentFile);
        } else {
            VideoFileAdapter target = this.adapter;
            target.currentUri = Uri.fromFile(target.currentFile);
        }
        VideoFileAdapter fileAdapter = this.adapter;
        if (VideoFileAdapter.isPackageInstalled(fileAdapter, fileAdapter.context, "com.instagram.android")) {
            Intent instagramIntent = new Intent("android.intent.action.SEND");
            instagramIntent.setType("video/mp4");
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.adapter.context.getString(R.string.app_name));
            sb2.append(" Create By Photo, Music & Video Caller ID :  https://play.google.com/store/apps/details?id=");
            sb2.append(this.adapter.context.getPackageName());
            instagramIntent.putExtra("android.intent.extra.TEXT", sb2.toString());
            instagramIntent.putExtra("android.intent.extra.STREAM", this.adapter.currentUri);
            // setPackage limits the intent to that one app, so no chooser is shown.
            instagramIntent.setPackage("com.instagram.android");
            this.adapter.context.startActivity(instagramIntent);
            // Returning skips the not-installed toast.
            return;
        }
        Toast.makeText(this.adapter.context, "Instagram app is not installed", Toast.LENGTH_SHORT).show();
    }

}
