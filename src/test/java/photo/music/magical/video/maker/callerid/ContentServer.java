/*
 * Launches the stub content server as a child JVM at most once per test JVM and waits until it
 * reports that it is listening. start is synchronized and returns at once if a process was already
 * launched or if port 8089 already accepts connections, so every test can call it first.
 */
package photo.music.magical.video.maker.callerid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

/** Starts stubs/server (the content server stand-in) once per test run, on the port of the app's base_url. */
public final class ContentServer {
    private static Process process;

    public static synchronized void start() throws IOException {
        if (process != null || listening()) {
            return;
        }
        process = new ProcessBuilder("java", "stubs/server/Server.java").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        // Echoes the server's output until a line starts with listening. If the stream ends first,
        // start returns anyway.
        while ((line = out.readLine()) != null && !line.startsWith("listening")) {
            System.out.println(line);
        }
        // The child process is destroyed when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
    }

    private static boolean listening() {
        // A successful connect counts the port as served, and the socket is closed again at once.
        try (Socket ignored = new Socket("127.0.0.1", 8089)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
