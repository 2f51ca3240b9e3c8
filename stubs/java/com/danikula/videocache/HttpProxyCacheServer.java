// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache): a small caching HTTP proxy
// on 127.0.0.1 serving http://127.0.0.1:<port>/<encoded url> from the cache file, filling it from the origin. Not the real library.
package com.danikula.videocache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    public static final Logger LOG = new Logger();

    public final Config config;
    public final int port;
    private final ServerSocket server;
    private final Thread acceptThread;
    private final ExecutorService clients = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "video-cache-client");
        t.setDaemon(true);
        return t;
    });
    // cache files being filled right now; a second request for one streams from the origin without caching
    private final Set<String> filling = new HashSet<>();

    // The second argument is the synthetic one of the Builder's build(); it is unused.
    public HttpProxyCacheServer(Config config, Object unused) {
        this.config = config;
        try {
            server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException ex) {
            throw new IllegalStateException("Error starting local proxy server", ex);
        }
        this.port = server.getLocalPort();
        acceptThread = new Thread(this::acceptLoop, "video-cache-server");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /**
     * Only checks that the accept thread runs and the socket is open, whereas the library's check
     * pings its own proxy over HTTP.
     */
    public boolean isAlive() {
        return acceptThread.isAlive() && !server.isClosed();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                clients.submit(() -> serve(socket));
            } catch (IOException ex) {
                LOG.error("Error accepting proxy connection", ex);
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            long offset = 0;
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                // "Range: bytes=<from>-"
                if (line.toLowerCase().startsWith("range: bytes=")) {
                    String from = line.substring(13, line.indexOf('-', 13)).trim();
                    offset = from.isEmpty() ? 0 : Long.parseLong(from);
                }
            }
            if (requestLine == null) {
                return;
            }
            String path = requestLine.split(" ")[1].substring(1);
            String url = URLDecoder.decode(path, "utf-8");
            File cacheFile = new File(config.cacheRoot, config.fileNameGenerator.generate(url));
            OutputStream out = s.getOutputStream();
            if (cacheFile.exists()) {
                serveFile(cacheFile, url, offset, out);
            } else {
                serveOrigin(url, cacheFile, offset, out);
            }
            out.flush();
        } catch (Exception ex) {
            LOG.error("Error processing proxy request", ex);
        }
    }

    private static void writeHead(OutputStream out, boolean partial, String type, long length, long from, long total) throws IOException {
        StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        if (partial) {
            head.append("Content-Range: bytes ").append(from).append('-').append(from + length - 1).append('/').append(total).append("\r\n");
        }
        head.append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void serveFile(File file, String url, long offset, OutputStream out) throws IOException {
        long total = file.length();
        writeHead(out, offset > 0, URLConnection.guessContentTypeFromName(url), total - offset, offset, total);
        try (InputStream in = new FileInputStream(file)) {
            in.skip(offset);
            copy(in, out, null);
        }
    }

    private void serveOrigin(String url, File cacheFile, long offset, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        try (InputStream in = connection.getInputStream()) {
            boolean partial = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            long length = connection.getContentLengthLong();
            long from = partial ? offset : 0;
            writeHead(out, partial, connection.getContentType(), length, from, from + length);
            boolean caching;
            synchronized (filling) {
                caching = !partial && filling.add(cacheFile.getName());
            }
            if (!caching) {
                copy(in, out, null);
                return;
            }
            File temp = new File(cacheFile.getParentFile(), cacheFile.getName() + ".download");
            try {
                cacheFile.getParentFile().mkdirs();
                long written;
                try (OutputStream cache = new FileOutputStream(temp)) {
                    written = copy(in, out, cache);
                }
                if (length < 0 || written == length) {
                    // A finished cache file is renamed into place with no call on
                    // config.diskUsage, so the cache is never trimmed, whereas the library hands
                    // each completed file to its disk usage, which trims the cache to its limit.
                    temp.renameTo(cacheFile);
                }
            } finally {
                temp.delete();
                synchronized (filling) {
                    filling.remove(cacheFile.getName());
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static long copy(InputStream in, OutputStream out, OutputStream cache) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        for (int read; (read = in.read(buffer)) != -1; total += read) {
            if (cache != null) {
                cache.write(buffer, 0, read);
            }
            out.write(buffer, 0, read);
        }
        return total;
    }

    // Stand-in for the slf4j Logger the library uses: error(msg, e) prints.
    public static final class Logger {
        public void error(String message, Throwable e) {
            System.err.println(message);
            if (e != null) {
                e.printStackTrace();
            }
        }
    }
}
