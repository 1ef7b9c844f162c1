/*
 * Re-targets a bulletin's offset with a spring each time the watched view is laid out again. It
 * asks the bulletin's layout for the offset of the bulletin's view. When that differs from the
 * bulletin's current offset, it either moves the end point of the spring already running or starts
 * a new spring from the current offset. The new spring is stored on the bulletin so that the next
 * layout pass can find it.
 */
package unnamed;

import android.view.View;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import org.telegram.ui.Components.Bulletin;

public final class BulletinLayoutListener implements View.OnLayoutChangeListener {
    public final Bulletin bulletin;
    public final boolean skipAnimation;

    public BulletinLayoutListener(Bulletin bulletin, boolean skipAnimation) {
        this.bulletin = bulletin;
        this.skipAnimation = skipAnimation;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Bulletin currentBulletin = this.bulletin;

        RowLayout layout = currentBulletin.layout;
        // A layout that exists but is not ready, or skipAnimation set, leaves the offset alone;
        // with no layout at all the target falls to 0.
        if ((layout == null || layout.isReady()) && !this.skipAnimation) {
            int targetOffset = 0;

            if (currentBulletin.layout != null) {
                targetOffset = currentBulletin.layout.measureOffset(currentBulletin.view);
            }

            if (currentBulletin.currentOffset != targetOffset) {
                SpringAnimation animation = currentBulletin.animation;

                // Redirecting a running spring keeps the motion continuous instead of restarting
                // it from a stale start value.
                if (animation != null && animation.isRunning()) {
                    animation.getSpring().setFinalPosition((float) targetOffset);
                } else {
                    SpringAnimation newAnimation = new SpringAnimation(new FloatValueHolder(currentBulletin.currentOffset));
                    SpringForce springConfig = new SpringForce();
                    springConfig.setFinalPosition((float) targetOffset);
                    springConfig.setStiffness(900.0f);
                    // A damping ratio of 1 is critical damping, so the offset settles on the
                    // target without overshooting.
                    springConfig.setDampingRatio(1.0f);
                    newAnimation.setSpring(springConfig);
                    currentBulletin.animation = newAnimation;
                    newAnimation.addUpdateListener(new ProgressUpdater(currentBulletin, (byte) 1));
                    currentBulletin.animation.addEndListener(new AnimationEndAction(currentBulletin, (byte) 1));
                }

                currentBulletin.animation.start();
            }

        }
    }
}
