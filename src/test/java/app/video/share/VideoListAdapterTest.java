/*
 * Checks how VideoListAdapter formats a video's view count by binding real rows under Robolectric.
 * withViews builds a minimal ModelVideoData, and viewsText creates a holder under a throwaway
 * FrameLayout parent, binds the given position and reads back its viewsText.
 */
package app.video.share;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photo.music.magical.video.maker.callerid.models.ModelVideoData;

@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterTest {

    static ModelVideoData withViews(int views) {
        ModelVideoData video = new ModelVideoData();
        video.setName("T");
        video.setViews(views);
        return video;
    }

    static String viewsText(VideoListAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(adapter.context), 0);
        adapter.onBindViewHolder(holder, position);
        return ((VideoListAdapter.VideoViewHolder) holder).viewsText.getText().toString();
    }

    @Test
    public void viewCountIsWholeBelowAThousandAndShortFromAThousandOn() {
        VideoListAdapter adapter = new VideoListAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(withViews(999), withViews(1000)));

        assertEquals("999", viewsText(adapter, 0));
        // The boundary pair: 999 stays whole, while 1000, the first value shown short, appears as
        // 1.0k.
        assertEquals("1.0k", viewsText(adapter, 1));
    }
}
