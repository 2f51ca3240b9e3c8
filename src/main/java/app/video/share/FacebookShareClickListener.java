/*
 * Shares one saved video to a social app. The full package is tried first, then its lite package,
 * and a toast appears when neither is installed. The file at the stored position in the adapter's
 * paths becomes a content URI through FileProvider on API 23 and later, or a file URI before that.
 * Both the file and the URI go into the adapter's currentFile and currentUri, which the other
 * share listeners also write. The send intent carries the video as a stream plus a text line built
 * from the app name and a store link to this package.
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

public class FacebookShareClickListener implements View.OnClickListener {
    public final int position;
    public final VideoFileAdapter adapter;

    public FacebookShareClickListener(VideoFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        this.adapter.currentFile = new File(this.adapter.paths.get(this.position));
        if (Build.VERSION.SDK_INT >= 23) {
            Context context = this.adapter.context;
            StringBuilder sb = new StringBuilder();
            sb.append(this.adapter.context.getPackageName());
            sb.append(".provider");
            // The authority is the package name plus ".provider". It must match a FileProvider the
            // app declares, and the file must lie in a path that provider exposes.
            this.adapter.currentUri = FileProvider.getUriForFile(context, sb.toString(), this.adapter.currentFile);
        } else {
            VideoFileAdapter target = this.adapter;
            target.currentUri = Uri.fromFile(target.currentFile);
        }
        boolean out = false;
        VideoFileAdapter fileAdapter = this.adapter;
        // isPackageInstalled asks the PackageManager, so this is true only when that exact package
        // is present.
        if (VideoFileAdapter.isPackageInstalled(fileAdapter, fileAdapter.context, "com.facebook.katana")) {
            Intent share = new Intent("android.intent.action.SEND");
            // NEW_TASK lets startActivity run from a context that is not an activity.
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setType("video/mp4");
            share.setPackage("com.facebook.katana");
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.adapter.context.getString(R.string.app_name));
            sb2.append(" Create By Photo, Music & Video Caller ID :  https://play.google.com/store/apps/details?id=" );
            sb2.append(this.adapter.context.getPackageName());
            share.putExtra("android.intent.extra.TEXT", sb2.toString());
            share.putExtra("android.intent.extra.STREAM", this.adapter.currentUri);
            this.adapter.context.startActivity(share);
            // Returning here keeps the lite check and the toast from running after a successful
            // hand-off.
            return;
        } else
       out =VideoFileAdapter.isPackageInstalled(this.adapter, this.adapter.context, "com.facebook.lite");
        if (out){
            Intent shareLite = new Intent("android.intent.action.SEND");
            shareLite.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareLite.setType("video/mp4");
            shareLite.setPackage("com.facebook.lite");
            StringBuilder sb3;

            sb3 = new StringBuilder();
            sb3.append(this.adapter.context.getString(R.string.app_name));
            sb3.append(" Create By Photo, Music & Video Caller ID :  https://play.google.com/store/apps/details?id=");
            sb3.append(this.adapter.context.getPackageName());
            shareLite.putExtra("android.intent.extra.TEXT", sb3.toString());
            shareLite.putExtra("android.intent.extra.STREAM", this.adapter.currentUri);
            this.adapter.context.startActivity(shareLite);
        } else
            Toast.makeText(this.adapter.context, "Facebook app is not installed", Toast.LENGTH_SHORT).show();
        }

    }
