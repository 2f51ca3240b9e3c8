/*
 * Background thread that writes the part of the activity's loaded sound file between two offsets
 * to a path, then decodes that written file again with SoundFile.create. Any exception dismisses
 * the progress dialog, picks a no-space or generic write-error message, and posts
 * CutSongActivity.handleError to the activity's handler. On success it only dismisses the dialog
 * and prints the duration.
 */
package app.listeners;

import java.io.File;

import app.audio.soundfile.SoundFile;
import photo.music.magical.video.maker.callerid.R;
import photo.music.magical.video.maker.callerid.activity.CutSongActivity;

public class CutSongWriteThread extends Thread {
    public final CutSongActivity cutSongActivity;
    public final String filePath;
    public final int startOffset;
    public final int endOffset;
    public final  int duration;

    public CutSongWriteThread(CutSongActivity cutSongActivity,String filePath, int startOffset, int endOffset, int duration)
    {
        this.cutSongActivity = cutSongActivity;
        this.filePath = filePath;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.duration = duration;
    }

    @Override
    public void run() {

        File outFile = new File(filePath);
        try {
            // The third argument is a length, not an end: offsets 100 and 250 write 150 starting
            // at 100, and an endOffset below startOffset passes a negative length.
            cutSongActivity.soundFile.writeFile(outFile, this.startOffset, this.endOffset - this.startOffset);
            SoundFile.ProgressListener progressListener = new SoundFile.ProgressListener() {
                @Override
                public boolean reportProgress(double frac) {
                    // Returns true for every report and ignores the fraction.
                    return true;
                }
            };
            // The returned SoundFile is not kept; only an exception from this call matters, and it
            // takes the same catch path as a write failure.
            SoundFile.create(filePath, progressListener);

        } catch (Exception e) {
            cutSongActivity.progressDialog.dismiss();
            String errorMessage = e.getMessage();
            CharSequence message;
            Exception exception = null;
            // Compares the exact message text; any other message, including null, takes the
            // generic branch and keeps the exception for reporting.
            if ("No space left on device".equals(errorMessage)) {
                message = cutSongActivity.getResources().getText(R.string.no_space_error);
            } else {
                message = cutSongActivity.getResources().getText(R.string.write_error);
                exception = e;
            }

            // exception is reassigned after its initializer, so it is not effectively final and
            // the Runnable below cannot capture it directly.
            final CharSequence finalMessage = message;
            final Exception finalException = exception;

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    CutSongActivity.handleError(cutSongActivity, "WriteError", finalMessage, finalException);
                }
            };
            // handleError runs later on the handler's thread; the return skips the success-path
            // dismiss, which already ran at the top of the catch.
            cutSongActivity.handler.post(runnable);
            return;
        }

        // Reached only when both the write and the decode complete without throwing.
        cutSongActivity.progressDialog.dismiss();

        System.out.println("==== duratio "+duration);

    }
}
