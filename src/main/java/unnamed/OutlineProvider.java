/*
 * One ViewOutlineProvider serves many owners. kLimit picks the branch, and vValue is cast to
 * whatever that branch expects. Cases 0 to 9 each compute the outline from their owner's state,
 * and any other value takes the default inset-rectangle branch. Most branches size the shape from
 * the view's measured or laid-out dimensions, so results change with layout. Case 5 also casts the
 * view itself, to CheckBoxCell.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.R;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.PremiumPreviewFragment;

public final class OutlineProvider extends ViewOutlineProvider {

    public final byte kLimit;
    /**
     * Its runtime type must match the branch kLimit selects, or getOutline throws
     * ClassCastException.
     */
    public final Object vValue;

    @Override
    public final void getOutline(View view, Outline outline)
    {
        switch (this.kLimit) {
            default: {
                InsetRoundedView inset = (InsetRoundedView) this.vValue;
                float radius = inset.radius;
                float f = inset.insetX;
                // A radius below 1 gives a plain rectangle. Example: view 200x100, insetX 10,
                // insetY 5, radius 8 gives a round rect (10,5,190,95) with radius 8.
                if (radius < 1.0f) {
                    outline.setRect((int) f, (int) inset.insetY, (int) (((float) view.getMeasuredWidth()) - inset.insetX), (int) (((float) view.getMeasuredHeight()) - inset.insetY));
                    return;
                } else {
                    outline.setRoundRect((int) f, (int) inset.insetY, (int) (((float) view.getMeasuredWidth()) - inset.insetX), (int) (((float) view.getMeasuredHeight()) - inset.insetY), inset.radius);
                    return;
                }
            }
            case 0:
                ((OutlineSource) this.vValue).getOutline(outline);
                return;
            case 1: {
                // first holds the RectF to fill and second the fragment; computeTransitionBounds
                // is called with that rect before it is used as the outline bounds.
                ObjectPair pair = (ObjectPair) this.vValue;
                BotProfileFragment profileFragment = (BotProfileFragment) pair.second;
                RectF rect = (RectF) pair.first;
                Interpolators2 interpolators2 = BotProfileFragment.OPEN_INTERPOLATOR;
                profileFragment.computeTransitionBounds(rect);
                CodecArgs transitionParams = profileFragment.transitionInfo;
                // Without transitionInfo the radius stays 0, giving square corners.
                float d2 = 0.0f;
                if (transitionParams != null) {
                    float f2 = ((RectF) transitionParams.bounds).height() / 2.0f;
                    float roundedCornerRadius = profileFragment.getRoundedCornerRadius();
                    // Blends from half the bounds height toward the rounded radius by
                    // transitionProgress. The result is capped at the larger of the two, so it
                    // never exceeds either endpoint.
                    d2 = Math.min(LayoutUtils.lerp(f2, roundedCornerRadius, profileFragment.transitionProgress), Math.max(f2, roundedCornerRadius));
                }
                outline.setRoundRect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom, d2);
                return;
            }
            case 2:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((LocalVideoPreviewView) this.vValue).insetPx);
                return;
            case 3: {
                ChatFragment3 chatFragment = (ChatFragment3) this.vValue;
                // The receiver comes from the view's tag under R.id.parentView. Its largest radius
                // among the first four entries becomes one uniform radius: radii {4,8,0,2} give 8.
                ImageReceiver receiver = (ImageReceiver) view.getTag(R.id.parentView);
                if (receiver != null) {
                    int[] radii = receiver.cornerRadii;
                    int max = 0;
                    for (int i = 0; i < 4; i++) {
                        max = Math.max(max, radii[i]);
                    }
                    outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), max);
                } else {
                    // Without a receiver the outline is an oval at the origin, with width and
                    // height both combineSize(base, extra).
                    outline.setOval(0, 0, LayoutUtils.combineSize(chatFragment.getBaseSize(), chatFragment.getExtraSize()), LayoutUtils.combineSize(chatFragment.getBaseSize(), chatFragment.getExtraSize()));
                }
                return;
            }
            case 4: {
                ChatAttachAlertPhotoLayout photoLayout = (ChatAttachAlertPhotoLayout) this.vValue;
                ActionSheet sheet = photoLayout.parentSheet;
                float offsetY = sheet.scrollOffsets[1];
                TopPanel panel = sheet.topPanel;
                float y = offsetY - (panel != null ? panel.getPanelHeight() + LayoutUtils.dp(16.0f) : 0.0f) + photoLayout.extraOffset;
                // The limit is the sheet's second scroll offset, minus the top panel height plus
                // 16dp when a panel exists, plus extraOffset. That is shifted by the container's
                // translation minus the grid's, and capped at measured height.
                int bottomLimit = (int) Math.min(sheet.containerView.getTranslationY() + y - photoLayout.gridView.getTranslationY(), view.getMeasuredHeight());
                if (photoLayout.expanded) {
                    bottomLimit = view.getMeasuredHeight();
                } else if (photoLayout.transitioning) {
                    int measuredHeight = view.getMeasuredHeight();
                    // During a transition the limit moves toward full measured height as
                    // transitionProgress rises.
                    bottomLimit = LayoutUtils.lerpInt(photoLayout.transitionProgress, bottomLimit, measuredHeight);
                }
                boolean transitioning = photoLayout.transitioning;
                if (transitioning) {
                    RectF rectF = LayoutUtils.tempRect;
                    float left = photoLayout.clipLeft;
                    float remaining = 1.0f - photoLayout.transitionProgress;
                    float top = photoLayout.clipTop;
                    // The left term adds nothing beyond clipLeft. Top starts topPadding below
                    // clipTop and reaches clipTop at progress 1: topPadding 40, clipTop 10,
                    // progress 0.25 gives top 40.
                    rectF.set(0.0f * remaining + left, remaining * photoLayout.topPadding + top, photoLayout.clipRight, photoLayout.clipBottom);
                    outline.setRect((int) rectF.left, (int) rectF.top, (int) rectF.right, Math.min(bottomLimit, (int) rectF.bottom));
                } else if (!transitioning && !photoLayout.expanded) {
                    int i = LayoutUtils.dp(16.0f);
                    // The rect extends i past the right and bottom edges, so of its four rounded
                    // corners only the top-left lies inside the view.
                    outline.setRoundRect(0, (int) photoLayout.topPadding, view.getMeasuredWidth() + i, Math.min(bottomLimit, view.getMeasuredHeight()) + i, i);
                } else {
                    // Reached only when expanded and not transitioning.
                    outline.setRect(0, 0, view.getMeasuredWidth(), Math.min(bottomLimit, view.getMeasuredHeight()));
                }
                return;
            }
            case 5: {
                CheckBoxCell cell = (CheckBoxCell) view;
                // With no tag the outline is left untouched.
                if (cell.getTag() != null) {
                    int section = (Integer) cell.getTag();
                    PhotoListAdapter itemDelegate = (PhotoListAdapter) this.vValue;
                    ChatAttachAlertPhotoLayout photoLayout = itemDelegate.layout;
                    if (itemDelegate.shiftIndex && photoLayout.activeIndex == photoLayout.defaultIndex && !photoLayout.shiftDisabled) {
                        // The tag position gains one for the shifted layout and one more for a
                        // leading item. Example: tag 0 with both applying gives 2.
                        section++;
                    }
                    if (photoLayout.hasLeadingItem) {
                        section++;
                    }
                    if (section == 0) {
                        int radius = LayoutUtils.dp(16.0f);
                        // The first position rounds only its top-left corner within the view,
                        // because the rect overshoots right and bottom by the radius.
                        outline.setRoundRect(0, 0, view.getMeasuredWidth() + radius, view.getMeasuredHeight() + radius, (float) radius);
                    } else if (section == photoLayout.itemCount - 1) {
                        int radius = LayoutUtils.dp(16.0f);
                        // The last position starts radius left of the view, so only its top-right
                        // corner is rounded inside the view.
                        outline.setRoundRect(-radius, 0, view.getMeasuredWidth(), view.getMeasuredHeight() + radius, (float) radius);
                    } else {
                        outline.setRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    }
                }
                return;
            }
            case 6: {
                ChipShapeDrawable rippleDrawable = ((Chip) this.vValue).e;
                // When the chip's e is non-null it fills the outline; otherwise the outline alpha
                // is set to 0.
                if (rippleDrawable != null) {
                    rippleDrawable.getOutline(outline);
                    return;
                } else {
                    outline.setAlpha(0.0f);
                    return;
                }
            }
            case 7:
                // The top edge sits one pixel below the adapter's topOffset, with 8dp corners.
                outline.setRoundRect(0, ((FolderAdapter) this.vValue).topOffset + 1, view.getMeasuredWidth(), view.getMeasuredHeight(), LayoutUtils.dp(8.0f));
                return;
            case 8: {
                int left = LayoutUtils.dp(12.0f);
                int bottom = PremiumPreviewFragment.getHeaderView((PremiumPreviewFragment) this.vValue).getBottom();
                int top = LayoutUtils.dp(12.0f) + bottom;
                int right = view.getWidth() - LayoutUtils.dp(12.0f);
                int height = view.getMeasuredHeight();
                // The box is inset 12dp at the sides and starts 12dp below the header's bottom.
                // Its bottom overshoots the view by 16dp, so only its top corners show as rounded.
                outline.setRoundRect(left, top, right, LayoutUtils.dp(16.0f) + height, LayoutUtils.dp(16.0f));
                return;
            }
            case 9: {
                RoundedFrame frame = (RoundedFrame) this.vValue;
                float f3 = frame.cornerRadius;
                // A negative radius defers to the rounded flag: a plain rect, or 4dp corners.
                // Example: -1 with rounded gives 4dp, 0.5 gives a plain rect, and 6 gives radius
                // 6.
                if (f3 < 0.0f) {
                    if (!frame.rounded) {
                        outline.setRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                        return;
                    } else {
                        outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), frame.rounded ? (float) LayoutUtils.dp(4.0f) : 0.0f);
                        return;
                    }
                } else if (f3 < 1.0f) {
                    outline.setRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    return;
                } else {
                    outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), frame.cornerRadius);
                    return;
                }
            }
        }
    }

    public OutlineProvider(Object obj, byte limit) {
        this.kLimit = limit;
        this.vValue = obj;
    }
}
