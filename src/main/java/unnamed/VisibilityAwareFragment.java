package unnamed;

import android.os.Bundle;

/**
 * Posts a task to the UI thread each time the fragment becomes fully visible.
 */
public final class VisibilityAwareFragment extends ShareLinkFragment {

    public VisibilityAwareFragment(Bundle args) {
        super(args);
    }
    @Override
    public void onBecomeFullyVisible() {
        super.onBecomeFullyVisible();
        // The superclass handler runs first; the task is posted, not run inline, with action code
        // 7.
        UiThread.post(new CopyLinkTask(this, (byte) 7));
    }
}
