/*
 * Marks the active tab of ParticlesCategoryActivity's TabLayout through the TextView with id
 * tabTextView inside each tab's custom view.
 */
package app.listeners;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.ParticlesCategoryActivity;

/**
 * Recolours a tab's custom text. onTabReselected() and onTabSelected() apply yellow and
 * onTabUnselected() applies white; all three set selected to true.
 */
public class ParticlesTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ParticlesCategoryActivity activity;

    public ParticlesTabSelectedListener(ParticlesCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Each tab reaching this listener needs a custom view holding tabTextView; without one
        // getCustomView() returns null and the lookup throws.
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tabTextView);
        textView.setSelected(true);
        // Resources.getColor(int) resolves the colour without a theme.
        textView.setTextColor(this.activity.getResources().getColor(R.color.yellow));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tabTextView);
        textView.setSelected(true);
        textView.setTextColor(this.activity.getResources().getColor(R.color.yellow));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tabTextView);
        // Because unselect also passes true, the TextView's selected state never changes, so only
        // its colour tells the active tab from the rest.
        textView.setSelected(true);
        textView.setTextColor(this.activity.getResources().getColor(R.color.white));
    }
}
