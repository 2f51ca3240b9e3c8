// Stand-in for AndroidVideoCache's Config (com.danikula.videocache, shortened d.d.a): cache root, file names, disk usage. Not the real library.
package d.d.a;

import java.io.File;

import d.d.a.r.d_2;
import d.d.a.r.e_2;

public final class c_2 {
    public final File a;
    public final e_2 b;
    public final d_2 c;

    // The source-info storage and header injector are accepted as the callers pass them; the stand-in keeps neither.
    public c_2(File cacheRoot, e_2 fileNameGenerator, d_2 diskUsage, d.d.a.t.a sourceInfoStorage, d.d.a.s.a headerInjector) {
        this.a = cacheRoot;
        this.b = fileNameGenerator;
        this.c = diskUsage;
    }
}
