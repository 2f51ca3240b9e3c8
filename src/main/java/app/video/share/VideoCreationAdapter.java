/*
 * Shows each saved video path as a thumbnail cell, with Glide drawing it from the local file, and
 * hands each cell's tap to ShareClickListener2 along with this adapter and the cell's position.
 * The adapter keeps the list it was given and reads it on every bind, so a change to that list
 * shows only after a notify call. selectedVideoPath is not assigned anywhere in this class.
 */
package app.video.share;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import photo.music.magical.video.maker.callerid.R;

/**
 * VideoCreationActivity's grid of saved videos (the activity once named it VideoShareAdapter). A
 * tap opens the video on the share screen through ShareClickListener2.
 */
public class VideoCreationAdapter extends RecyclerView.Adapter<VideoCreationAdapter.VideoHolder> {
    public Context context;
    public List<String> videoList;
    public String selectedVideoPath;

    public VideoCreationAdapter(Context context, List<String> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videocreation_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        // The path is wrapped in a file Uri so Glide reads the local video and draws one of its
        // frames as the thumbnail.
        Glide.with(context).load(Uri.fromFile(new File(videoList.get(position)))).into(holder.thumbImage);
        // A new listener is made on every bind, so a recycled cell always carries the position it
        // now shows rather than the one it held before.
        holder.itemView.setOnClickListener(new ShareClickListener2(this, position));
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;

        public VideoHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.videoThumb_ImageView);
        }
    }
}
