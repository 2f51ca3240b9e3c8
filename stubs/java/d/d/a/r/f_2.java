// Stand-in for AndroidVideoCache's TotalCountLruDiskUsage (com.danikula.videocache.file, shortened d.d.a.r): holds the count limit only. Not the real library.
package d.d.a.r;

public class f_2 extends d_2 {
    public final int b;

    public f_2(int maxCount) {
        this.b = maxCount;
    }
}
