/*
 * Checks that SoundFile.writeFile copies the requested span of MP3 frames, at the start, at the
 * end and past the end. makeSong runs once and builds the shared song with the system ffmpeg. Each
 * test writes a span through framesWritten and parses the result again to count its frames.
 */
package app.audio.soundfile;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Frame spans at the edges of a 10 s, 44.1 kHz MP3 made with ffmpeg (384 frames of 1152 samples). */
public class SoundFileTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    static SoundFile song;

    @BeforeClass
    public static void makeSong() throws Exception {
        File mp3 = new File(tmp.getRoot(), "song.mp3");
        // A 440 Hz sine lasting 10 s, encoded at 128 kbit/s; -y overwrites and -v error keeps the
        // log to errors.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=10",
                "-b:a", "128k", mp3.getPath()).inheritIO().start();
        // A failed encode stops setup here, before any test reads the song.
        assertEquals(0, p.waitFor());
        song = SoundFile.create(mp3.getPath(), f -> true);
    }

    /**
     * Round trip: the span from start is written to a fresh temporary file, which is parsed as a
     * new SoundFile, so the count is what a new reader finds in the written file.
     */
    static int framesWritten(int start, int count) throws IOException {
        File out = tmp.newFile();
        song.writeFile(out, start, count);
        return SoundFile.create(out.getPath(), f -> true).getNumFrames();
    }

    @Test
    public void spanAtStart() throws Exception {
        assertEquals(384, song.getNumFrames()); // ffprobe counts 384 packets; the Info tag frame is not sound
        assertEquals(50, framesWritten(0, 50));
    }

    @Test
    public void spanAtEnd() throws Exception {
        assertEquals(50, framesWritten(334, 50));
    }

    @Test
    public void spanPastEndIsCutAtTheEnd() throws Exception {
        // 364 + 50 = 414 passes the 384 frames, so only 384 − 364 = 20 frames are written.
        assertEquals(20, framesWritten(364, 50));
    }
}
