/*
 * Drives one message cell's move animation in a list. On each frame it reads the animator's
 * fraction t and blends the bounds stored in AnimationState (from) and ScrollState (to). It can
 * also blend a group offset and four photo corner radii. It then pushes the bounds to the cell and
 * redraws the holder's view. ScrollState is shared: the group offset is written back into it, and
 * it supplies the targets.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MessageAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationState animationState;
    public final int[] blurRadius;
    public final MessageCell cell;
    public final ViewHolder holder;
    public final boolean isGroup;
    public final ScrollState params;
    public final float toX;
    public final float toY;

    public MessageAnimationUpdater(AnimationState animationDriver2, ScrollState setting, boolean groupMigrationFrame, float fromX, float toXParam, MessageCell cell2, int[] viewCount, ViewHolder insets) {
        this.animationState = animationDriver2;
        this.params = setting;
        this.isGroup = groupMigrationFrame;
        // The constructor stores fromX in toX and toXParam in toY. The group offset therefore
        // blends from toX to toY.
        this.toX = fromX;
        this.toY = toXParam;
        this.cell = cell2;
        this.blurRadius = viewCount;
        this.holder = insets;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; otherwise the cast fails. Each bound equals
        // from*(1-t) + to*t. For example, with fromLeft 0, toLeft 100 and t 0.25, the left bound
        // is 25.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float f = 1.0f - floatValue;
        float f2 = (this.animationState.fromLeft * f) + (this.params.toLeft * floatValue);
        float f3 = (this.animationState.fromTop * f) + (this.params.toTop * floatValue);
        float f4 = (this.animationState.fromRight * f) + (this.params.toRight * floatValue);
        float f5 = (this.animationState.fromBottom * f) + (this.params.toBottom * floatValue);
        if (this.isGroup) {
            this.params.groupOffset = (this.toX * f) + (this.toY * floatValue);
            // The group offset is copied to the group's transition only while the cell still has a
            // messages group.
            if (this.cell.getCurrentMessagesGroup() != null) {
                this.cell.getCurrentMessagesGroup().transition.offset = this.params.groupOffset;
            }
        }
        if (this.params.animateRadii) {
            // Both blurRadius and toRadii need at least four entries. Each corner is blended and
            // then truncated to an int. With a start of 8, a target of 0 and t 0.5, the corner
            // becomes 4.
            this.cell.getPhotoImage().r0((int) ((this.params.toRadii[0] * floatValue) + (this.blurRadius[0] * f)), (int) ((this.params.toRadii[1] * floatValue) + (this.blurRadius[1] * f)), (int) ((this.params.toRadii[2] * floatValue) + (this.blurRadius[2] * f)), (int) ((this.params.toRadii[3] * floatValue) + (this.blurRadius[3] * f)));
        }
        this.cell.setAnimatedBounds(f2, f3, f4, f5);
        // Invalidating the item view makes the new bounds and radii visible on this frame.
        this.holder.itemView.invalidate();
    }
}
