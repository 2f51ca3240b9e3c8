package app.audio.soundfile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * An MP3 song as a list of its MPEG audio frames (offset and length of each), read in plain Java.
 * A span of frames is written out by copying those frames' bytes, which gives a playable MP3.
 */
public class SoundFile {

    public interface ProgressListener {
        /** Returns false to stop loading. */
        boolean reportProgress(double fractionComplete);
    }

    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
    private static final int[] SAMPLE_RATES_V1 = {44100, 48000, 32000, 0};

    private File file;
    private int numFrames;
    private int[] frameOffsets = new int[1024];
    private int[] frameLengths = new int[1024];
    private int sampleRate;
    private int samplesPerFrame;
    private int firstHeader;

    private SoundFile() {
    }

    public static SoundFile create(String path, ProgressListener listener)
            throws FileNotFoundException, IOException {
        SoundFile soundFile = new SoundFile();
        soundFile.file = new File(path);
        return soundFile.read(listener) ? soundFile : null;
    }

    public int getNumFrames() {
        return numFrames;
    }

    /** Seconds of sound in one frame. */
    public double getFrameDuration() {
        return samplesPerFrame / (double) sampleRate;
    }

    /** Length in bytes of the Layer III frame starting with header h, or 0 if h is no such header. */
    private static int frameLength(int h) {
        int version = (h >>> 19) & 3; // 3 = MPEG-1, 2 = MPEG-2, 0 = MPEG-2.5
        int bitrateIndex = (h >>> 12) & 15;
        if ((h >>> 21) != 0x7FF || version == 1 || ((h >>> 17) & 3) != 1
                || bitrateIndex == 0 || bitrateIndex == 15 || ((h >>> 10) & 3) == 3) {
            return 0;
        }
        int rate = sampleRate(h);
        int padding = (h >>> 9) & 1;
        return version == 3 ? 144000 * BITRATES_V1[bitrateIndex] / rate + padding
                : 72000 * BITRATES_V2[bitrateIndex] / rate + padding;
    }

    private static int sampleRate(int h) {
        int version = (h >>> 19) & 3;
        int rate = SAMPLE_RATES_V1[(h >>> 10) & 3];
        return version == 3 ? rate : version == 2 ? rate / 2 : rate / 4;
    }

    /** True if the frame holds a Xing/Info or VBRI tag instead of sound. */
    private static boolean isTagFrame(byte[] frame, int length) {
        String head = new String(frame, 0, Math.min(length, 40), java.nio.charset.StandardCharsets.ISO_8859_1);
        return head.contains("Xing") || head.contains("Info") || head.contains("VBRI");
    }

    private boolean read(ProgressListener listener) throws IOException {
        long start = 0;
        long end;
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            end = raf.length();
            byte[] tag = new byte[10];
            if (end >= 10) {
                raf.readFully(tag);
                // ID3v2 tag: "ID3", version, flags, syncsafe size (plus a 10-byte footer if flagged).
                if (tag[0] == 'I' && tag[1] == 'D' && tag[2] == '3') {
                    start = 10 + ((tag[6] & 0x7F) << 21 | (tag[7] & 0x7F) << 14 | (tag[8] & 0x7F) << 7 | (tag[9] & 0x7F))
                            + ((tag[5] & 0x10) != 0 ? 10 : 0);
                }
            }
            if (end - start >= 128) {
                raf.seek(end - 128);
                raf.readFully(tag, 0, 3);
                if (tag[0] == 'T' && tag[1] == 'A' && tag[2] == 'G') {
                    end -= 128;
                }
            }
        } finally {
            raf.close();
        }

