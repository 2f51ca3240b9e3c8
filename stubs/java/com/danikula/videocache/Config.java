// Stand-in for AndroidVideoCache's Config (com.danikula.videocache): cache root, file names, disk usage. Not the real library.
package com.danikula.videocache;

import java.io.File;

import com.danikula.videocache.file.LruDiskUsage;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.headers.EmptyHeadersInjector;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;

public final class Config {
    public final File cacheRoot;
    public final Md5FileNameGenerator fileNameGenerator;
    public final LruDiskUsage diskUsage;

    // The source-info storage and header injector are accepted as the callers pass them; the stand-in keeps neither.
    public Config(File cacheRoot, Md5FileNameGenerator fileNameGenerator, LruDiskUsage diskUsage, DatabaseSourceInfoStorage sourceInfoStorage, EmptyHeadersInjector headerInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
    }
}
