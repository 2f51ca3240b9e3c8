// Stand-in for AndroidVideoCache's DatabaseSourceInfoStorage (com.danikula.videocache.sourcestorage): stores nothing. Not the real library.
package com.danikula.videocache.sourcestorage;

import android.content.Context;

public class DatabaseSourceInfoStorage {
    public DatabaseSourceInfoStorage(Context context) {
    }
}
