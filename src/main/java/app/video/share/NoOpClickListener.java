/*
 * Click handler that does nothing; its adapter argument is ignored.
 */
package app.video.share;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(SelectedPhotoAdapter adapter) {}
    @Override
    public void onClick(View view) {
        // no-op
    }
}
