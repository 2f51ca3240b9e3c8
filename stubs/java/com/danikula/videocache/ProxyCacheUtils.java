// Stand-in for AndroidVideoCache's ProxyCacheUtils (com.danikula.videocache). Not the real library.
package com.danikula.videocache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ProxyCacheUtils {
    public static String encode(String url) {
        try {
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error encoding url", e);
        }
    }
}
