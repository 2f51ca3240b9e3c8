/*
 * A base activity that decides in onCreate whether to launch another screen, based on launchMode.
 * LaunchModeMap turns the mode's ordinal into a branch number. The constructor sets NONE, which
 * maps to 0, so nothing is launched unless launchMode is changed before onCreate runs. The launch
 * helpers use selectedImagePaths and selectSingleImage, and openVideoMaking sets the busy/ready
 * flags.
 */
package photo.music.magical.video.maker.callerid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {
    public boolean isBusy;
    public boolean isReady;
    public Handler handler;
    public  boolean selectSingleImage;
    public  ArrayList<String> selectedImagePaths;
    public  LaunchMode launchMode;



    /**
     * Indexed by enum ordinal. Unset entries stay 0 and match no branch. For example, VIDEO_PLAYER
     * has ordinal 1 and maps to 2.
     */
    public static class LaunchModeMap {
        public static final int[] modeIndexes = new int[LaunchMode.values().length];
        static {

            // CREATE_VIDEO and VIDEO_PLAYER are mapped. onCreate also checks 4, and a mode reaches those
            // branches only once it is mapped to them here.
            modeIndexes[LaunchMode.CREATE_VIDEO.ordinal()] = 1;
            modeIndexes[LaunchMode.VIDEO_PLAYER.ordinal()] = 2;
        }
    }

    public enum LaunchMode {
        CREATE_VIDEO,
        VIDEO_PLAYER,
        SAVED_VIDEO,
        MUSIC_LIST,
        NONE,
        SELECT_IMAGE,
        SELECT_SINGLE_IMAGE;
    }

    public BaseActivity() {
        this.handler = new Handler();
        this.selectedImagePaths = new ArrayList<>();
        this.selectSingleImage = false;
        this.launchMode = LaunchMode.NONE;
    }

    /**
     * Branch 1 opens video making. Branch 2 opens VideoCreateActivity with a null saved path, for
     * a result (code 12) only when this is a VideoCreationActivity.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PreferenceManager.getDefaultSharedPreferences(this);
        int i = LaunchModeMap.modeIndexes[this.launchMode.ordinal()];
        if (i == 1) {
            openVideoMaking();
        } else if (i == 2) {
            Intent intent = new Intent(this, VideoCreateActivity.class);
            intent.putExtra("saved_file_path", (String) null);
            if (this instanceof VideoCreationActivity) {
                startActivityForResult(intent, 12);
                return;
            }
            startActivity(intent);
        } else if (i == 4) {
            openImagePicker();
        }

    }

    /**
     * The paths are wrapped with Parceler. The 500 ms runnable then clears isBusy and sets
     * isReady. It is posted on a new Handler, so onStop does not remove it.
     */
    public void openVideoMaking() {
        Intent intent = new Intent(this, VideoMakingActivity.class);
        intent.putExtra("imageArray", org.parceler.Parcels.wrap(selectedImagePaths));
        startActivity(intent);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                isBusy = false;
                isReady = true;
            }
        }, 500);
    }

    /**
     * In single-image mode, a picker opens only when this is a VideoMakingActivity, with request
     * 21 and the tapped index. Otherwise a multi-select picker opens with request 1001.
     */
    public void openImagePicker() {
        if (selectSingleImage) {
            if (this instanceof VideoMakingActivity) {
                VideoMakingActivity videoMakingActivity = (VideoMakingActivity) this;
                Intent intent2 = new Intent(videoMakingActivity, SelectPhotoActivity.class);
                intent2.putExtra("tapped_index", videoMakingActivity.selectedIndex);
                intent2.putExtra("SelectingOneImage", videoMakingActivity.selectSingleImage);
                videoMakingActivity.startActivityForResult(intent2, 21);
            }
            return;
        }

        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.putExtra("SelectingOneImage", selectSingleImage);
        startActivityForResult(intent, 1001);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
    }

    public void onStop() {
        super.onStop();
        // Drops every pending callback posted on this activity's own handler.
        this.handler.removeCallbacksAndMessages(null);
    }
}
