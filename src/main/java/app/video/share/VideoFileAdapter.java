/*
 * Lists saved video files by path, showing a thumbnail for each and wiring six click listeners per
 * row: open, share, delete, and three direct app shares. Every listener gets this adapter and the
 * row position, and reads paths, context, currentFile and currentUri from it, so these public
 * fields are the state they all share. Positions are fixed at bind time. DeleteClickListener
 * removes the path from paths and notifies the adapter, so later rows are rebound with their new
 * indices.
 */
package app.video.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import photo.music.magical.video.maker.callerid.R;

public class VideoFileAdapter extends RecyclerView.Adapter {
    /**
     * Holds the last file touched by a bind or a listener; each of them overwrites it.
     */
    public File currentFile;
    public Context context;
    /**
     * The direct share listeners set this just before building their intent.
     */
    public Uri currentUri;
    public ArrayList<String> paths = new ArrayList();

    public VideoFileAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        // The caller's list is kept by reference, so removals by DeleteClickListener also change
        // the caller's list.
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FileViewHolder viewHolder = (FileViewHolder) holder;
        // Binding overwrites currentFile with the row being bound, so after a scroll it holds
        // whichever row was bound last.
        this.currentFile = new File(this.paths.get(position));
        // The path is turned into a file URI string for Glide to decode into the row's thumbnail
        // view.
        Uri uri = Uri.parse("file://" + this.paths.get(position).toString());
        Glide.with(this.context).load(uri.toString()).placeholder(-16776961).into(viewHolder.thumbImage);
        //ShareVideoClickListener
        viewHolder.itemView.setOnClickListener(new ShareVideoClickListener(this, position));
        //ShareClickListener
        viewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        viewHolder.whatsAppButton.setOnClickListener(new WhatsAppShareClickListener(this, position));
        viewHolder.facebookButton.setOnClickListener(new FacebookShareClickListener(this, position));
        viewHolder.instagramButton.setOnClickListener(new InstagramShareClickListener(this,position));
    }
    /**
     * Returns true when the PackageManager knows the package and false when getPackageInfo throws
     * NameNotFoundException. Flag 0 asks for no extra package details.
     */
    public static boolean isPackageInstalled(VideoFileAdapter videoFileAdapter, Context context, String packagename) {
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout thumbLayout;
        public ImageView thumbImage, shareButton, deleteButton, whatsAppButton, instagramButton, facebookButton;
        public ImageView playView;

        public FileViewHolder(View itemView) {
            super(itemView);
            this.thumbLayout = (RelativeLayout) itemView.findViewById(R.id.rl_imagethumb);
            this.thumbImage = (ImageView) itemView.findViewById(R.id.ivVideoThumb);
            this.shareButton = (ImageView) itemView.findViewById(R.id.imgShare);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.imgDelete);
            this.whatsAppButton = (ImageView) itemView.findViewById(R.id.imgWhats);
            this.instagramButton = (ImageView) itemView.findViewById(R.id.imgInsta);
            this.facebookButton = (ImageView) itemView.findViewById(R.id.imgFb);
            this.playView = (ImageView) itemView.findViewById(R.id.play_view);
        }
    }
}
