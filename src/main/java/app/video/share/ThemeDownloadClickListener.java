/*
 * Handles a tap on a theme thumbnail. It moves the highlight to this row and redraws the list,
 * then previews the theme. An offline theme goes to prepareThemeVideo. An online one is previewed
 * through setPreviewPaths only when its video is already saved in .tempvideo under fileName;
 * otherwise the tap only changes the highlight.
 */
package app.video.share;

import android.os.Environment;
import android.view.View;

import java.io.File;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.ThemeDownloadActivity;

public class ThemeDownloadClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final int p;
    public final String fileName;

    public ThemeDownloadClickListener(ThemeAdapter adapter, int position, String fileName) {
        this.adapter = adapter;
        this.p = position;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = p;
        adapter.notifyDataSetChanged();
        if (adapter.themes.get(p).isOnline) {
            String videoFilePath = String.valueOf(Environment.getExternalStorageDirectory())
                    + File.separator
                    + adapter.context.getResources().getString(R.string.app_name)
                    + "/.tempvideo/" + fileName;
            if (new File(videoFilePath).exists()) {
                ThemeDownloadActivity.selectedIndex = p;
                ((ThemeDownloadActivity) adapter.context).setPreviewPaths(
                        adapter.themes.get(p).path,
                        adapter.thumbs.get(p).path,
                        adapter.themes.get(p).isOnline);
            }
        } else {
            ((ThemeDownloadActivity) adapter.context).prepareThemeVideo(p,
                    adapter.themes.get(p).path,
                    adapter.thumbs.get(p).path,
                    adapter.themes.get(p).isOnline);
        }
    }
}
