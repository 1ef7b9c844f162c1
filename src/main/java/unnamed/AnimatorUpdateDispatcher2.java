/*
 * One ValueAnimator update listener serves many unrelated views and drawables. The type byte picks
 * the branch, and target is cast to the class that branch expects, so a mismatched pair throws
 * ClassCastException on the first frame. Each branch reads the animator's current value and stores
 * it on the target as a progress, alpha, colour blend, translation, padding or height. It then
 * invalidates, requests layout or runs a callback so the change is drawn. Branch 9 and the default
 * unbox the value as Integer, branch 11 uses the animated fraction, and most others unbox Float,
 * so the animator must be built with the matching value type.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.camera.CameraView;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;

public final class AnimatorUpdateDispatcher2 implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    public final Object target;

    public AnimatorUpdateDispatcher2(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                ChatSheet sheet = (ChatSheet) target;
                sheet.getClass();
                // Progress is applied through a layout pass rather than a plain redraw.
                sheet.animationProgress = (Float) valueAnimator.getAnimatedValue();
                sheet.requestLayout();
                return;
            }
            case 1: {
                ChatBar chatBar = (ChatBar) target;
                chatBar.titleAlpha = (Float) valueAnimator.getAnimatedValue();
                chatBar.invalidate();
                return;
            }
            case 2: {
                ActionItem item = (ActionItem) target;
                float f = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Text and icon share one blend factor, so they change colour together.
                item.setTextColor(ColorUtils2.blend(f, -1, -9194260));
                item.setIconColor(ColorUtils2.blend(f, -1, -9194260));
                return;
            }
            case 3: {
                ActionBarPopupWindow.ActionBarPopupWindowLayout layout = (ActionBarPopupWindow.ActionBarPopupWindowLayout) target;
                int itemCount = layout.getItemsCount();
                float f = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                for (int v = 0; v < itemCount; v++) {
                    View child = layout.itemsContainer.getChildAt(v);
                    // TintedIconFrame children are left untouched, but they still advance v, so
                    // the stagger spacing of the other items is kept.
                    if (!(child instanceof TintedIconFrame)) {
                        float index = v;
                        // With reversed order the stagger starts from the last item. With 5 items,
                        // child 0 gets index 4 and child 4 gets index 0.
                        if (layout.reversedOrder) {
                            index = (itemCount - 1) - v;
                        }
                        float p = AndroidUtilities.interpolate(f, index, itemCount, 4.0F);
                        // Each item slides from dp(-6) to its place as p goes from 0 to 1, and
                        // disabled items fade in only to half opacity.
                        child.setTranslationY((1.0F - p) * AndroidUtilities.dp(-6.0F));
                        child.setAlpha(p * (child.isEnabled() ? 1.0F : 0.5F));
                    }
                }
                return;
            }
            case 4: {
                SheetAnimator animator = (SheetAnimator) target;
                // A cancelled animator ignores further frames, so late updates do not move the
                // view.
                if (!animator.cancelled) {
                    float f = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    // Reversed runs read the fraction backwards, so f 0.25 becomes 0.75 before the
                    // offset is computed.
                    if (animator.reversed) {
                        f = 1.0F - f;
                    }
                    // Offset is distance scaled by f, so distance 400 at f 0.75 gives 300. The
                    // mapped value is then truncated to whole pixels by the int cast.
                    float offset = animator.distance * f;
                    float p = (int) ViewUtils2.mapRange(1.0F, f, animator.startOffset, offset);
                    // SheetSubclass instances get no translation here and only receive the
                    // callback below with the negated value.
                    if (!(animator instanceof SheetSubclass)) {
                        animator.view.setTranslationY(p);
                    }
                    animator.onTranslationUpdate(-p, f, animator.direction);
                }
                return;
            }
            case 5: {
                BaseDrawable drawable = (BaseDrawable) target;
                float f = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                drawable.progress = f;
                // Raw and interpolated progress are kept apart, and without an interpolator both
                // hold the same value.
                Interpolators2 q = drawable.interpolator;
                if (q != null) {
                    f = q.getInterpolation(f);
                }
                drawable.interpolatedProgress = f;
                drawable.invalidateSelf();
                // The optional onUpdate hook runs on every frame, after invalidation.
                Runnable r = drawable.onUpdate;
                if (r != null) {
                    r.run();
                }
                return;
            }
            case 6:
                ((SpinnerHolder) target).setProgress((Float) valueAnimator.getAnimatedValue());
                return;
            case 7: {
                PlaceholderCard card = (PlaceholderCard) target;
                float f = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                card.titleView.setTextColor(ColorUtils2.blend(f, -16777216, -1));
                card.subtitleView.setTextColor(ColorUtils2.blend(f, -16777216, -1));
                card.hintView.setTextColor(ColorUtils2.blend(f, -16777216, -1));
                return;
            }
            case 8: {
                FadeHolder holder = (FadeHolder) target;
                holder.innerView.setAlpha((Float) valueAnimator.getAnimatedValue());
                holder.invalidate();
                return;
            }
            case 9: {
                ChatOwner owner = (ChatOwner) target;
                // Title and subtitle get the same right padding on each frame.
                owner.titleView.setCustomPaddingRight((Integer) valueAnimator.getAnimatedValue());
                owner.subtitleView.setCustomPaddingRight((Integer) valueAnimator.getAnimatedValue());
                return;
            }
            case 10:
                ((ExpandableController) target).setExpandProgress((Float) valueAnimator.getAnimatedValue());
                return;
            case 11: {
                GalleryIndicatorView indicator = (GalleryIndicatorView) target;
                float[] stops = indicator.edgeStops;
                // The fraction, not the animated value, is mapped through edgeStops, so the
                // animator's own value range is ignored here.
                float n = AndroidUtilities.interpolateArray(valueAnimator.getAnimatedFraction(), stops);
                // n scales each paint's alpha. At n 0.5 the shadows and dot get 127, the title
                // background 33 and the dot background 42.
                int p = (int) (255.0F * n);
                indicator.topShadow.setAlpha(p);
                indicator.bottomShadow.setAlpha(p);
                indicator.titleBackgroundPaint.setAlpha((int) (66.0F * n));
                indicator.dotBackgroundPaint.setAlpha((int) (85.0F * n));
                indicator.dotPaint.setAlpha(p);
                indicator.dotAlpha = n;
                indicator.invalidate();
                return;
            }
            case 12: {
                LineStatsHolder lineStatsHolder = (LineStatsHolder) target;
                lineStatsHolder.progress = (Float) valueAnimator.getAnimatedValue();
                lineStatsHolder.update();
                return;
            }
            case 13: {
                BadgeDrawable drawable = (BadgeDrawable) target;
                drawable.progress = (Float) valueAnimator.getAnimatedValue();
                drawable.invalidateSelf();
                return;
            }
            case 14: {
                ViewImageDrawer drawer = (ViewImageDrawer) target;
                drawer.progress = (Float) valueAnimator.getAnimatedValue();
                drawer.parentView.invalidate();
                return;
            }
            case 15: {
                LevelBadgeView badgeView = (LevelBadgeView) target;
                // Values below 1 are clamped, so only growth beyond full size is drawn.
                badgeView.scale = Math.max(1.0F, ((Float) valueAnimator.getAnimatedValue()));
                badgeView.invalidate();
                return;
            }
            case 16: {
                ProgressHolder holder = (ProgressHolder) target;
                holder.progress = (Float) valueAnimator.getAnimatedValue();
                // invalidateCallback is called without a null check, so it must be set before the
                // animation runs.
                holder.invalidateCallback.run();
                return;
            }
            case 17: {
                TextSink sink = ((TextSink) target);
                sink.progress = (Float) valueAnimator.getAnimatedValue();
                // At progress 0 the top view sits dp(42) above its place and the bottom view at 0.
                // At progress 1 the top view is at 0 and the bottom view dp(42) below.
                sink.topView.setTranslationY(AndroidUtilities.lerp(sink.progress, -AndroidUtilities.dp(42.0F), 0));
                sink.bottomView.setTranslationY(AndroidUtilities.lerp(sink.progress, 0, AndroidUtilities.dp(42.0F)));
                return;
            }
            case 18:
                ((BotProfileFragment) target).setTransitionProgress((Float) valueAnimator.getAnimatedValue());
                return;
            case 19: {
                FadeView view = (FadeView) target;
                ((ScrollHolder) view.scrollHolder).view.setAlpha((Float) valueAnimator.getAnimatedValue());
                view.invalidate();
                return;
            }
            case 20: {
                TabStripView tabStripView = ((TabStripView) target);
                tabStripView.progress = (Float) valueAnimator.getAnimatedValue();
                // Listeners run after progress is stored, so each one reads the new value.
                for (Runnable runnable : (HashSet<Runnable>) tabStripView.progressListeners) {
                    runnable.run();
                }
                tabStripView.invalidate();
                return;
            }
            case 21: {
                RippleRenderer renderer = (RippleRenderer) target;
                renderer.progress = (Float) valueAnimator.getAnimatedValue();
                renderer.parentView.invalidate();
                return;
            }
            case 22: {
                ViewAnimator3 animator3 = (ViewAnimator3) target;
                animator3.progress = (Float) valueAnimator.getAnimatedValue();
                animator3.update();
                return;
            }
            case 23: {
                GroupHolder groupHolder = (GroupHolder) target;
                float g = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Every child of the container must be a ChildHolder, and all of them get the same
                // progress.
                for (int i = 0; i < groupHolder.container.getChildCount(); i++) {
                    ChildHolder child2 = (ChildHolder) groupHolder.container.getChildAt(i);
                    int itemHeight = ChildHolder.ITEM_HEIGHT;
                    child2.setProgress(g);
                }
                return;
            }
            case 24:
                CameraView.handleAnimatorUpdate((CameraView) target, valueAnimator);
                return;
            case 25: {
                ScrollState state = (ScrollState) target;
                View iconView = state.emojiIconView;
                state.progress = (Float) valueAnimator.getAnimatedValue();
                EditTextField editTextBox = state.editField;
                // Progress is stored even when the edit field or its EditText is missing, but then
                // no view is moved.
                if (editTextBox != null && editTextBox.getEditText() != null) {
                    // The EditText slides from dp(-26) plus the edit text's left edge at progress
                    // 0 to dp(2) at progress 1.
                    editTextBox.getEditText().setTranslationX(AndroidUtilities.lerp(state.progress, AndroidUtilities.dp(-26.0F) + state.getEditTextLeft(), AndroidUtilities.dp(2.0F)));
                    iconView.setTranslationX(AndroidUtilities.lerp(state.progress, -AndroidUtilities.dp(8.0F), AndroidUtilities.dp(2.0F)));
                    iconView.setTranslationY(AndroidUtilities.lerp(state.progress, -AndroidUtilities.dp(8.0F), 0));
                    editTextBox.getEmojiButton().setAlpha(state.progress);
                    // The sixteenth power keeps the placeholder nearly hidden until late: at
                    // progress 0.9 its alpha is about 0.19, while the overlay's fourth power gives
                    // about 0.66.
                    state.placeholderView.setAlpha((float) Math.pow(state.progress, 16.0));
                    state.updateTransition(state.progress);
                    View overlayView = state.extraView;
                    if (overlayView != null) {
                        overlayView.setAlpha((float) Math.pow(state.progress, 4.0));
                    }
                    ((View) editTextBox.getEditText()).invalidate();
                    state.invalidate();
                }
                return;
            }
            case 26: {
                ResponseHandler handler = (ResponseHandler) target;
                handler.drawable.setProgress((Float) valueAnimator.getAnimatedValue());
                handler.drawable.invalidateSelf();
                return;
            }
            case 27: {
                TouchPointer pointer = (TouchPointer) target;
                pointer.progress = (Float) valueAnimator.getAnimatedValue();
                // The pointer redraws through its host's view.
                pointer.host.view.invalidate();
                return;
            }
            case 28:
                ((ProgressListener) target).onProgress((Float) valueAnimator.getAnimatedValue());
                return;
            default: {
                ChatFragment3 fragment3 = ((IconButtonState) target).fragment;
                // The layout params are changed in place and then set back, which makes the list
                // view lay out again at the new height.
                ViewGroup.LayoutParams params = fragment3.listHolder.getListView().getLayoutParams();
                params.height = (Integer) valueAnimator.getAnimatedValue();
                fragment3.listHolder.getListView().setLayoutParams(params);
                return;
            }
        }
    }
}
