/*
 * Edit-text field that forwards its layout, panel and scroll callbacks to a shared ScrollState
 * host and paints the emoji panel background from that host's state. Background drawing takes one
 * of three paths: a lazily built rounded drawable when the host has a drawable builder, a cached
 * image drawer when the host has an image background, and otherwise an optional blurred-bitmap
 * layer under a translucent paint fill. A scroll change that arrives while a scroll animation is
 * pending becomes a 240 ms ObjectAnimator on the edit text's scrollY. The host keeps that
 * animator, its target and the last scroll position. Touch input is dropped while a lockable host
 * is locked.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsets;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageLoader;

public final class EmojiKeyboardView extends EditTextField {
    public final ScrollState host;
    public final RenderHost colorSource;
    public final ImageLoader drawableFactory;
    /**
     * Built on the first draw that finds a host drawable builder and reused after that, so its
     * corner radii are read only once.
     */
    public ButtonDrawable cornerDrawable;
    /**
     * Created on the first image-background draw and reused for later frames.
     */
    public ViewImageDrawer backgroundDrawable;


    public EmojiKeyboardView(ScrollState scrollState, Context context, KeyboardAwareLayout keyboardAwareLayout, int i, RtlHost rtlHost, RenderHost renderHost, ImageLoader imageLoader) {
        super(context, keyboardAwareLayout, null, i, true, rtlHost);
        this.host = scrollState;
        this.colorSource = renderHost;
        this.drawableFactory = imageLoader;
    }

    /**
     * Layout and panel changes both go to the same host notifier.
     */
    @Override
    public final void notifyLayoutChanged() {
        this.host.layoutNotifier.notifyChanged();
    }

    @Override
    public final boolean drawsCustomBackground() {
        return true;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        ScrollState chatInputView = this.host;
        // Returning false reports the event as unhandled, so neither this view nor its children
        // receive it while the host is locked.
        if ((chatInputView instanceof LockableInputView) && ((LockableInputView) chatInputView).touchLocked) {
            return false;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void createEmojiView() {
        super.createEmojiView();
        EmojiPanelView emojiView = getEmojiView();
        if (emojiView != null) {
            ScrollState chatInputView = this.host;
            // Styles 2 and 3 switch off the panel's own header, footer and body backgrounds and
            // then refresh its colours.
            if (chatInputView.getEditTextStyle() == 2 || chatInputView.getEditTextStyle() == 3) {
                emojiView.drawHeaderBackground = false;
                emojiView.drawFooterBackground = false;
                emojiView.setShouldDrawBackground(false);
                if (chatInputView instanceof PaddedInputView) {
                    // Padded hosts get bottom padding equal to AndroidUtilities.bottomInset.
                    emojiView.setPadding(0, 0, 0, AndroidUtilities.bottomInset);
                    emojiView.paddingMode = 3;
                }
                emojiView.updateColors();
            }
        }
        // Applies to every style: the panel is clipped to a rounded outline.
        if (emojiView != null) {
            emojiView.roundedOutline = true;
            emojiView.setClipToOutline(true);
            emojiView.setOutlineProvider(new RoundedOutlineProvider((byte) 1));
        }
    }

    @Override
    public final void drawEmojiBackground(Canvas canvas, PanelContainer editText) {
        ScrollState chatInputView = this.host;
        RoundedBackgroundDrawable mediaWidget = chatInputView.roundedBackground;
        RectF rectF = chatInputView.backgroundRect;
        float width = editText.getWidth();
        int height = editText.getHeight();
        // The rect reaches 29dp past the field's bottom edge; for example, a 300 px field at
        // density 2 gives a bottom of 358 px.
        rectF.set(0.0f, 0.0f, width, height + AndroidUtilities.dp(29.0f));
        ViewStateBuilder quoteEffects = chatInputView.drawableBuilder;
        // A host drawable builder takes priority over an image background, and an image background
        // takes priority over the paint fill; the first two paths return early.
        if (quoteEffects != null) {
            if (this.cornerDrawable == null) {
                RoundedCorner bottomRightCorner;
                RoundedCorner bottomLeftCorner;
                int radius;
                int radius2;
                // Display rounded-corner radii can only be queried from API 31. On older versions,
                // or when no insets are attached, both bottom radii are 0.
                if (Build.VERSION.SDK_INT >= 31) {
                    WindowInsets rootWindowInsets = getRootWindowInsets();
                    if (rootWindowInsets != null) {
                        bottomLeftCorner = rootWindowInsets.getRoundedCorner(3);
                        bottomRightCorner = rootWindowInsets.getRoundedCorner(2);
                    } else {
                        bottomLeftCorner = null;
                        bottomRightCorner = null;
                    }
                    if (bottomLeftCorner == null) {
                        radius = 0;
                    } else {
                        radius = bottomLeftCorner.getRadius();
                    }
                    if (bottomRightCorner == null) {
                        radius2 = 0;
                    } else {
                        radius2 = bottomRightCorner.getRadius();
                    }
                } else {
                    radius = 0;
                    radius2 = 0;
                }
                ButtonDrawable buttonDrawableC = chatInputView.drawableBuilder.createDrawable(editText, null, false);
                buttonDrawableC.setColorStyle(ComponentStyles.tonalStyle(this.colorSource));
                this.cornerDrawable = buttonDrawableC;
                // The top corners get 29dp; the bottom-right and bottom-left corners follow the
                // display's own bottom corners.
                buttonDrawableC.setCornerRadii(AndroidUtilities.dp(29.0f), AndroidUtilities.dp(29.0f), radius2, radius, true);
                this.cornerDrawable.dirty = true;
                this.cornerDrawable.setExtraPadding(AndroidUtilities.dp(32.0f));
                ButtonDrawable buttonDrawable3 = this.cornerDrawable;
                // Strength is written straight into params, so refresh is called once all settings
                // are in place.
                buttonDrawable3.params.strength = 0.4f;
                buttonDrawable3.refresh();
            }
            // Bounds are rounded into the shared scratch rect AndroidUtilities.tmpRect and used
            // immediately, before anything else can overwrite it.
            Rect rect = AndroidUtilities.tmpRect;
            rectF.round(rect);
            this.cornerDrawable.setBounds(rect);
            this.cornerDrawable.draw(canvas);
            return;
        }
        if (chatInputView.hasImageBackground()) {
            ViewImageDrawer imageDrawableCache = this.backgroundDrawable;
            if (imageDrawableCache == null) {
                imageDrawableCache = new ViewImageDrawer(this.drawableFactory, editText, 7, false);
                this.backgroundDrawable = imageDrawableCache;
            }
            // The image is drawn into the host's backgroundRect with a 29dp radius, shifted
            // vertically by the negative of the field's Y.
            chatInputView.drawImageBackground(imageDrawableCache, canvas, chatInputView.backgroundRect, AndroidUtilities.dp(29.0f), false, 0.0f, -editText.getY(), false);
            mediaWidget.radius = AndroidUtilities.dp(29.0f);
            // The rounded overlay reaches another 29dp lower than rectF. With a 100 px field at
            // density 2, rectF ends at 158 and the overlay at 216.
            mediaWidget.setBounds((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom + AndroidUtilities.dp(29.0f));
            mediaWidget.draw(canvas);
            return;
        }
        Paint paint = chatInputView.backgroundPaint;
        View visibilityObserverView = chatInputView.backgroundSourceView;
        // The blur layer is drawn only when blurAlpha is positive and the paint, the shader and a
        // non-recycled bitmap all exist.
        if (chatInputView.blurAlpha > 0.0f && chatInputView.blurPaint != null && chatInputView.blurShader != null && chatInputView.blurBitmap != null && !chatInputView.blurBitmap.isRecycled()) {
            chatInputView.blurMatrix.reset();
            // Scaling stretches the bitmap over backgroundSourceView; a 270 px bitmap under a 1080
            // px view scales by 4.
            chatInputView.blurMatrix.postScale((float) visibilityObserverView.getWidth() / chatInputView.blurBitmap.getWidth(), (float) visibilityObserverView.getHeight() / chatInputView.blurBitmap.getHeight());
            float f = 0.0f;
            float f2 = 0.0f;
            int i2 = 0;
            View view = editText;
            // Sum offsets of up to 8 ancestors to align the blurred bitmap with this view.
            while (i2 < 8 && view != null) {
                f += view.getX();
                f2 += view.getY();
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
                i2++;
            }
            // Translating by the negated summed offset moves the shader into this field's own
            // coordinates.
            chatInputView.blurMatrix.postTranslate(-f, -f2);
            chatInputView.blurShader.setLocalMatrix(chatInputView.blurMatrix);
            // Blur alpha is scaled by 0.95, so blurAlpha 1 gives (int) 242.25 = 242.
            chatInputView.blurPaint.setAlpha((int) (chatInputView.blurAlpha * 255.0f * 0.95f));
            canvas.drawRoundRect(rectF, 0.0f, 0.0f, chatInputView.blurPaint);
        }
        // With no blur paint, the fill alpha is a fixed 128. Otherwise it comes from
        // AndroidUtilities.lerp over blurAlpha, 128 and 153, times 0.95. The fill is always drawn,
        // on top of any blur layer.
        paint.setAlpha((int) (chatInputView.blurPaint == null ? 128.0f : AndroidUtilities.lerp(chatInputView.blurAlpha, 128, 153) * 0.95f));
        // Zero corner radii make this a plain rectangle.
        canvas.drawRoundRect(rectF, 0.0f, 0.0f, paint);
    }

    @Override
    public final void notifyPanelChanged() {
        this.host.layoutNotifier.notifyChanged();
    }

    @Override
    public final void onTextScrolled(int scrollY, int oldScrollY) {
        this.host.onEditTextScroll(scrollY, oldScrollY);
    }

    /**
     * Returns false when the scroll change is swallowed, either because it belongs to the running
     * animation or because it starts a new one; otherwise returns true.
     */
    @Override
    public final boolean onScrollYChange(int scrollY) {
        ScrollState chatInputView;
        chatInputView = this.host;
        EditTextField editorView = chatInputView.editor;
        Animator animator = chatInputView.scrollAnimator;
        // A scrollY equal to the running animator's target is treated as a frame of that animation
        // and ignored.
        if (animator != null && animator.isRunning() && scrollY == chatInputView.targetScrollY) {
            return false;
        }
        chatInputView.invalidate();
        if (chatInputView.scrollAnimationPending) {
            // The pending flag is cleared before the check, so only the first scroll change after
            // it is set can start an animation.
            chatInputView.scrollAnimationPending = false;
            Animator animator2;
            if (chatInputView.lastScrollY != scrollY && ((animator2 = chatInputView.scrollAnimator) == null || !animator2.isRunning() || scrollY != chatInputView.targetScrollY)) {
                animator2 = chatInputView.scrollAnimator;
                if (animator2 != null) {
                    animator2.cancel();
                }
                // The edit text is snapped back to lastScrollY first, so the animation runs from
                // the old position to the new one, for example from 0 to 120 over 240 ms.
                editorView.getEditText().setScrollY(chatInputView.lastScrollY);
                chatInputView.targetScrollY = scrollY;
                chatInputView.scrollAnimator = ObjectAnimator.ofInt(editorView.getEditText(), "scrollY", chatInputView.lastScrollY, chatInputView.targetScrollY);
                chatInputView.scrollAnimator.setDuration(240L);
                chatInputView.scrollAnimator.setInterpolator(Interpolators2.DEFAULT);
                chatInputView.scrollAnimator.addListener(new TaggedAnimatorListener(this, (byte) 0));
                chatInputView.scrollAnimator.start();
                return false;
            }
        }
        return true;
    }

    @Override
    public final void markLayoutPending() {
        this.host.layoutNotifier.pending = true;
    }
}
