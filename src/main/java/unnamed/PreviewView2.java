/*
 * Hooks drawing and invalidation for a preview cell, sharing state with the owner: paused,
 * switchRequested, switched, nextView and the container's onSwitched callback. Type 0 redraws
 * itself every frame and hands over to the owner's next view once both animations are ready. Types
 * 0 and 1 skip invalidation when Logger2 reports it blocked, while the no-argument invalidate of
 * other types also invalidates the container.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.ui.Components.BackupImageView;

/**
 * A single view class whose behavior depends on viewType. Types 0 and 1 get their own image
 * receiver and guarded invalidation, type 2 starts its animation while drawing, and any other
 * value falls back to BackupImageView.
 */
public final class PreviewView2 extends BackupImageView {
    /**
     * Fixed at construction; every overridden method switches on it.
     */
    public final byte viewType;
    public final PreviewCell owner;

    public PreviewView2(PreviewCell owner, Context context, byte viewType) {
        super(context);
        this.viewType = viewType;
        this.owner = owner;
    }

    @Override
    public final ImageReceiver createImageReceiver() {
        switch (viewType) {
            case 0: {
                // Types 0 and 1 pass their type on to PreviewImageReceiver; any other type keeps
                // the base receiver.
                return new PreviewImageReceiver(this, (byte) 0);
            }
            case 1: {
                return new PreviewImageReceiver(this, (byte) 1);
            }
        }
        return super.createImageReceiver();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        switch (viewType) {
            case 0: {
                final PreviewCell owner = this.owner;
                PreviewView2 readView = owner.nextView;
                super.dispatchDraw(canvas);
                // Started again on each frame drawn unless the owner is paused.
                if (imageReceiver.getAnimation() != null && !owner.paused) {
                    imageReceiver.getAnimation().start();
                }
                // Switch to the next view once both animations are ready
                if (owner.switchRequested && !owner.switched && imageReceiver.getAnimation() != null && imageReceiver.getAnimation().isReady() &&
                        readView.imageReceiver.getAnimation() != null && readView.imageReceiver.getAnimation().hasFirstFrame()) {
                    // Setting switched first makes this block run only once per request, even
                    // though the view keeps redrawing.
                    owner.switched = true;
                    // Rewinds the next view's animation to frame 0 before showing it, so it
                    // becomes visible from its start.
                    readView.imageReceiver.getAnimation().setCurrentFrame(0, false, true);
                    readView.setVisibility(View.VISIBLE);
                    if (owner.container.onSwitched != null) {
                        owner.container.onSwitched.run();
                    }
                    AndroidUtilities.runOnUIThread(new DelayedRunnable(this, (byte) 14));
                }
                // Requests another draw after every frame, so dispatchDraw keeps running and the
                // switch check above keeps being re-evaluated.
                invalidate();
                break;
            }
            default:
                super.dispatchDraw(canvas);
        }
    }

    @Override
    public final void invalidate() {
        switch (viewType) {
            case 0: {
                final PreviewCell owner = this.owner;
                View readView = owner.container;
                // The blocked check also takes the container; when it passes, both this view and
                // the container are invalidated.
                if (!Logger2.isInvalidationBlocked(this, readView)) {
                    super.invalidate();
                    readView.invalidate();
                }
                break;
            }
            case 1: {
                if (!Logger2.isInvalidationBlocked(this)) {
                    super.invalidate();
                }
                break;
            }
            default: {
                final PreviewCell owner = this.owner;
                // Other types always invalidate the container as well, with no blocked check.
                super.invalidate();
                owner.container.invalidate();
            }
        }
    }

    @Override
    public final void invalidate(int l, int t, int r, int b) {
        switch (viewType) {
            case 0: {
                if (!Logger2.isInvalidationBlocked(this)) {
                    super.invalidate(l, t, r, b);
                }
                break;
            }
            case 1: {
                if (!Logger2.isInvalidationBlocked(this)) {
                    super.invalidate(l, t, r, b);
                }
                break;
            }
            default: {
                super.invalidate(l, t, r, b);
            }
        }
    }

    @Override
    public final void invalidate(Rect dirty) {
        switch (viewType) {
            case 0: {
                final PreviewCell owner = this.owner;
                View readView = owner.container;
                if (!Logger2.isInvalidationBlocked(this, readView)) {
                    super.invalidate(dirty);
                    readView.invalidate();
                }
                break;
            }
            default: {
                super.invalidate(dirty);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (viewType) {
            case 1: {
                final PreviewCell owner = this.owner;
                // The owner prepares its frame before the base image is drawn.
                owner.prepareFrame();
                super.onDraw(canvas);
                break;
            }
            case 2: {
                EmojiCache emojiCache = this.emojiCache;
                // Prefers the emoji cache's receiver when one is set, so type 2 starts the
                // animation of whichever receiver is in use. It skips the start when neither
                // receiver has an animation.
                ImageReceiver imageReceiver = (emojiCache != null ? emojiCache.imageReceiver : this.imageReceiver);
                if (imageReceiver != null && imageReceiver.getAnimation() != null) {
                    imageReceiver.getAnimation().start();
                }
                super.onDraw(canvas);
                break;
            }
            default:
                super.onDraw(canvas);
        }
    }
}
