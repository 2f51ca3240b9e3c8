package app.listeners;

import photo.music.magical.video.maker.callerid.activity.PreviewActivity;

/**
 * Keeps the preview screen; the result passed to a() is ignored.
 */
public class PreviewCallback implements d.g.b.b.a.z.c_2 {
    public final PreviewActivity previewActivity;

    public PreviewCallback(PreviewActivity previewActivity)
    {
        this.previewActivity = previewActivity;
    }

    @Override
    public void a(d.g.b.b.a.z.b_2 result) {
    }
}
