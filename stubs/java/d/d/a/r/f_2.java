// Stand-in for AndroidVideoCache's TotalCountLruDiskUsage (com.danikula.videocache.file, shortened d.d.a.r): the count limit is not enforced. Not the real library.
package d.d.a.r;

public class f_2 extends d_2 {
    public f_2(int maxCount) {
    }
}
