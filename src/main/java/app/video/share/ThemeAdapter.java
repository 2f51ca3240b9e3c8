/*
 * Shows theme thumbnails in a RecyclerView from three parallel lists indexed by position. themes
 * gives each video path and online flag, thumbs the thumbnail path handed to the activity, and
 * assets the image drawn in the row. A row shows a play button when its video is usable, meaning
 * an offline theme or an online one already saved in the .tempvideo folder, and shows a download
 * button otherwise. The three listener classes alongside read the same lists and selectedPosition
 * and redraw through notifyDataSetChanged.
 */
package app.video.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

import photo.music.magical.video.maker.callerid.R;
import app.video.common.ThemeItem;

public class ThemeAdapter extends RecyclerView.Adapter {

    public class ThemeHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public ImageView playView;
        public ImageView downloadView;
        public RelativeLayout container;

        public ThemeHolder(View view) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.rl_imagethumb1);
            this.thumb = (ImageView) view.findViewById(R.id.ivVideoThumb1);
            this.playView = (ImageView) view.findViewById(R.id.play_view1);
            this.downloadView = (ImageView) view.findViewById(R.id.dwIV);
        }
    }

    public Context context;
    public WindowManager windowManager;
    public Display display;
    public DisplayMetrics metrics;
    public int thumbWidth, thumbHeight;
    /**
     * The selected row gets a distinct background; the value starts at 0, so the first theme is
     * highlighted before any tap.
     */
    public int selectedPosition = 0;
    /**
     * Holds the row whose download was last started by ThemeActionClickListener.
     */
    public ThemeHolder listener;
    public ArrayList<ThemeItem> themes = new ArrayList<>();
    public ArrayList<ThemeItem> thumbs = new ArrayList<>();
    public ArrayList<ThemeItem> assets = new ArrayList<>();

    public ThemeAdapter(Context context2, ArrayList<ThemeItem> arrayList, ArrayList<ThemeItem> arrayList2, ArrayList<ThemeItem> arrayList3) {
        this.context = context2;
        this.themes = arrayList;
        this.thumbs = arrayList2;
        this.assets = arrayList3;
        windowManager = (WindowManager) context.getSystemService("window");
        display = windowManager.getDefaultDisplay();
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Row size is fixed once, from the screen: a 1080x1920 display gives 1080/3 - 30 = 330 by
        // 1920/3 = 640 pixels.
        thumbWidth = (metrics.widthPixels / 3) - 30;
        thumbHeight = metrics.heightPixels / 3;
    }

    @Override
    public int getItemCount() {
        // Only themes sets the row count, so thumbs and assets need at least as many entries.
        return this.themes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ThemeHolder themeHolder = (ThemeHolder) holder;
        RelativeLayout.LayoutParams layoutParams;
        // Any exception while binding, such as an index past the end of assets, ends the bind
        // silently and leaves the row partly set up.
        try {
            themeHolder.container.setLayoutParams(new RelativeLayout.LayoutParams(thumbWidth, thumbHeight));
            layoutParams = new RelativeLayout.LayoutParams(thumbWidth, thumbHeight);
            layoutParams.addRule(13);
            layoutParams.setMargins(3, 3, 3, 3);
            themeHolder.thumb.setLayoutParams(layoutParams);

            // The file name is the last segment of the theme's video path, the same name
            // ThemeActionClickListener saves the download under.
            String fileNameDownloadUrl = themes.get(position).path.split("/")[themes.get(position).path.split("/").length - 1];
            String thumbDownloadUrl = themes.get(position).path.split("/")[themes.get(position).path.split("/").length - 1];
            themes.get(position).path.toString();
            String assetUrl = assets.get(position).path.toString();

            if (themes.get(position).isOnline) {
                themeHolder.downloadView.setVisibility(View.VISIBLE);
                themeHolder.playView.setVisibility(View.GONE);
                String videoFilePath = String.valueOf(Environment.getExternalStorageDirectory())
                        + File.separator
                        + context.getResources().getString(R.string.app_name)
                        + "/.tempvideo/" + fileNameDownloadUrl;
                // An online theme whose video file is already saved shows play instead of
                // download.
                if (new File(videoFilePath).exists()) {
                    themeHolder.playView.setVisibility(View.VISIBLE);
                    themeHolder.downloadView.setVisibility(View.GONE);
                } else {
                    themeHolder.downloadView.setVisibility(View.VISIBLE);
                }

                Glide.with(context).load(assetUrl).into(themeHolder.thumb);
            } else {
                themeHolder.playView.setVisibility(View.VISIBLE);
                themeHolder.downloadView.setVisibility(View.GONE);
                RequestManager requestManager = Glide.with(context);
                Uri assetUri = Uri.parse("file:///android_asset/" + assetUrl);
                RequestBuilder<Drawable> request = requestManager.asDrawable().load(assetUri);
                request.into(themeHolder.thumb);
            }

            // The thumbnail and the play button both select and preview the theme, and the
            // download button starts the fetch.
            themeHolder.thumb.setOnClickListener(new ThemeDownloadClickListener(this, position, fileNameDownloadUrl));
            themeHolder.playView.setOnClickListener(new ThemeRetryClickListener(this, position, fileNameDownloadUrl));
            themeHolder.downloadView.setOnClickListener(new ThemeActionClickListener(this, position, themeHolder));

            if (selectedPosition == position) {
                themeHolder.container.setBackgroundResource(R.drawable.ic_theme_thumb_video);
            } else {
                themeHolder.container.setBackgroundResource(R.drawable.ic_theme_thumb_video_press);
            }
        } catch (Exception exception) {
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_theme, parent, false));
    }
}
