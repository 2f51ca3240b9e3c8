/*
 * Drives the photo picker under Robolectric with native graphics. Each test writes solid-colour
 * PNGs into a MediaStore provider registered in setUp, opens the picker and taps grid cells. It
 * then runs the real UCrop screen on the intent the picker starts and checks each crop by size and
 * centre colour. setUp lays out the unzipped hearts template and the statics the picker reads, so
 * every test crops into the same folder. Helpers act, then idle the main looper, because loading,
 * cropping and list layout all finish through queued messages.
 */
package photo.music.magical.video.maker.callerid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.yalantis.ucrop.UCropActivity;

import app.models.PhotoItem;
import app.util.FileHelper;
import app.video.share.SelectImageClickListener;
import app.video.share.SelectedImageAdapter;
import app.video.share.SelectedPhotoAdapter;
import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.utils.App;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectPhotoActivityTest {
    /**
     * The Robolectric application, used for storage paths and the content resolver in every
     * helper.
     */
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Folder the crops land in, ending in a separator so names can be appended directly, e.g.
     * template + "img_0.jpg".
     */
    String template;

    @Before
    public void setUp() throws Exception {
        // Registers the test MediaStore provider for the authority, so the inserts in photo() and
        // the picker's queries reach the same store.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // the template folder as VideoDownloadListener leaves it: unzipped under FileHelper.getTemplatesPath, then current
        FileHelper.unzip(new File("stubs/server/data/templates/1/hearts.zip"), new File(FileHelper.getTemplatesPath(ctx)));
        // The picker reads the template name and folder from these statics rather than from its
        // intent, so they are set before any activity is built.
        FileHelper.templateName = "hearts";
        VideoCreateActivity.sharedVideoPath = FileHelper.getTemplatesPath(ctx) + "hearts";
        template = FileHelper.getTemplatesPath(ctx) + "hearts" + File.separator;
        // Each test starts with the flag off; the single-image test checks the picker leaves it
        // off.
        App.isAdReady = false;
    }

    /**
     * Polls up to 400 times, 50 ms of real time apart (about 20 s), idling the main looper each
     * round so results posted from background threads get delivered; the final assert turns a
     * timeout into a failure instead of a hang.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void settle() {
        // Advances the paused main looper by one second of virtual time, running delayed posts
        // such as list layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A 160x120 photo of one colour, written to external storage and inserted into MediaStore. */
    String photo(String album, String name, int color, long date) throws Exception {
        // The file sits under the app's external files directory and MediaStore gets only its
        // path, so the picker decodes real bytes.
        File file = new File(ctx.getExternalFilesDir(null), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // DATE_ADDED orders the grid: a larger value comes first, as the album test shows with
        // dates 3, 2, 1.
        values.put(MediaStore.Images.Media.DATE_ADDED, date);
        values.put(MediaStore.Images.Media.SIZE, file.length());
        ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    /** The intent VideoCreateActivity.openImagePicker builds after the template is unzipped. */
    SelectPhotoActivity startPicker() throws Exception {
        Intent intent = new Intent(ctx, SelectPhotoActivity.class);
        // false asks for the multi-select mode.
        intent.putExtra("SelectingOneImage", false);
        SelectPhotoActivity activity = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup().get();
        // The counter reading 0 of 3 signals that the album query has finished and the grid is
        // filled; 3 is the image limit these tests expect for the hearts template.
        waitFor(() -> "Selected images : (0/3)".equals(activity.imageCountText.getText().toString()));
        return activity;
    }

    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Without layout first, the holder for the position can be null.
        settle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the photo at a grid position; returns the photo's path. */
    static String tap(SelectPhotoActivity activity, int position) {
        ((SelectedImageAdapter.ImageHolder) holder(activity.imageListView, position)).image.performClick();
        // Read after the click from the list the grid currently shows, so it follows the selected
        // album.
        return activity.albumImages.get(position).path;
    }

    /** Runs the crop the activity asked for and hands its result back. */
    static void crop(Activity activity) {
        // Takes the crop request the tap queued; request code 69 confirms it is the crop launch.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(69, request.requestCode);
        // Only create() runs, which is enough for the crop screen to set its result; the picker
        // then receives exactly that code and intent.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request.intent).create().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** A cropped file: 9:16, in the colour of its photo. */
    static void assertCrop(int color, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Crops are 9:16 at full height: from a 160x120 photo, 120 * 9 / 16 = 67.5, which gives 68
        // wide. The centre pixel (34, 60) is compared per channel within 8, allowing for JPEG
        // loss.
        assertEquals(68, bitmap.getWidth());
        assertEquals(120, bitmap.getHeight());
        int pixel = bitmap.getPixel(34, 60);
        assertTrue(path, Math.abs(Color.red(pixel) - Color.red(color)) < 8 && Math.abs(Color.green(pixel) - Color.green(color)) < 8
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 8);
    }

    static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Events go straight to the list view, not through the window.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // frames between events
    }

    @Test
    public void albumsListEveryAlbumWithAllAlbumsFirst() throws Exception {
        String a = photo("Camera", "a", Color.RED, 1);
        String b = photo("Camera", "b", Color.GREEN, 3);
        String c = photo("Screenshots", "c", Color.BLUE, 2);
        SelectPhotoActivity activity = startPicker();

        Spinner spinner = activity.albumSpinner;
        assertEquals(3, spinner.getCount());
        assertEquals("All Albums", spinner.getItemAtPosition(0));
        assertEquals(new HashSet<>(Arrays.asList("Camera", "Screenshots")),
                new HashSet<>(Arrays.asList(spinner.getItemAtPosition(1), spinner.getItemAtPosition(2))));
        assertEquals(Arrays.asList(b, c, a), paths(activity.imageAdapter.items)); // newest first

        // Screenshots is looked up by name because the albums after the first have no fixed order.
        int screenshots = spinner.getItemAtPosition(1).equals("Screenshots") ? 1 : 2;
        spinner.setSelection(screenshots);
        settle();
        assertEquals(Arrays.asList(c), paths(activity.imageAdapter.items));
        // Tapping position 0 of the filtered grid must hit c, so taps map through the filtered
        // list.
        assertEquals(c, tap(activity, 0));
    }

    @Test
    public void photoWithoutAlbumIsOnlyUnderAllAlbums() throws Exception {
        // A photo with no bucket name adds no album entry, so the spinner holds only All Albums
        // and Camera, yet that photo, being newest, still leads All Albums.
        String loose = photo(null, "loose", Color.RED, 2);
        String kept = photo("Camera", "kept", Color.GREEN, 1);
        SelectPhotoActivity activity = startPicker();

        assertEquals(2, activity.albumSpinner.getCount());
        assertEquals(Arrays.asList(loose, kept), paths(activity.albumImages));
        activity.albumSpinner.setSelection(1);
        settle();
        assertEquals("Camera", activity.albumSpinner.getSelectedItem());
        assertEquals(Arrays.asList(kept), paths(activity.albumImages));
    }

    @Test
    public void tappingPhotosCropsThemIntoTheTemplateUpToItsLimit() throws Exception {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < colors.length; i++) {
            // Dates 10, 9, 8, 7 put the photos in colour order in the grid, so position i holds
            // colors[i].
            photo("Camera", "p" + i, colors[i], 10 - i);
        }
        SelectPhotoActivity activity = startPicker();

        // Each tap-and-crop must raise the counter by one and write the crop as img_i.jpg,
        // numbered by selection order.
        for (int i = 0; i < 3; i++) {
            tap(activity, i);
            crop(activity);
            assertEquals("Selected images : (" + (i + 1) + "/3)", activity.imageCountText.getText().toString());
            assertCrop(colors[i], template + "img_" + i + ".jpg");
        }
        assertEquals(3, activity.selectedAdapter.getItemCount());

        // A fourth tap at the limit starts no crop, adds no path and writes no img_3.jpg.
        tap(activity, 3);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(3, activity.selectedPaths.size());
        assertFalse(new File(template + "img_3.jpg").exists());
    }

    @Test
    public void cancelledOrFailedCropLetsTheNextTapCrop() throws Exception {
        photo("Camera", "p", Color.RED, 1);
        SelectPhotoActivity activity = startPicker();

        tap(activity, 0);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled crop returns no data, and the picker must not count it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);

        // the cropped file is gone before it can be moved into the template
        tap(activity, 0);
        request = shadowOf(activity).getNextStartedActivityForResult();
        // Builds the crop screen so it sets its result, then deletes the output file that result
        // names before delivering it, so the picker has nothing to move and shows the failure
        // toast.
        UCropActivity failed = Robolectric.buildActivity(UCropActivity.class, request.intent).create().get();
        Intent result = shadowOf(failed).getResultIntent();
        assertTrue(new File(((Uri) result.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath()).delete());
        shadowOf(activity).receiveResult(request.intent, shadowOf(failed).getResultCode(), result);
        assertEquals("Failed to Crop File.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.selectedPaths.isEmpty());

        // After both the cancel and the failure the picker still accepts a tap, and the first good
        // crop takes slot img_0.
        tap(activity, 0);
        crop(activity);
        assertEquals(Arrays.asList(template + "img_0.jpg"), activity.selectedPaths);
    }

    @Test
    public void removingAndDraggingChangeTheOrderDoneHandsOn() throws Exception {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < colors.length; i++) {
            photo("Camera", "p" + i, colors[i], 10 - i);
        }
        SelectPhotoActivity activity = startPicker();
        for (int i = 0; i < 3; i++) {
            tap(activity, i);
            crop(activity);
        }
        RecyclerView strip = activity.selectionListView;

        // remove the red one, then add the yellow one: green, blue, yellow
        ((SelectedPhotoAdapter.PhotoHolder) holder(strip, 0)).deleteLayout.performClick();
        // Deleting the first strip item frees a slot, so yellow can be added as the third.
        assertEquals("Selected images : (2/3)", activity.imageCountText.getText().toString());
        tap(activity, 3);
        crop(activity);

        // long-press green and drag it past the last photo: blue, yellow, green
        SelectedPhotoAdapter.PhotoHolder green = (SelectedPhotoAdapter.PhotoHolder) holder(strip, 0);
        float x = green.itemView.getLeft() + 10;
        float y = green.itemView.getTop() + 10;
        // The drop point is the touch point shifted by the gap between green's right edge and the
        // third item's right edge, plus 10 px, just past the last item.
        float past = x + holder(strip, 2).itemView.getRight() - green.itemView.getRight() + 10;
        touch(strip, MotionEvent.ACTION_DOWN, x, y);
        // The down event before the long press gives the drag its start point.
        green.image.performLongClick();
        touch(strip, MotionEvent.ACTION_MOVE, past, y);
        touch(strip, MotionEvent.ACTION_MOVE, past, y);
        touch(strip, MotionEvent.ACTION_UP, past, y);
        settle();
        // The same holder now sits at the last position.
        assertEquals(2, green.getAdapterPosition());

        // Done hands VideoMakingActivity img_0 to img_2 in order; their colours show the files
        // were rewritten to follow the strip order blue, yellow, green.
        activity.findViewById(R.id.img_done).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoMakingActivity.class.getName(), next.getComponent().getClassName());
        List<String> images = Parcels.unwrap(next.getParcelableExtra("imageArray"));
        assertEquals(Arrays.asList(template + "img_0.jpg", template + "img_1.jpg", template + "img_2.jpg"), images);
        assertCrop(Color.BLUE, images.get(0));
        assertCrop(Color.YELLOW, images.get(1));
        assertCrop(Color.GREEN, images.get(2));
    }

    @Test
    public void singleImageModeReturnsTheCropWrittenOverTheReplacedPhoto() throws Exception {
        photo("Camera", "new", Color.RED, 1);
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            images.add(template + "img_" + i + ".jpg");
            // Three small JPEGs fill the template slots so a replacement has a file to overwrite.
            Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(images.get(i)));
        }
        // VideoMakingActivity's strip: its "replace" button on the second photo
        VideoMakingActivity making = Robolectric.buildActivity(VideoMakingActivity.class).get();
        making.selectedImages = images;
        SelectedPhotoAdapter strip = new SelectedPhotoAdapter(making, null);
        strip.setPaths(images);
        // Starts the picker in single-image mode for the second path with request code 21; the
        // picker below is built from that very intent.
        new SelectImageClickListener(strip, images.get(1)).onClick(null);
        ShadowActivity.IntentForResult request = shadowOf(making).getNextStartedActivityForResult();
        assertEquals(21, request.requestCode);

        SelectPhotoActivity activity = Robolectric.buildActivity(SelectPhotoActivity.class, request.intent).setup().get();
        tap(activity, 0);
        crop(activity);

        // In this mode one crop finishes the picker with RESULT_OK and the replaced path in
        // selected_image, and the crop overwrites that file in place.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(images.get(1), shadowOf(activity).getResultIntent().getStringExtra("selected_image"));
        assertCrop(Color.RED, images.get(1));
        assertFalse(App.isAdReady);
    }

    /**
     * Reduces photo items to their paths so lists compare with assertEquals.
     */
    static List<String> paths(List<PhotoItem> items) {
        List<String> paths = new ArrayList<>();
        for (PhotoItem item : items) {
            paths.add(item.path);
        }
        return paths;
    }
}
