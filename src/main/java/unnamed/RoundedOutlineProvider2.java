/*
 * Gives the view a rounded-rectangle outline covering its whole size, with a corner radius that
 * shrinks from 12dp to zero as the dialog's progress goes from 0 to 1.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import org.telegram.messenger.AndroidUtilities;

public final class RoundedOutlineProvider2 extends ViewOutlineProvider {

    public final GroupCallDialog dialog;

    public RoundedOutlineProvider2(GroupCallDialog groupCallDialog) {
        this.dialog = groupCallDialog;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        int height = view.getHeight();
        float radius = AndroidUtilities.dp(12.0f);
        // The radius scales by 1 - progress. For example, progress 0.25 with 12dp at density 2
        // (24px) gives 18px corners.
        outline.setRoundRect(0, 0, width, height, (1.0f - this.dialog.progress) * radius);
    }
}
