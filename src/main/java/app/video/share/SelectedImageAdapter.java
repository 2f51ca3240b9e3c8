/*
 * Shows PhotoItem thumbnails, loading each item's path through Glide with a center crop and
 * attaching a ThumbnailClickListener that gets the adapter and the row index. items starts empty
 * and is filled or replaced from outside; a null list counts as zero rows.
 */
package app.video.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;

import photo.music.magical.video.maker.callerid.R;
import app.models.PhotoItem;

public class SelectedImageAdapter extends RecyclerView.Adapter {

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.selected_ImageView);
        }
    }

    public Context context;
    public ArrayList<PhotoItem> items = new ArrayList<>();

    public SelectedImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        ArrayList<PhotoItem> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        ImageHolder imageHolder = (ImageHolder) holder;
        RequestBuilder<Drawable> request = Glide.with(this.context).load(items.get(i).path);
        // Shared transform options are built once and cached in a static field
        RequestOptions options = RequestOptions.centerCropTransform();
        // The signature is the current time in milliseconds, so each bind uses a new cache key and
        // Glide loads the file again instead of reusing a cached image; a file edited in place at
        // the same path therefore shows its new content on the next bind.
        request.apply(options.signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))).into(imageHolder.image);
        imageHolder.image.setOnClickListener(new ThumbnailClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ImageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selectphoto_adapter, viewGroup, false));
    }

}
