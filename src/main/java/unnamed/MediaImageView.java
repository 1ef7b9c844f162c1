/*
 * An image view that draws one of two optional overlays instead of its own image: emojiDrawable if
 * set, otherwise imageHolder. Either one is sized to the view on every draw. Attach and detach
 * pass this view to whichever overlay is set and keep attached in step. With neither overlay,
 * drawing falls through to BackupImageView after a one-time adjustment of the object returned by
 * the image receiver's y().
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import org.telegram.ui.Components.BackupImageView;

public final class MediaImageView extends BackupImageView {

    public EmojiCache emojiDrawable;
    public AttachableDrawable imageHolder;
    public boolean attached;
    /**
     * Becomes true once something has been drawn. This stops the y() adjustment in onDraw from
     * running again on later frames.
     */
    public boolean drawn;
    public final AnalyticsLogger pager;

    public MediaImageView(AnalyticsLogger analyticsLogger, Context context) {
        super(context);
        this.pager = analyticsLogger;
        getImageReceiver().T(3);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        EmojiCache emojiCache = this.emojiDrawable;
        if (emojiCache != null) {
            // Each overlay is told about this view on attach, and onDetachedFromWindow undoes both
            // calls in the same order. An overlay assigned while the view is already attached gets
            // no addParent or onAttached call until the next attach.
            emojiCache.addParent(this);
        }
        AttachableDrawable holder = this.imageHolder;
        if (holder != null) {
            holder.onAttached(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        EmojiCache emojiCache = this.emojiDrawable;
        if (emojiCache != null) {
            emojiCache.removeParent(this);
        }
        AttachableDrawable holder = this.imageHolder;
        if (holder != null) {
            holder.onDetached(this);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        EmojiCache emojiCache = this.emojiDrawable;
        if (emojiCache != null) {
            // Bounds are reset from the measured size on each frame, so the overlay follows
            // resizes. This branch returns before super.onDraw, so the base image is not drawn
            // under the emoji.
            emojiCache.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            this.emojiDrawable.setAlpha(255);
            this.emojiDrawable.draw(canvas);
            this.drawn = true;
            return;
        }
        AttachableDrawable holder = this.imageHolder;
        if (holder != null) {
            // Same pattern as the emoji branch: only reached when emojiDrawable is null, and it
            // also skips super.onDraw.
            holder.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            this.imageHolder.draw(canvas);
            this.drawn = true;
            return;
        }
        // If the y() object has B0 set, the view counts as drawn, so the block below never runs
        // for it.
        if (getImageReceiver().y() != null && getImageReceiver().y().B0) {
            this.drawn = true;
        }
        if (!this.drawn && getImageReceiver().y() != null && !getImageReceiver().y().B0) {
            AnalyticsLogger logger = this.pager;
            if (logger.type != 2 || logger.playAnimation) {
                getImageReceiver().y().I(0, false, false);
                getImageReceiver().y().start();
            } else {
                getImageReceiver().y().I(getImageReceiver().y().e[0] - 1, false, false);
            }
        }
        super.onDraw(canvas);
    }
}
