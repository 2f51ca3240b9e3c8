/*
 * Fills the external-storage folder named after the app and checks that MyCreationActivity lists
 * only the working videos at its top level, opens ShareVideoActivity with the chosen path, and
 * deletes a file once the dialog is confirmed. The list and adapter are read through static fields
 * of MyCreationActivity. The RecyclerView is measured and laid out by hand so its first row has a
 * view holder to click.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import photo.music.magical.video.maker.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    @Test
    public void listsTheMadeVideosOpensAndDeletesOne() throws Exception {
        File appDir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        File made = MusicMedia.video(new File(appDir, "Video_3.mp4"), 3);
        // The test relies on the real video being larger than 11 KB, while the broken one written
        // next is 5 KB.
        assertTrue(made.length() > 11 * 1024);
        Files.write(new File(appDir, "Video_4.mp4").toPath(), new byte[5 * 1024]); // a broken, too small one
        // A 20 KB file that is not a video; it must not be listed.
        Files.write(new File(appDir, "notes.txt").toPath(), new byte[20 * 1024]);
        // A real video, but in a subfolder; only top-level files are expected in the list.
        MusicMedia.video(new File(appDir, "tempvideo/Video_5.mp4"), 3); // a working file, not a creation

        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCreationActivity.class)).setup().get();
        // The list is filled asynchronously, so the test waits until the static RecyclerView has
        // an adapter.
        MusicMedia.await(() -> MyCreationActivity.recyclerView.getAdapter() != null);
        // Only the made video is listed: the small file, the text file and the subfolder video are
        // all left out.
        assertEquals(Collections.singletonList(made.getPath()), MyCreationActivity.adapter.paths);

        RecyclerView list = MyCreationActivity.recyclerView;
        // Without this 480×800 measure and layout pass no view holders exist, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        card.performClick();
        // The open does not happen at once, so the queue is only peeked until an intent shows up,
        // and then taken.
        MusicMedia.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(made.getPath(), open.getStringExtra("videopath"));

        // Delete first asks for confirmation; the positive button confirms it.
        card.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion's posted work run before the file and the item count are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(made.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
