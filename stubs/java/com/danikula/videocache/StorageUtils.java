// Stand-in for AndroidVideoCache's StorageUtils (com.danikula.videocache). Not the real library.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public final class StorageUtils {
    public static File getIndividualCacheDirectory(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }
}
