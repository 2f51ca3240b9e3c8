package app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.utils.App;

// The app's own file helpers.
// Everything lies under <ext>/<app_name>/, outside <ext>/<root_directory>/, which VideoCreateActivity wipes.
public class FileHelper {
    // Folder name of the current template under getTemplatesPath().
    public static String templateName;
    // The render folder <ext>/<app_name>/tempvideo, as VideoMakingFfmpegCallback sets it; VideoCreateActivity
    // removes it when it is empty.
    public static File tempVideoDir = new File(appDir(App.instance) + "tempvideo");
    public static String storageRoot;
    public static File myVideoDir;
    // The current template's zip in getTemplateZipsPath(), set by VideoCreateActivity.
    public static File templateZip;

    private static String appDir(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + context.getString(R.string.app_name) + File.separator;
    }

    // Root of the unzipped templates; holds watermark.png.
    public static String getTemplatesPath(Context context) {
        return appDir(context) + ".templates" + File.separator;
    }

    // Download folder for template zips.
    public static String getTemplateZipsPath(Context context) {
        return appDir(context) + ".templatezips" + File.separator;
    }

    // Working folder.
    public static String getWorkPath(Context context) {
        return appDir(context) + ".work" + File.separator;
    }

    // A new public video path in <app_name>/<my_video>, the folder VideoCreationActivity lists.
    public static String newVideoPath(Context context) {
        File dir = new File(appDir(context) + context.getString(R.string.my_video));
        dir.mkdirs();
        return new File(dir, "Video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    public static void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static String readText(String path) throws IOException {
        byte[] data = new byte[(int) new File(path).length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            in.readFully(data);
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    // Unzips keeping the entry paths below destDir.
    public static void unzip(File zip, File destDir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buf = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
