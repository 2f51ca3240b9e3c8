/*
 * Shows a grid of app entries, each with a name and a logo loaded by Glide, and hands each row's
 * tap to PlayStoreClickListener along with that row's position. The caller fills the public apps
 * list, and the constructor takes the activity. The listener reads both back from this adapter to
 * build its dialog and store link, so the list must still hold the same entry at that position
 * when the tap happens.
 */
package app.video.share;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.video.model.AppItem;
import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.utils.VTextViewMedium;

public class AppGridAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Filled from outside; getItemCount treats a null list as empty.
     */
    public ArrayList<AppItem> apps = new ArrayList();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every row uses the same grid layout, and the view type argument is ignored.
        return new AppGridAdapter.AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_trading_grid, parent, false));
    }

    public AppGridAdapter(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AppViewHolder appHolder = (AppViewHolder) holder;

        // A failure while binding the text or the image is caught and dropped, so the background
        // reset and the click listener below are still applied.
        try {
            appHolder.titleText.setText("" + this.apps.get(position).name);
            // The selected state is what lets a TextView with marquee ellipsizing scroll its text.
            appHolder.titleText.setSelected(true);
            Activity host = this.activity;
            Glide.with(host).load(this.apps.get(position).logo).centerCrop().into(appHolder.logoImage);
        } catch (Exception e) {
            e.toString();
        }
        appHolder.mainLayout.setBackground(null);

        // The position is captured now, so the listener opens whichever entry sits at this index
        // when the row is tapped.
        appHolder.mainLayout.setOnClickListener(new PlayStoreClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        if (this.apps == null) {
            return 0;
        }
        return this.apps.size();
    }

    /**
     * This adapter uses only logoImage, titleText and mainLayout.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public TextView titleText, hintText;
        public RelativeLayout mainLayout;
        public LinearLayout rowLayout;
        public VTextViewMedium downloadButton;

        public AppViewHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.imgAppLogo);
            titleText = (TextView) itemView.findViewById(R.id.txtAppTitle);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.main);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.rowbg);
            hintText = (TextView) itemView.findViewById(R.id.txtadhint);
            downloadButton = (VTextViewMedium) itemView.findViewById(R.id.btnDownload);
        }
    }
}
