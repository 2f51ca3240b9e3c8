/*
 * Deletes one video after a YES/NO confirmation and updates the VideoFileAdapter that created this
 * listener. The file path comes from the adapter's paths at the stored position. It is written
 * into the adapter's currentFile field and the file is removed from disk. The media store is then
 * told, and the list entry is removed so the rows can be rebound.
 */
package app.video.share;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
    public final int position;
    public final VideoFileAdapter adapter;

    public DeleteClickListener(VideoFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setMessage("Are You Sure To Delete This?");
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(adapter.paths.get(position));
                // currentFile is shared by all listeners of the adapter, so this overwrites
                // whatever the last share or bind put there.
                adapter.currentFile = file;
                adapter.currentFile.delete();
                // From API 19 on, only the deleted file is scanned. Older releases get a mount
                // broadcast for the whole external storage root, which asks the system to rescan
                // all of it.
                if (Build.VERSION.SDK_INT >= 19) {
                    Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    mediaScanIntent.setData(Uri.fromFile(adapter.currentFile));
                    adapter.context.sendBroadcast(mediaScanIntent);
                } else {
                    Context context = adapter.context;
                    StringBuilder sb = new StringBuilder();
                    sb.append("file://");
                    sb.append(Environment.getExternalStorageDirectory());
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse(sb.toString())));
                }
                // paths shrinks first, so the notify calls below get the removed index and the new
                // size.
                adapter.paths.remove(position);
                adapter.notifyItemRemoved(position);
                VideoFileAdapter videoFileAdapter = adapter;
                int i = position;
                // Rows from the removed index on are rebound, which gives their new listeners
                // shifted positions. Without this, a tap on a later row would still use its old
                // index, one past the right entry.
                videoFileAdapter.notifyItemRangeChanged(i, videoFileAdapter.paths.size());
                dialog.dismiss();
            }
        };
        builder.setPositiveButton("YES", yesListener);
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // NO only closes the dialog, and nothing is deleted.
                dialog.cancel();
            }
        };
        builder.setNegativeButton("NO", noListener);
        builder.create().show();
    }
}
