package app.video.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import photo.music.magical.video.maker.callerid.R;
import app.video.model.PhotoItem;

/**
 * Adapter that shows PhotoItem images in a RecyclerView; each row binds its image and a click
 * listener that carries the row position.
 */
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
        // A null items list counts as zero rows rather than throwing.
        ArrayList<PhotoItem> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        ImageHolder imageHolder = (ImageHolder) holder;
        d.b.a.i_2<Drawable> request = d.b.a.b_2.e(this.context).m(items.get(i).imagePath);
        // Shared transform options are built once and cached in a static field
        if (d.b.a.r.e_2.B == null) {
            d.b.a.r.e_2 options = new d.b.a.r.e_2().q(d.b.a.n.p.c.l.c, new d.b.a.n.p.c.i_2());
            options.b();
            d.b.a.r.e_2.B = options;
        }
        // A string of the current time in milliseconds is passed on every bind, so it differs from
        // one bind to the next.
        request.a(d.b.a.r.e_2.B.n(new d.b.a.s.d_2(String.valueOf(System.currentTimeMillis())))).w(imageHolder.image);
        // The listener keeps the bind-time position i and only sees a new position when the row is
        // bound again.
        imageHolder.image.setOnClickListener(new ThumbnailClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ImageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.selectphoto_adapter, viewGroup, false));
    }

}
