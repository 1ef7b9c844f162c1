/*
 * A message cell that, when laid out again at a new vertical position while still showing the same
 * message, first draws at its old position and then animates its translation back to zero over 320
 * ms. It keeps the previous top, bottom and message id between layout passes. The owning task can
 * suppress the slide, and the cell still records its new position when it does. Pressed state is
 * always reported as false, and the cell's view callback is built with the owner's cell delegate.
 */
package unnamed;

import android.content.Context;

public final class AnimatedMessageView extends MessageCell {

    public final ChatPendingTask owner;
    /**
     * Integer.MAX_VALUE means there is no earlier layout yet, so the first pass never animates.
     */
    public int lastTop = Integer.MAX_VALUE;
    public int lastBottom = Integer.MAX_VALUE;
    public int lastMessageId = -1;

    public AnimatedMessageView(ChatPendingTask owner, Context context, int account, RenderHost resourcesProvider) {
        super(context, account, true, null, resourcesProvider);
        this.owner = owner;
    }

    @Override
    public final ViewCallback2 createViewCallback() {
        return ViewCallback2.create(1, this, owner.cellDelegate);
    }

    @Override
    public final boolean isPressed() {
        return false;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Slides the cell in from its previous top when the same message is laid out again.
        if (UiConfig.animateLayoutShifts && t != 0 && lastTop != Integer.MAX_VALUE && b != 0 && lastBottom != Integer.MAX_VALUE) {
            // A missing message counts as id 0, the same way lastMessageId is stored below, so the
            // initial -1 never matches.
            if (lastMessageId == (getMessageObject() == null ? 0 : getMessageObject().getId())) {
                if (!owner.suppressAnimations) {
                    // Example: if the previous top was 100 and the new top is 160, the translation
                    // becomes -60, so the cell appears at its old spot and then eases down to 0.
                    setTranslationY(-(t - lastTop));
                    animate().translationY(0f).setDuration(320).setInterpolator(Interpolators2.DEFAULT).start();
                }
            }
        }
        // The baseline is updated on every layout pass, even when animations are suppressed.
        lastTop = getTop();
        lastBottom = getBottom();
        lastMessageId = getMessageObject() != null ? getMessageObject().getId() : 0;
    }
}
