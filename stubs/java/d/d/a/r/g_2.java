// Stand-in for AndroidVideoCache's TotalSizeLruDiskUsage (com.danikula.videocache.file, shortened d.d.a.r): the size limit is not enforced. Not the real library.
package d.d.a.r;

public class g_2 extends d_2 {
    public g_2(long maxSize) {
    }
}
