// Stand-in for Android-HttpDownloadManager (com.coolerfall.download) OkHttpDownloader. Not the real library.
package d.c.a;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class p {
    final OkHttpClient client;

    public p(OkHttpClient client) {
        this.client = client;
    }

    Response get(String url) throws IOException {
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }
}
