// Stand-in for AndroidVideoCache's TotalCountLruDiskUsage (com.danikula.videocache.file): the count limit is not enforced. Not the real library.
package com.danikula.videocache.file;

public class TotalCountLruDiskUsage extends LruDiskUsage {
    public TotalCountLruDiskUsage(int maxCount) {
    }
}
