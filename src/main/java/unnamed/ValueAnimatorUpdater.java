/*
 * Serves as a single animator update listener for many kinds of target. On each frame most cases
 * read a Float from the animator, store it or pass it to a setter, then invalidate or request
 * layout so the new value is drawn. Case 17 reads an Integer instead, case 23 reads the target's
 * own animator, and cases 12 and default read no animated value at all. A type that does not match
 * the target's class fails with ClassCastException on the first update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.SecretMediaViewer;

public final class ValueAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Cases 0 to 28 each expect a specific target class; any other value falls to default and
     * treats the target as an ActionBarSheet.
     */
    public final byte type;
    public final Object target;

    public ValueAnimatorUpdater(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    // The type selects which target class is updated and which of its properties follows the animated value.
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float f;
        byte type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                ((ScaleAnimatedView) obj).getClass();
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((ScaleAnimatedView) obj).setScaleX(floatValue);
                ((ScaleAnimatedView) obj).setScaleY(floatValue);
                ((ViewHolderBase) ((ScaleAnimatedView) obj).holder).contentView.invalidate();
                return;
            case 1:
                ((FloatConsumer) obj).accept(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 2:
                MediaPreviewHost mediaPreviewHost = (MediaPreviewHost) obj;
                mediaPreviewHost.scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The field keeps the raw scale, and shrunk mode multiplies it by 0.76, so an
                // animated 1.0 gives 0.76 on both axes.
                mediaPreviewHost.view.setScaleY(mediaPreviewHost.scale * (mediaPreviewHost.shrunk ? 0.76f : 1.0f));
                mediaPreviewHost.view.setScaleX(mediaPreviewHost.scale * (mediaPreviewHost.shrunk ? 0.76f : 1.0f));
                return;
            case 3:
                ((ProgressDrawable) obj).alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((ProgressDrawable) obj).invalidateSelf();
                return;
            case 4:
                ((RequestLayoutView) obj).offset = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((RequestLayoutView) obj).requestLayout();
                ((RequestLayoutView) obj).invalidate();
                return;
            case 5:
                ((CallbackAnimView) obj).progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((CallbackAnimView) obj).onChange.run();
                return;
            case 6:
                ((AlphaInvalidateView) obj).dragOffset = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = ((AlphaInvalidateView) obj).view;
                // With no view set, the offset is only stored.
                if (view != null) {
                    view.invalidate();
                    return;
                }
                return;
            case 7:
                ListAdapterHost listAdapterHost = (ListAdapterHostImpl) obj;
                listAdapterHost.getClass();
                listAdapterHost.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                listAdapterHost.onProgressChanged();
                return;
            case 8:
                ((AnimatedOverlayView) obj).progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((AnimatedOverlayView) obj).targetView.setScaleX(1.0f - ((AnimatedOverlayView) obj).progress);
                ((AnimatedOverlayView) obj).targetView.setScaleY(1.0f - ((AnimatedOverlayView) obj).progress);
                ((AnimatedOverlayView) obj).invalidate();
                return;
            case 9:
                ((OffsetSetter) obj).setOffset(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 10:
                ((CardAnimatedView) obj).progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((CardAnimatedView) obj).contentView.setScaleX(AndroidUtilities.lerp(0.8f, 1.0f, ((CardAnimatedView) obj).progress));
                ((CardAnimatedView) obj).contentView.setScaleY(AndroidUtilities.lerp(0.8f, 1.0f, ((CardAnimatedView) obj).progress));
                ((CardAnimatedView) obj).contentView.setAlpha(((CardAnimatedView) obj).progress);
                ((CardAnimatedView) obj).rootLayout.invalidate();
                ((CardAnimatedView) obj).contentLayout.invalidate();
                return;
            case 11:
                ((ExpandableView) obj).expansion = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((ExpandableView) obj).onExpansionChanged();
                return;
            case 12:
                ((ExpandableView) ((Wrapper) obj).view).invalidate();
                return;
            case 13:
                ((TabScrollView) obj).setScrollX((int) ((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 14:
                DialogHolder dialogHolder = (DialogHolder) obj;
                f = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                dialogHolder.alpha = f;
                // Alpha is stored and shown before visibility is updated with false.
                dialogHolder.setShown(f);
                ((DialogHolder) obj).updateVisibility(false);
                return;
            case 15:
                ((MediaViewerHost) obj).viewer.pager.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((MediaViewerHost) obj).viewer.pager.invalidate();
                return;
            case 16:
                ((MediaViewerHost) obj).viewer.pager.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((MediaViewerHost) obj).viewer.pager.invalidate();
                return;
            case 17:
                ((SecretMediaViewer) ((Wrapper) obj).view).pager.scrollTo(0, ((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            case 18:
                ((ItemAnimView) obj).scaleProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Only the simple layout redraws; otherwise the value is stored with no
                // invalidation.
                if (((ItemAnimView) obj).isSimpleLayout) {
                    ((ItemAnimView) obj).contentHost.invalidate();
                    return;
                }
                return;
            case 19:
                ((GiftDialogHost) obj).dialogView.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                return;
            case 20:
                f = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((FadingView) obj).alpha = f;
                View fadeTarget = ((FadingView) obj).view;
                // The main view gets the alpha; the fallback view is only invalidated, and only
                // when the main view is null.
                if (fadeTarget != null) {
                    fadeTarget.setAlpha(f);
                    return;
                } else {
                    View fallbackView = ((FadingView) obj).fallbackView;
                    if (fallbackView != null) {
                        fallbackView.invalidate();
                        return;
                    }
                    return;
                }
            case 21:
                ((GiftBottomSheet) obj).progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((GiftBottomSheet) obj).popupLayout.setBackScaleY(((GiftBottomSheet) obj).progress);
                ViewGroup itemsContainer = ((GiftBottomSheet) obj).popupLayout.itemsContainer;
                ((GiftBottomSheet) obj).popupLayout.setAlpha(Interpolators2.DEFAULT.getInterpolation(((GiftBottomSheet) obj).progress));
                int itemsCount = ((GiftBottomSheet) obj).popupLayout.getItemsCount();
                for (int i = 0; i < itemsCount; i++) {
                    // Child i of itemsCount gets its own staggered progress t; translation runs
                    // from dp(-12) at t = 0 to 0 at t = 1 while alpha runs from 0 to 1.
                    float t = AndroidUtilities.staggeredProgress(((GiftBottomSheet) obj).progress, i, itemsCount, 4.0f);
                    itemsContainer.getChildAt(i).setTranslationY(AndroidUtilities.dp(-12.0f) * (1.0f - t));
                    itemsContainer.getChildAt(i).setAlpha(t);
                }
                return;
            case 22:
                ((ContainerHeightView) obj).setContainerHeight(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 23:
                ((ToggleSwitchView) obj).progress = ((Float) ((ToggleSwitchView) obj).animator.getAnimatedValue()).floatValue();
                ((ToggleSwitchView) obj).invalidate();
                return;
            case 24:
                ((TranslatingView) obj).offset = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((TranslatingView) obj).view.setTranslationY((((TranslatingView) obj).getMeasuredHeight() - ((TranslatingView) obj).topOffset) - ((TranslatingView) obj).bottomOffset);
                return;
            case 25:
                ((ProgressBarView) obj).progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((ProgressBarView) obj).invalidate();
                return;
            case 26:
                ((AlphaSetter) obj).applyAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 27:
                ((ChatHolder) obj).parentView.offsetY = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((ChatHolder) obj).parentView.listView.invalidate();
                ((ChatHolder) obj).invalidate();
                return;
            case 28:
                ((OffsetView) obj).setOffsetY(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                ((ActionBarSheet) obj).applyTabProgress(((ActionBarSheet) obj).getTabProgress());
                return;
        }
    }
}
