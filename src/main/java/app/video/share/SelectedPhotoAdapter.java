/*
 * Shows the photos the user has picked, one file path per row, and keeps the files on disk in step
 * with drag reordering. The same adapter serves two screens: in SelectPhotoActivity only the
 * delete button shows, and elsewhere the select and edit buttons show. Each bind attaches the
 * per-row listeners defined alongside it. onItemMove, reached through PhotoSelectionCallback,
 * swaps the files so that list order and file names keep matching, while paths itself keeps its
 * order.
 */
package app.video.share;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.SelectPhotoActivity;
import app.video.common.DragListener;
import app.video.common.HighlightableHolder;
import app.video.common.PhotoSelectionCallback;

public class SelectedPhotoAdapter extends RecyclerView.Adapter implements PhotoSelectionCallback {

    /**
     * highlight and clearHighlight give drag feedback by tinting the row light grey and then back
     * to transparent.
     */
    public class PhotoHolder extends RecyclerView.ViewHolder implements HighlightableHolder {
        public FrameLayout editLayout;
        public ImageView image;
        public FrameLayout selectLayout;
        public FrameLayout deleteLayout;

        @Override
        public void clearHighlight() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        public PhotoHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.selected_ImageView);
            this.selectLayout = (FrameLayout) view.findViewById(R.id.selectImage_Layout);
            this.editLayout = (FrameLayout) view.findViewById(R.id.editImage_Layout);
            this.deleteLayout = (FrameLayout) view.findViewById(R.id.fl_imgdelete);
        }

        @Override
        public void highlight() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }
    }

    public Context context;
    public final DragListener listener;
    /**
     * After setPaths this is the caller's own list, because setPaths keeps the list it is given
     * rather than a copy.
     */
    public ArrayList<String> paths = new ArrayList<>();



    public SelectedPhotoAdapter(Context context2, DragListener dragListener) {
        this.context = context2;
        this.listener = dragListener;
    }

    @Override
    public int getItemCount() {
        ArrayList<String> arrayList = this.paths;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        PhotoHolder photoHolder = (PhotoHolder) holder;
        // The whole file is decoded on every bind; a path that cannot be decoded leaves the image
        // empty.
        photoHolder.image.setImageBitmap(BitmapFactory.decodeFile(this.paths.get(i)));
        String path = this.paths.get(i);

        // Buttons are only hidden here and never shown again, which stays consistent across
        // recycled holders because the context of one adapter does not change.
        if (this.context instanceof SelectPhotoActivity) {
            photoHolder.selectLayout.setVisibility(View.GONE);
            photoHolder.editLayout.setVisibility(View.GONE);
        } else {
            photoHolder.deleteLayout.setVisibility(View.GONE);
        }
        // Listeners are attached even to hidden buttons; the select listener gets the path, and
        // the delete listener gets the bound index.
        photoHolder.selectLayout.setOnClickListener(new SelectImageClickListener(this, path));
        photoHolder.editLayout.setOnClickListener(new NoOpClickListener(this));
        photoHolder.image.setOnLongClickListener(new ImageLongClickListener(this, photoHolder));
        photoHolder.deleteLayout.setOnClickListener(new DeleteImageClickListener(this, i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PhotoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selectedphoto_adapter, viewGroup, false));
    }

    public void setPaths(ArrayList<String> arrayList) {
        this.paths = arrayList;
        notifyDataSetChanged();
    }

    /**
     * A drag moves the photo, not its name: the files trade places step by step, so paths.get(i)
     * stays img_<i>.jpg, the name the template JSON and DeleteImageClickListener give the i-th photo.
     */
    @Override
    public void onItemMove(int from, int to) {
        // Example, moving from 0 to 2: step is 1, so the files at paths 0 and 1 swap, then 1 and
        // 2. The photo first stored under name 0 ends under name 2, and the other two shift down
        // by one.
        int step = from < to ? 1 : -1;
        for (int i = from; i != to; i += step) {
            File a = new File(this.paths.get(i));
            File b = new File(this.paths.get(i + step));
            // Swapping two names needs a third one: a goes to a.tmp, b takes a's name, then a.tmp
            // takes b's name.
            File temp = new File(a.getPath() + ".tmp");
            a.renameTo(temp);
            b.renameTo(a);
            temp.renameTo(b);
        }
        // Only the row animation moves; paths keeps its order because the file contents moved, not
        // the names.
        notifyItemMoved(from, to);
    }
}
