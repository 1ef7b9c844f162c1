/*
 * An animator update listener that fades an overlay view in (mode 0) or out (any other mode)
 * relative to the photo viewer's bottom panel alpha. It records the current fade factor in a
 * shared one-element array. When the faded view is the caption editor, it also shifts the caption
 * top view and the picker controls up by an offset tied to the editor's height and alpha. After
 * that it relayouts the caption.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import org.telegram.ui.PhotoViewer;

public final class PhotoViewerFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final PhotoViewer viewer;
    public final OverlayView targetView;
    /**
     * A one-element array, so the caller that supplied it can read the latest fade factor written
     * here.
     */
    public final float[] alphaValue;

    public PhotoViewerFadeListener(final PhotoViewer page,
                                   final OverlayView view,
                                   final float[] animAlpha,
                                   final byte type) {
        mode = type;
        viewer = page;
        targetView = view;
        alphaValue = animAlpha;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Drawable[] sharedDrawables = PhotoViewer.sharedDrawables;
        float alpha = viewer.bottomPanel.getAlpha();
        if (mode == 0) {
            // The view's alpha is the panel's alpha times the fade factor. With panel alpha 0.8 at
            // fraction 0.25, mode 0 gives 0.2 and other modes give 0.6.
            alpha *= (alphaValue[0] = animation.getAnimatedFraction());
        } else {
            alphaValue[0] = 1.0F - animation.getAnimatedFraction();
            alpha *= alphaValue[0];
        }
        targetView.setAlpha(alpha);
        if (targetView == viewer.captionEditView) {
            if (viewer.captionTopView != null) {
                // The offset is MathUtils2.clampMin of 46 and the edit text height, scaled by the
                // caption editor's alpha, so it reaches zero once the editor is fully transparent.
                viewer.captionTopView.setTranslationY(viewer.bottomPanel
                        .getTranslationY() - MathUtils2.clampMin(46.0f, viewer.captionEditView.getEditTextHeight(),
                        0) * viewer.captionEditView.getAlpha());
            }
            // The picker actions and both picker buttons get the same upward shift, but without
            // the bottom panel's translation that the caption top view adds.
            viewer.pickerActions
                    .setTranslationY(-MathUtils2.clampMin(46.0f, viewer.captionEditView
                            .getEditTextHeight(), 0) * viewer.captionEditView
                            .getAlpha());
            viewer.pickerLeftButton
                    .setTranslationY(-MathUtils2.clampMin(46.0f, viewer.captionEditView
                            .getEditTextHeight(), 0) * viewer.captionEditView
                            .getAlpha());
            viewer.pickerRightButton
                    .setTranslationY(-MathUtils2.clampMin(46.0f, viewer.captionEditView.getEditTextHeight(), 0) *
                            viewer.captionEditView
                            .getAlpha());
        }
        viewer.updateCaptionLayout();
    }
}
