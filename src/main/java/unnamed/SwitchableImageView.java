/*
 * ImageView whose overridden callbacks each run the normal ImageView behaviour, and add work on
 * the owner for one mode only. The owner is cast to a type that depends on the mode. Mode 0 resets
 * or hides the owner's icon on detach and draws the background itself. Mode 1 redraws an overlay
 * whenever alpha changes. Mode 2 also invalidates a companion view and its host, and forces its
 * height to the action bar height. Mode 3 copies vertical translation to PhotoViewer overlays, and
 * mode 4 reports a checked state for accessibility. Mode and owner are fixed at construction, and
 * owner must be of the type its mode casts to.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;

import java.util.ArrayList;

import org.telegram.ui.PhotoViewer;

public final class SwitchableImageView extends ImageView
{
    public final byte mode;
    public final Object owner;
    
    public SwitchableImageView(final byte mode, final Context context, final Object owner) {
        super(context);
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final void onDetachedFromWindow() {
        switch (this.mode) {
            default: {
                super.onDetachedFromWindow();
                return;
            }
            case 0: {
                super.onDetachedFromWindow();
                // Any running View animation is cleared before the icon properties are set below.
                this.clearAnimation();
                final AnimatedIconHost host = (AnimatedIconHost)this.owner;
                // A non-null tag puts the icon back at rest: opaque, unrotated and at full scale.
                // With no tag the icon is made invisible (visibility 4), transparent, rotated 45
                // degrees and scaled to zero.
                if (this.getTag() != null) {
                    host.iconView.setAlpha(1.0f);
                    host.iconView.setRotation(0.0f);
                    host.iconView.setScaleX(1.0f);
                    host.iconView.setScaleY(1.0f);
                    return;
                }
                host.iconView.setVisibility(4);
                host.iconView.setAlpha(0.0f);
                host.iconView.setRotation(45.0f);
                host.iconView.setScaleX(0.0f);
                host.iconView.setScaleY(0.0f);
                return;
            }
        }
    }
    
    @Override
    public final void setAlpha(final float alpha) {
        switch (this.mode) {
            default: {
                super.setAlpha(alpha);
                return;
            }
            case 1: {
                // In mode 1, owner must be an ImageOverlayLayout, and its overlayView is
                // invalidated after every alpha change so it redraws with this view.
                super.setAlpha(alpha);
                ((org.telegram.ui.Components.ImageOverlayLayout)this.owner).overlayView.invalidate();
                return;
            }
        }
    }
    
    @Override
    public final void invalidate() {
        switch (this.mode) {
            default: {
                super.invalidate();
                return;
            }
            case 2: {
                super.invalidate();
                final ButtonHostView host = (ButtonHostView)this.owner;
                // The companion view and then the host are invalidated after this view, so all
                // three redraw together.
                host.companionView.invalidate();
                host.invalidate();
                return;
            }
        }
    }
    
    @Override
    public final void onMeasure(final int n, final int n2) {
        switch (this.mode) {
            default: {
                super.onMeasure(n, n2);
                return;
            }
            case 2: {
                // The width spec passes through unchanged; the height is forced to exactly the
                // current action bar height, since 1073741824 is MeasureSpec.EXACTLY.
                super.onMeasure(n, View.MeasureSpec.makeMeasureSpec(org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight(), 1073741824));
                return;
            }
        }
    }
    
    @Override
    public final void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo accessibilityNodeInfo) {
        switch (this.mode) {
            default: {
                super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
                return;
            }
            case 4: {
                super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
                accessibilityNodeInfo.setCheckable(true);
                // The field counts as checked while it has no transformation method, meaning its
                // text is shown as typed.
                final boolean checked = ((ActionHandler3)this.owner).inputField.getTransformationMethod() == null;
                accessibilityNodeInfo.setChecked(checked);
                return;
            }
        }
    }
    
    @Override
    public final void draw(final Canvas canvas) {
        switch (this.mode) {
            default: {
                super.draw(canvas);
                return;
            }
            case 0: {
                // The background drawable is drawn onto the canvas before the normal draw pass, so
                // getBackground must be non-null in mode 0.
                this.getBackground().draw(canvas);
                super.draw(canvas);
                return;
            }
        }
    }
    
    @Override
    public final void setTranslationY(final float n) {
        switch (this.mode) {
            default: {
                super.setTranslationY(n);
                return;
            }
            case 3: {
                super.setTranslationY(n);
                final PhotoViewer photoViewer = (PhotoViewer)this.owner;
                // Each overlay item, and then the two optional overlay views, get the same
                // translation so they stay aligned with this view; a null list or view is skipped.
                final ArrayList overlayItems = photoViewer.overlayItems;
                if (overlayItems != null) {
                    final int size = overlayItems.size();
                    int i = 0;
                    while (i < size) {
                        // Every entry in overlayItems must be an OverlayItemView, since each one
                        // is cast before its translation is set.
                        final Object item = overlayItems.get(i);
                        i++;
                        ((OverlayItemView)item).setTranslationY(n);
                    }
                }
                final View primaryOverlay = photoViewer.primaryOverlay;
                if (primaryOverlay != null) {
                    primaryOverlay.setTranslationY(n);
                }
                final View secondaryOverlay = photoViewer.secondaryOverlay;
                if (secondaryOverlay != null) {
                    secondaryOverlay.setTranslationY(n);
                }
                return;
            }
        }
    }
}
