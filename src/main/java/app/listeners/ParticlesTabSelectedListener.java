package app.listeners;

import android.widget.TextView;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.ParticlesCategoryActivity;

/**
 * Recolours a tab's custom text. a() and b() apply colorPrimary and c() applies white; all three
 * set selected to true.
 */
public class ParticlesTabSelectedListener implements d.g.b.c.v.b_2.c_2 {
    public final ParticlesCategoryActivity activity;

    public ParticlesTabSelectedListener(ParticlesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.g.b.c.v.b_2.f_2 tab) {
        // Every tab's custom view must contain R.id.tabTextView, or the call below throws.
        TextView textView = (TextView) tab.e.findViewById(R.id.tabTextView);
        textView.setSelected(true);
        textView.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void b(d.g.b.c.v.b_2.f_2 tab) {
        TextView textView = (TextView) tab.e.findViewById(R.id.tabTextView);
        textView.setSelected(true);
        textView.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void c(d.g.b.c.v.b_2.f_2 tab) {
        TextView textView = (TextView) tab.e.findViewById(R.id.tabTextView);
        textView.setSelected(true);
        textView.setTextColor(this.activity.getResources().getColor(R.color.white));
    }
}
