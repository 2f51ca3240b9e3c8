package photo.music.magical.video.maker.callerid.activity;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Media for the music-flow tests, made and read with this machine's ffmpeg/ffprobe. */
final class MusicMedia {
    private MusicMedia() {
    }

    static File run(File out, String... args) throws Exception {
        out.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getPath());
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new AssertionError("ffmpeg failed: " + log);
        }
        return out;
    }

    /** A video with a sound track, as the theme flow makes them. */
    static File video(File out, int seconds) throws Exception {
        return run(out, "-f", "lavfi", "-i", "testsrc=s=320x240:r=25:d=" + seconds, "-f", "lavfi", "-i",
                "sine=f=440:d=" + seconds, "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest");
    }

    static File song(File out, int seconds) throws Exception {
        return run(out, "-f", "lavfi", "-i", "sine=f=660:d=" + seconds, "-c:a", "libmp3lame");
    }

    /** Duration in seconds of the file's first stream of the kind ("a" or "v"). */
    static double duration(File f, String kind) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", kind + ":0", "-show_entries",
                "stream=duration", "-of", "csv=p=0", f.getPath()).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        p.waitFor();
        return Double.parseDouble(out);
    }

    /** Gives MediaMetadataRetriever's shadow the file's real length, as the app reads it. */
    static long registerDuration(File f) throws Exception {
        long ms = Math.round(duration(f, "v") * 1000);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        return ms;
    }

    /** Runs the main looper (its clock moving on) until the condition holds, at most 20 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
