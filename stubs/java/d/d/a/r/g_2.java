// Stand-in for AndroidVideoCache's TotalSizeLruDiskUsage (com.danikula.videocache.file, shortened d.d.a.r): holds the size limit only. Not the real library.
package d.d.a.r;

public class g_2 extends d_2 {
    public final long b;

    public g_2(long maxSize) {
        this.b = maxSize;
    }
}
