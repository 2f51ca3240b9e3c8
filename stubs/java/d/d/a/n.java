// Stand-in for AndroidVideoCache's ProxyCacheUtils (com.danikula.videocache, shortened d.d.a). Not the real library.
package d.d.a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class n {
    public static String e(String url) {
        try {
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error encoding url", e);
        }
    }
}
