/*
 * Frame holding two rounded image views stacked on each other, with the second hidden at start;
 * showSecond chooses which one a touch tests. A press on the shown image, when its receiver's B()
 * is true, asks the owner to show a preview. A later release ends the preview once enough time has
 * passed.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

final public class ImageSwitcherLayout extends FrameLayout {

    public AnimatorSet animator;

    public final BackupImageView[] imageViews;

    public final ChatOwner listener;

    public long pressTime;

    public boolean showSecond;

    public ImageSwitcherLayout(ChatOwner chatowner, Activity activityiface) {
        super(activityiface);

        imageViews = new BackupImageView[2];

        listener = chatowner;

        for (int i = 0; i < 2; i++) {
            imageViews[i] = new BackupImageView(activityiface);
            // Each image receiver gets a LoadHandle carrying this layout and its index, 0 or 1.
            imageViews[i].getImageReceiver().x1 = new LoadHandle(this, i, (byte) 1);
            imageViews[i].setRoundRadius(AndroidUtilities.dp(4.0F));
            if (i == 1) {
                imageViews[i].setVisibility(View.GONE);
            }
            addView(imageViews[i], LayoutHelper.createFrame(-1.0F, -1));
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionevent) {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            if (imageViews[showSecond ? 1 : 0].getImageReceiver().B()) {
                listener.setPreviewPressed(true, true);
                pressTime = SystemClock.elapsedRealtime();
                return true;
            }
        } else if (motionevent.getAction() != MotionEvent.ACTION_MOVE && SystemClock.elapsedRealtime() - pressTime >= 400L) {
            listener.setPreviewPressed(false, true);
        }
        // Every event is reported as consumed.
        return true;
    }
}
