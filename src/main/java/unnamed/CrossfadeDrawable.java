/*
 * Shows one image and crossfades from the previous one when it changes. The new image scales in
 * with an overshoot, and an optional pressed ripple is drawn under both. Slot 0 of drawables holds
 * the current image and slot 1 the outgoing one. On animated swaps, setDrawable, setDocument and
 * setDocumentId move slot 0 into slot 1 and restart primaryAnimator, and draw reads that
 * animator's value as crossfade progress. attach and detach add and remove this as a parent of
 * EmojiCache slots, and every swap keeps that registration in line with the attached flag.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

public class CrossfadeDrawable extends Drawable implements Invalidatable {
    /**
     * Alpha in the Drawable range 0..255 for the current image; the outgoing image gets it scaled
     * by one minus progress.
     */
    public int alpha;
    /**
     * True between attach and detach; it stops this from being added as an EmojiCache parent
     * twice.
     */
    public boolean attached;
    /**
     * Last color number turned into colorFilter, so setColor can keep a filter when the number has
     * not changed.
     */
    public int currentColor;
    public boolean pressed;
    /**
     * Pressed highlight, created lazily by setPressedState and drawn whenever secondaryAnimator
     * yields more than zero.
     */
    public WaveDrawable ripple;
    /**
     * Offset added to getBounds in every draw, so the images and the ripple shift together.
     */
    public int offsetX;
    public int offsetY;
    /**
     * True centers images in the bounds; false left-aligns them and centers them vertically.
     * EmojiCache images ignore this and fill the bounds.
     */
    public boolean centerCrop;
    /**
     * When non-null, used in place of UserConfig.selectedAccount as the first argument to
     * EmojiCache lookups.
     */
    public Integer defaultRadius;
    public final Drawable[] drawables;
    /**
     * Crossfade driver: animated swaps call update(true, 0) and instant swaps call update(true,
     * 1); draw takes its update value as progress.
     */
    public final TimedAnimator primaryAnimator;
    /**
     * Scratch rect reused in every draw to hold the offset bounds, so no Rect is allocated per
     * frame.
     */
    public final Rect drawBounds;
    /**
     * Rescheduled on AnimationHost with 15 while the ripple shows and cancelled once it fades, so
     * frames keep coming during the ripple.
     */
    public final ShowTask frameCallback;
    /**
     * View that invalidate repaints; it is also the parent of both animators, and setParentView
     * keeps all three in step.
     */
    public View hostView;
    /**
     * SRC_IN tint built by setColor; it is set on an image only for the length of that image's
     * draw call.
     */
    public PorterDuffColorFilter colorFilter;
    /**
     * Requested tint, also used as the ripple color; when null the ripple is drawn with -1.
     */
    public Integer colorValue;
    /**
     * Passed as the type argument to EmojiCache lookups by setDocumentDefault and setDocumentId.
     */
    public final byte gravity;
    /**
     * When true, invalidate goes to the host view's parent instead of the host view itself.
     */
    public final boolean invalidateParent;
    /**
     * Extra view that is invalidated along with the host, when set.
     */
    public ContainerView parentView;
    /**
     * Follows the pressed state and sets the ripple's strength in draw.
     */
    public final TimedAnimator secondaryAnimator;
    /**
     * Reported as intrinsic width and height, and used as the box for images whose intrinsic size
     * is negative.
     */
    public final int size;

    /**
     * Repaints every view that may draw this drawable (the host or its parent, then parentView)
     * and the drawable itself, so changes show wherever it is drawn.
     */
    @Override
    public void invalidate() {
        if (this.hostView != null) {
            // getParent may return a ViewParent that is not a View; in that case the host itself
            // is invalidated.
            if (this.invalidateParent && this.hostView.getParent() instanceof View) {
                ((View) this.hostView.getParent()).invalidate();
            } else {
                this.hostView.invalidate();
            }
        }
        if (this.parentView != null) {
            this.parentView.invalidate();
        }
        invalidateSelf();
    }
    /**
     * A tension of 2 makes the incoming image grow past full size and then settle, as progress
     * goes from 0 to 1.
     */
    public final OvershootInterpolator interpolator;

    /**
     * A second call does nothing until detach is called, so no EmojiCache gets this parent twice.
     */
    public final void attach() {
        if (!this.attached) {
            this.attached = true;
            if (this.drawables[0] instanceof EmojiCache) {
                ((EmojiCache) this.drawables[0]).addParent(this);
            }
            if (this.drawables[1] instanceof EmojiCache) {
                ((EmojiCache) this.drawables[1]).addParent(this);
            }
        }
    }

    public final void detach() {
        if (this.attached) {
            this.attached = false;
            if (this.drawables[0] instanceof EmojiCache) {
                ((EmojiCache) this.drawables[0]).removeParent(this);
            }
            if (this.drawables[1] instanceof EmojiCache) {
                ((EmojiCache) this.drawables[1]).removeParent(this);
            }
        }
    }

    /**
     * Slot 0 is also null after setDocument with a null document.
     */
    public final boolean hasNoImage() {
        return this.drawables[0] == null;
    }

    /**
     * Adds the visible weights of both slots. With both present and value 0.3 it gives 0.7 + 0.3 =
     * 1.0; with only slot 0 it gives the value; with neither it gives 0.
     */
    public final float getFadeAlpha() {
        float alpha = 0.0f;
        float alpha2 = this.drawables[1] != null ? 1.0f - this.primaryAnimator.value : 0.0f;
        if (this.drawables[0] != null) {
            alpha = this.primaryAnimator.value;
        }
        return alpha2 + alpha;
    }

    @Override
    public final void draw(Canvas canvas) {
        int drawableWidth;
        int drawableHeight;
        // Read once at the start, so both images in this frame use the same progress.
        float progress = this.primaryAnimator.update(false, 1.0f);
        Rect bounds = getBounds();
        this.drawBounds.set(bounds);
        this.drawBounds.offset(this.offsetX, this.offsetY);
        // Called on every frame with the current pressed flag; the result is the ripple strength.
        float value = this.secondaryAnimator.animate(this.pressed);
        ShowTask frameCallback = this.frameCallback;
        if (value > 0.0f) {
            this.ripple.bounds.set(this.drawBounds);
            this.ripple.layout();
            this.ripple.prepare();
            this.ripple.draw(canvas, Theme.paintWithAlpha(value, this.colorValue == null ? -1 : this.colorValue));
            // Keeps scheduling redraws while the ripple has any strength left.
            AnimationHost.getInstance().schedule(15, frameCallback);
        } else {
            // Once the ripple has faded out, cancelling the callback ends the redraw loop.
            AnimationHost.getInstance().cancel(frameCallback);
        }
        // The outgoing image is drawn only while the fade is still running, and it is drawn
        // beneath the incoming one.
        if (this.drawables[1] != null && progress < 1.0f) {
            // For example, alpha 255 at progress 0.4 draws it at (int)(255 * 0.6) = 153.
            this.drawables[1].setAlpha((int) (this.alpha * (1.0f - progress)));
            // A negative intrinsic size falls back to size. A drawable that reports -1 on a
            // size-24 instance gets a 24-pixel box.
            if (this.drawables[1].getIntrinsicWidth() < 0) {
                drawableWidth = this.size;
            } else {
                drawableWidth = this.drawables[1].getIntrinsicWidth();
            }
            if (this.drawables[1].getIntrinsicHeight() < 0) {
                drawableHeight = this.size;
            } else {
                drawableHeight = this.drawables[1].getIntrinsicHeight();
            }
            if (this.drawables[1] instanceof EmojiCache) {
                this.drawables[1].setBounds(this.drawBounds);
            } else if (this.centerCrop) {
                // Halves are integer halves: a 21-wide image centered at x 50 spans 40..60, one
                // pixel less than its width.
                this.drawables[1].setBounds(this.drawBounds.centerX() - (drawableWidth / 2), this.drawBounds.centerY() - (drawableHeight / 2), this.drawBounds.centerX() + (drawableWidth / 2), this.drawBounds.centerY() + (drawableHeight / 2));
            } else {
                this.drawables[1].setBounds(this.drawBounds.left, this.drawBounds.centerY() - (drawableHeight / 2), this.drawBounds.left + drawableWidth, this.drawBounds.centerY() + (drawableHeight / 2));
            }
            this.drawables[1].setColorFilter(this.colorFilter);
            this.drawables[1].draw(canvas);
            // Removing the filter straight after drawing means the image keeps no tint outside
            // this call.
            this.drawables[1].setColorFilter(null);
        }
        if (this.drawables[0] != null) {
            // save and restore keep the scale-in on this image only, so the next draw starts
            // unscaled.
            canvas.save();
            if (this.drawables[0].getIntrinsicWidth() < 0) {
                drawableWidth = this.size;
            } else {
                drawableWidth = this.drawables[0].getIntrinsicWidth();
            }
            if (this.drawables[0].getIntrinsicHeight() < 0) {
                drawableHeight = this.size;
            } else {
                drawableHeight = this.drawables[0].getIntrinsicHeight();
            }
            if (drawables[0] instanceof EmojiCache) {
                EmojiCache emojiCache = (EmojiCache) drawables[0];
                if (emojiCache.imageReceiver != null) {
                    // The rounded-corner radius is set again on each frame that this image is
                    // drawn.
                    emojiCache.imageReceiver.setRoundRadius(AndroidUtilities.dp(4.0f));
                }
                // While progress is below 1 the image is scaled about the center of the bounds; at
                // 1 it is drawn at full size.
                if (progress < 1.0f) {
                    float interpolation = this.interpolator.getInterpolation(progress);
                    canvas.scale(interpolation, interpolation, (float) this.drawBounds.centerX(), (float) this.drawBounds.centerY());
                }
                drawables[0].setBounds(this.drawBounds);
            } else if (this.centerCrop) {
                if (progress < 1.0f) {
                    float interpolation;
                    interpolation = this.interpolator.getInterpolation(progress);
                    canvas.scale(interpolation, interpolation, (float) this.drawBounds.centerX(), (float) this.drawBounds.centerY());
                }
                this.drawables[0].setBounds(this.drawBounds.centerX() - (drawableWidth / 2), this.drawBounds.centerY() - (drawableHeight / 2), this.drawBounds.centerX() + (drawableWidth / 2), this.drawBounds.centerY() + (drawableHeight / 2));
            } else {
                if (progress < 1.0f) {
                    float interpolation;
                    interpolation = this.interpolator.getInterpolation(progress);
                    // The pivot is the image's own horizontal center, because here the image sits
                    // left-aligned and not at the center of the bounds.
                    canvas.scale(interpolation, interpolation, ((float) drawableWidth) / 2.0f + ((float) this.drawBounds.left), (float) this.drawBounds.centerY());
                }
                this.drawables[0].setBounds(this.drawBounds.left, this.drawBounds.centerY() - (drawableHeight / 2), this.drawBounds.left + drawableWidth, this.drawBounds.centerY() + (drawableHeight / 2));
            }
            // The incoming image is not faded; it appears through the scale instead.
            this.drawables[0].setAlpha(this.alpha);
            this.drawables[0].setColorFilter(this.colorFilter);
            this.drawables[0].draw(canvas);
            this.drawables[0].setColorFilter(null);
            canvas.restore();
        }
    }

    /**
     * Acts only on slot 0. The swap methods call it after putting the new image there, so it
     * detaches that image's receiver and marks the receiver inactive.
     */
    public final void releaseImageReceiver() {
        if (drawables[0] instanceof EmojiCache) {
            EmojiCache emojiCache = (EmojiCache) drawables[0];
            EmojiImageReceiver imageReceiver = emojiCache.imageReceiver;
            if (imageReceiver != null) {
                emojiCache.detachReceiver(imageReceiver);
                imageReceiver.setActive(false);
            }
        }
    }

    public final void setDrawable(Drawable drawable, boolean animated) {
        // The same instance changes nothing, not even the tint.
        if (this.drawables[0] == drawable) {
            return;
        }
        if (animated) {
            this.primaryAnimator.update(true, 0.0f);
            if (this.drawables[1] != null) {
                // The image that leaves slot 1 is removed as a parent first. The slot-0 image then
                // moves to slot 1 and keeps its registration while it fades out.
                if (this.attached && this.drawables[1] instanceof EmojiCache) {
                    ((EmojiCache) this.drawables[1]).removeParent(this);
                }
                this.drawables[1] = null;
            }
            this.drawables[1] = this.drawables[0];
            this.drawables[0] = drawable;
            if (this.attached && drawable instanceof EmojiCache) {
                ((EmojiCache) drawable).addParent(this);
            }
        } else {
            // Instant swap: progress goes straight to 1, so draw skips slot 1.
            this.primaryAnimator.update(true, 1.0f);
            boolean wasAttached = this.attached;
            // Detaching and attaching around the replacement removes the old image as a parent and
            // adds the new one, and the attached flag stays consistent.
            if (wasAttached) {
                detach();
            }
            this.drawables[0] = drawable;
            if (wasAttached) {
                attach();
            }
        }
        // Every swap clears the tint, so setColor has to be called again afterwards.
        this.colorValue = null;
        this.colorFilter = null;
        this.currentColor = 0;
        releaseImageReceiver();
        invalidate();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public final int getOpacity() {
        return -2;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * Ignored; tinting works only through setColor.
     */
    @Override
    public final void setColorFilter(ColorFilter filter) {
    }

    public final void setDocument(TLRPC.Document document, int type, boolean animated) {
        EmojiCache emojiCache = null;
        // Does nothing when slot 0 is already an EmojiCache with the same document id. A null
        // document always passes this check and leaves slot 0 null.
        if ((drawables[0] == null || !(drawables[0] instanceof EmojiCache) || document == null || ((EmojiCache) drawables[0]).getDocumentId() != document.id)) {
            if (animated) {
                this.primaryAnimator.update(true, 0.0f);
                if (this.drawables[1] != null) {
                    if (this.attached && this.drawables[1] instanceof EmojiCache) {
                        ((EmojiCache) this.drawables[1]).removeParent(this);
                    }
                    this.drawables[1] = null;
                }
                this.drawables[1] = this.drawables[0];
                Drawable[] slots = this.drawables;
                if (document != null) {
                    Integer account = this.defaultRadius;
                    emojiCache = EmojiCache.fromDocument(account != null ? account.intValue() : UserConfig.selectedAccount, type, document);
                }
                slots[0] = emojiCache;
                // emojiCache stays null when the document is null, so nothing is added as a
                // parent.
                if (emojiCache != null && this.attached) {
                    emojiCache.addParent(this);
                }
            } else {
                this.primaryAnimator.update(true, 1.0f);
                boolean wasAttached = this.attached;
                if (wasAttached) {
                    detach();
                }
                Drawable[] slots = this.drawables;
                if (document != null) {
                    Integer account = this.defaultRadius;
                    emojiCache = EmojiCache.fromDocument(account != null ? account.intValue() : UserConfig.selectedAccount, type, document);
                }
                slots[0] = emojiCache;
                if (wasAttached) {
                    attach();
                }
            }
            this.colorValue = null;
            this.colorFilter = null;
            this.currentColor = 0;
            releaseImageReceiver();
            invalidate();
        }
    }

    public final void setDocumentDefault(TLRPC.Document document, boolean animated) {
        setDocument(document, this.gravity, animated);
    }

    /**
     * Returns true when it replaced the image and false when slot 0 already shows that document
     * id.
     */
    public final boolean setDocumentId(long documentId, boolean animated) {
        if ((drawables[0] == null || !(drawables[0] instanceof EmojiCache) || ((EmojiCache) drawables[0]).getDocumentId() != documentId)) {
            byte gravity = this.gravity;
            if (animated) {
                this.primaryAnimator.update(true, 0.0f);
                if (this.drawables[1] != null) {
                    if (this.attached && this.drawables[1] instanceof EmojiCache) {
                        ((EmojiCache) this.drawables[1]).removeParent(this);
                    }
                    this.drawables[1] = null;
                }
                this.drawables[1] = this.drawables[0];
                Integer account = this.defaultRadius;
                EmojiCache emojiCache = EmojiCache.fromDocumentId(account != null ? account.intValue() : UserConfig.selectedAccount, documentId, null, gravity);
                this.drawables[0] = emojiCache;
                if (this.attached) {
                    emojiCache.addParent(this);
                }
            } else {
                this.primaryAnimator.update(true, 1.0f);
                boolean wasAttached = this.attached;
                if (wasAttached) {
                    detach();
                }
                Drawable[] slots = this.drawables;
                Integer account = this.defaultRadius;
                slots[0] = EmojiCache.fromDocumentId(account != null ? account.intValue() : UserConfig.selectedAccount, documentId, null, gravity);
                if (wasAttached) {
                    attach();
                }
            }
            this.colorValue = null;
            this.colorFilter = null;
            this.currentColor = 0;
            releaseImageReceiver();
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the filter only when the requested color differs from colorValue. Calling it again
     * with an equal Integer stops at the first check; null clears the filter but leaves
     * currentColor as it was.
     */
    public final void setColor(Integer num) {
        if ((this.colorValue == null ? num != null : !this.colorValue.equals(num))) {
            this.colorValue = num;
            PorterDuffColorFilter porterDuffColorFilter = null;
            if (num != null) {
                // If the color number is the same and a filter already exists, that filter is
                // kept.
                if (this.currentColor == num.intValue() && this.colorFilter != null) {
                    return;
                }
                this.currentColor = num.intValue();
                porterDuffColorFilter = new PorterDuffColorFilter(this.currentColor, PorterDuff.Mode.SRC_IN);
            }
            this.colorFilter = porterDuffColorFilter;
        }
    }

    /**
     * Both animators and the host must point at the same view, or their redraws go to different
     * views.
     */
    public final void setParentView(View view) {
        this.primaryAnimator.parent = view;
        this.secondaryAnimator.parent = view;
        this.hostView = view;
    }

    /**
     * Animated: only the flag changes, and draw's animate(pressed) carries the change, keeping the
     * ripple even after release. Instant: the ripple is created or dropped, and secondaryAnimator
     * is set at once with set(isPressed, true).
     */
    public final void setPressedState(boolean isPressed, boolean animated) {
        if (this.pressed == isPressed) {
            return;
        }
        if (animated) {
            if (this.ripple == null) {
                // Created before the flag changes, because draw uses ripple as soon as the
                // animator returns more than zero.
                this.ripple = new WaveDrawable(1, 8);
            }
            this.pressed = isPressed;
            invalidate();
            return;
        }
        this.pressed = isPressed;
        if (isPressed) {
            if (this.ripple == null) {
                this.ripple = new WaveDrawable(1, 8);
            }
        } else if (this.ripple != null) {
            this.ripple = null;
        }
        this.secondaryAnimator.set(isPressed, true);
        invalidate();
    }

    /**
     * Uses gravity 7 and leaves invalidateParent off.
     */
    public CrossfadeDrawable(int size, View view) {
        this(size, 7, view, false);
    }

    public CrossfadeDrawable(int size, View view, boolean invalidateParent) {
        this(size, 7, view, invalidateParent);
    }

    /**
     * Both animators run with duration 300 and Interpolators2.DEFAULT; the given view becomes the
     * host and the parent of both.
     */
    public CrossfadeDrawable(int size, int gravity, View view, boolean invalidateParent) {
        this.defaultRadius = null;
        this.alpha = 255;
        this.drawables = new Drawable[2];
        this.centerCrop = false;
        this.drawBounds = new Rect();
        this.ripple = null;
        this.interpolator = new OvershootInterpolator(2.0f);
        this.frameCallback = new ShowTask(this, (byte) 16);
        this.primaryAnimator = new TimedAnimator(300L, null, Interpolators2.DEFAULT);
        this.secondaryAnimator = new TimedAnimator(300L, null, Interpolators2.DEFAULT);
        this.primaryAnimator.parent = view;
        this.hostView = view;
        this.secondaryAnimator.parent = view;
        this.size = size;
        this.gravity = (byte) gravity;
        this.invalidateParent = invalidateParent;
    }
}
