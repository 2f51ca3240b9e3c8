// Stand-in for AndroidVideoCache's TotalSizeLruDiskUsage (com.danikula.videocache.file): the size limit is not enforced. Not the real library.
package com.danikula.videocache.file;

public class TotalSizeLruDiskUsage extends LruDiskUsage {
    public TotalSizeLruDiskUsage(long maxSize) {
    }
}