        InputStream in = new BufferedInputStream(new FileInputStream(file), 65536);
        try {
            byte[] frame = new byte[4096];
            long pos = skipFully(in, start);
            int header = 0;
            int have = 0;
            int nextReport = 0;
            while (true) {
                while (have < 4 && pos < end) {
                    int b = in.read();
                    if (b < 0) {
                        break;
                    }
                    header = header << 8 | b;
                    have++;
                    pos++;
                }
                if (have < 4) {
                    break;
                }
                int length = frameLength(header);
                // After the first frame, only frames of the same version, layer and sample rate count.
                if (length == 0 || pos - 4 + length > end
                        || (firstHeader != 0 && (header & 0xFFFE0C00) != (firstHeader & 0xFFFE0C00))) {
                    have = 3; // no frame here: move on by one byte
                    continue;
                }
                // The first frame counts only if a frame of its kind follows it (or it ends the data).
                if (firstHeader == 0 && pos - 4 + length < end && !followedByFrame(in, header, length - 4)) {
                    have = 3;
                    continue;
                }
                frame[0] = (byte) (header >>> 24);
                frame[1] = (byte) (header >>> 16);
                frame[2] = (byte) (header >>> 8);
                frame[3] = (byte) header;
                readFully(in, frame, 4, length - 4);
                long offset = pos - 4;
                pos += length - 4;
                have = 0;
                if (firstHeader == 0) {
                    firstHeader = header;
                    sampleRate = sampleRate(header);
                    samplesPerFrame = ((header >>> 19) & 3) == 3 ? 1152 : 576;
                    if (isTagFrame(frame, length)) {
                        continue;
                    }
                }
                if (numFrames == frameOffsets.length) {
                    frameOffsets = java.util.Arrays.copyOf(frameOffsets, numFrames * 2);
                    frameLengths = java.util.Arrays.copyOf(frameLengths, numFrames * 2);
                }
                frameOffsets[numFrames] = (int) offset;
                frameLengths[numFrames] = length;
                numFrames++;
                if (numFrames >= nextReport) {
                    nextReport = numFrames + 100;
                    if (!listener.reportProgress((double) pos / end)) {
                        return false;
                    }
                }
            }
        } finally {
            in.close();
        }
        if (numFrames == 0 && end > 0) {
            throw new IOException("Not a readable MP3 file: " + file);
        }
        return listener.reportProgress(1.0);
    }

    /** True if a frame header matching header comes after the next skip bytes; in is left where it was. */
    private static boolean followedByFrame(InputStream in, int header, int skip) throws IOException {
        byte[] bytes = new byte[skip + 4];
        in.mark(bytes.length);
        try {
            readFully(in, bytes, 0, bytes.length);
        } catch (IOException e) {
            return false;
        } finally {
            in.reset();
        }
        int next = (bytes[skip] & 0xFF) << 24 | (bytes[skip + 1] & 0xFF) << 16 | (bytes[skip + 2] & 0xFF) << 8 | (bytes[skip + 3] & 0xFF);
        return frameLength(next) != 0 && (next & 0xFFFE0C00) == (header & 0xFFFE0C00);
    }

    private static long skipFully(InputStream in, long count) throws IOException {
        long done = 0;
        while (done < count) {
            long n = in.skip(count - done);
            if (n <= 0) {
                if (in.read() < 0) {
                    break;
                }
                n = 1;
            }
            done += n;
        }
        return done;
    }

    private static void readFully(InputStream in, byte[] buffer, int offset, int count) throws IOException {
        while (count > 0) {
            int n = in.read(buffer, offset, count);
            if (n < 0) {
                throw new IOException("Unexpected end of file");
            }
            offset += n;
            count -= n;
        }
    }

    /** Writes frames startFrame .. startFrame + numFrames - 1 (cut at the song's end) into outputFile. */
    public void writeFile(File outputFile, int startFrame, int numFrames) throws IOException {
        int last = Math.min(startFrame + numFrames, this.numFrames);
        RandomAccessFile in = new RandomAccessFile(file, "r");
        FileOutputStream out = new FileOutputStream(outputFile);
        try {
            byte[] buffer = new byte[4096];
            for (int i = startFrame; i < last; i++) {
                in.seek(frameOffsets[i]);
                in.readFully(buffer, 0, frameLengths[i]);
                out.write(buffer, 0, frameLengths[i]);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
