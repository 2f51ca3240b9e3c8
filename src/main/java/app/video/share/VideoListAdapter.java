/*
 * Binds ModelVideoData entries into rows, and on tap stores the chosen entry in the static
 * App.selectedVideo for the next screen to read. The tap handler opens the next activity only when
 * a network is connected and the entry has a video URL; otherwise it shows a toast. The view count
 * goes through convertView, which shortens large numbers with a suffix letter. Exceptions in the
 * tap handler are caught and dropped, so a failure leaves the user on this screen with no message.
 */
package app.video.share;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.VideoCreationActivity;
import photo.music.magical.video.maker.callerid.models.ModelVideoData;
import photo.music.magical.video.maker.callerid.utils.App;

/**
 * Row list of remote videos. Each row shows the name, the thumbnail and a short view count, and a
 * tap opens VideoCreationActivity, which opens VideoCreateActivity for that entry.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<ModelVideoData> videos = new ArrayList<>();

    public VideoListAdapter(Context context, List<ModelVideoData> videos) {
        this.context = context;
        // The given list is kept by reference, so later changes to it show up after a notify call.
        this.videos = videos;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.showvideo_thumbnail, parent, false);
        VideoViewHolder viewHolder = new VideoViewHolder(view);

        return viewHolder;
    }


    /**
     * Empty override, so attaching to a RecyclerView does no setup here.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;

        holder.nameText.setText(videos.get(position).getName());

        // Glide loads the entry's thumbnail reference into the row's image view.
        Glide.with(context).load(videos.get(position).getThumbnail())

                .into(holder.thumbnail);

        holder.viewsText.setText(String.valueOf(convertView(videos.get(position).getViews())));
        // The lambda captures the bind-time position and uses it against videos when the row is
        // tapped.
        holder.layout.setOnClickListener(v -> {
            // This is set before the network check, so the entry stays selected even when the tap
            // is refused.
            App.selectedVideo = videos.get(position);
            try {
                ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
                // Only an active network reporting isConnected counts here, so a network that is
                // still connecting counts as not connected.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

                if (isConnected) {
                    // A missing video URL is reported as a slow network, and nothing is opened.
                    if (App.selectedVideo == null || App.selectedVideo.getVideo_url() == null) {
                        Toast.makeText(context, "Slow Network Connection. Try Again.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        Intent intent = new Intent(context, VideoCreationActivity.class);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.toString();
                    }

                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.toString();
            }
        });

    }


    // Formats a view count with a k/M/B/T/P/E suffix once it reaches a thousand
    private String convertView(Number count) {
        // Worked example: 1530 gives e = 3 and i = 1, so d = 1.53 and the result is "1.5k".
        // 2,500,000 gives e = 6, i = 2 and "2.5M". 999 gives e = 2 and falls through to the plain
        // "999".
        String string = null;
        char[] c = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long n = count.longValue();
        double value = (double) n;
        // e is the number of digits minus one. For zero, log10 is negative infinity and the cast
        // gives the lowest int, so zero takes the plain branch and prints "0". Negative counts
        // give NaN, which casts to 0, so they also print plainly.
        int e = (int) Math.floor(Math.log10(value));
        // Each step of three in e moves one place along c, so i picks both the suffix and the
        // divisor 10^(3i).
        int i = e / 3;
        // c has seven slots, so i can reach 6 ('E'). The largest long has e = 18 and i = 6, so
        // every long of a thousand or more gets a suffix.
        if (e >= 3 && i < c.length) {
            // "#0.0" keeps one decimal, so 12,345 shows as "12.3k".
            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            double d = value / Math.pow(10.0d, (double) (i * 3));
            string = decimalFormat.format(d) + c[i];
        } else {
            // Below a thousand, the grouping pattern prints the number as is, for example "999".
            string = new DecimalFormat("#,##0").format(n);
        }

        return String.valueOf(string);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText, viewsText;
        public RelativeLayout layout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView)itemView.findViewById(R.id.video_thumb);
            nameText = (TextView)itemView.findViewById(R.id.video_name);
            layout = (RelativeLayout)itemView.findViewById(R.id.video_layout);
            viewsText = (TextView) itemView.findViewById(R.id.viewtext);
            // The selected state lets a name with marquee ellipsizing scroll.
            nameText.setSelected(true) ;

        }

    }
}
