/*
 * Panel in an action sheet that previews the photos picked in a ChatAttachAlertPhotoLayout,
 * grouped into sections whose selections are counted, re-toggled and cached as bitmaps.
 * onPanelOpened copies the photo layout's selection into previewAdapter and fades the title in;
 * onClose fades it out and updates the sheet's menu item; reset makes hidden attachments visible
 * again. measureContent sets the list's top padding from the height and orientation.
 * getCurrentItemTop feeds dispatchDraw, which paints the sheet background from the first row's top
 * downward. measureContent and requestLayout share suppressLayoutRequests, so changes made while
 * measuring do not request another layout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UndoView;

public final class PhotoPreviewList extends ChatPanel {
    public ReactionHolder selectedPreview;
    public ContentView recyclerView;
    public ChatAttachAlertPhotoLayout photoLayout;
    public ReactionView previewAdapter;
    public RenderHost photoPickerAdapter;
    public androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    public float pendingOffset;
    public int listTopOffset;
    public boolean hasPendingAnimation;
    public float previewAlpha;
    public float previewTranslationY;
    public float previewScaleStart;
    public float previewScaleEnd;
    public float previewTranslationX;
    public TextView titleView;
    public boolean previewVisible;
    public ViewPropertyAnimator alphaAnimation;
    public float previewBlend;
    public ValueAnimator alphaAnimator;
    public Drawable previewBackground;
    public boolean isPortrait;
    public UndoView undoView;
    public boolean suppressLayoutRequests;
    public static final HashMap sCache = new HashMap();

    public PhotoPreviewList(ActionSheet sheet, RenderHost adapter, Context context) {
        super(sheet, adapter, context);
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public int getSelectedItemsCount() {
        int i = 0;
        // Sums the sizes of each section's selected list, skipping sections whose selection or
        // list is null; the result is 0 when there are no sections.
        for (Object item : this.previewAdapter.sections) {
            ReactionGroup section = (ReactionGroup) item;
            if (!(section == null || section.selection == null || section.selection.selected == null)) {
                i += ((ArrayList) section.selection.selected).size();
            }
        }
        return i;
    }

    @Override
    public final boolean onBackPressed() {
        // Consumes the back press and tells the sheet it may not be dismissed.
        this.sheet.setCanDismiss(false);
        return true;
    }

    @Override
    public final void onClose() {
        this.previewVisible = false;
        // Any running title fade is cancelled so the new fade does not compete with it.
        if (this.alphaAnimation != null) {
            this.alphaAnimation.cancel();
        }
        ViewPropertyAnimator viewPropertyAnimator = this.titleView.animate();
        viewPropertyAnimator.setDuration(150);
        viewPropertyAnimator.alpha(0);
        viewPropertyAnimator.setInterpolator(Interpolators2.ACCELERATE);
        this.alphaAnimation = viewPropertyAnimator;
        this.alphaAnimation.start();
        // The menu item gets a different icon and label only when more than one item is selected
        // and the sheet has a photo panel.
        if (this.getSelectedItemsCount() > 1) {
            if (this.sheet.photoPanel != null) {
                this.sheet.photoPanel.menuItem.setIcon(2131232777);
                this.sheet.photoPanel.menuItem.setText(LocaleController.getString(2131753808, null));
                this.sheet.photoPanel.menuItem.setRightIcon(2131232288);
            }
        }
        this.previewAdapter.updateLayout(this.photoLayout, true);
    }

    @Override
    public final void reset() {
        this.selectedPreview = null;
        if (this.undoView != null) {
            this.undoView.hide(0, false);
        }
        for (Object group : this.previewAdapter.sections) {
            for (Object holder : ((ReactionGroup) group).reactions) {
                ReactionHolder reactionHolder = (ReactionHolder) holder;
                // Only selected holders that have an attachment are changed: those attachments are
                // shown again.
                if (reactionHolder.selected && reactionHolder.attachment != null) {
                    reactionHolder.attachment.hidden = false;
                }
            }
        }
    }

    @Override
    public final void onPanelOpened(ChatPanel panel) {
        this.previewVisible = true;
        // Only a photo layout supplies a selection. Its order and photos replace the adapter's
        // contents and the list jumps back to its first item; any other panel just scrolls
        // smoothly to the top.
        if (panel instanceof ChatAttachAlertPhotoLayout) {
            this.photoLayout = (ChatAttachAlertPhotoLayout) panel;
            this.previewAdapter.items.clear();
            this.previewAdapter.selectedOrder = this.photoLayout.getSelectedPhotosOrder();
            this.previewAdapter.selectedPhotos = this.photoLayout.getSelectedPhotos();
            this.previewAdapter.refresh();
            this.previewAdapter.requestLayout();
            this.layoutManager.scrollToPositionWithOffset(0, 0);
            // One follow-up step is posted to the list and another runs 250 ms later.
            this.recyclerView.post(new DrawableCallback(this, panel, (byte) 4));
            postDelayed(new ActionRunnable9(this, (byte) 29), 250);
            this.previewAdapter.updateLayout(this.photoLayout, false);
        } else {
            scrollToTop();
        }
        if (this.alphaAnimation != null) {
            this.alphaAnimation.cancel();
        }
        // The title fades in over 150 ms, mirroring the fade-out in onClose.
        ViewPropertyAnimator viewPropertyAnimator = this.titleView.animate();
        viewPropertyAnimator.setDuration(150);
        viewPropertyAnimator.alpha(1);
        viewPropertyAnimator.setInterpolator(Interpolators2.DECELERATE);
        this.alphaAnimation = viewPropertyAnimator;
        this.alphaAnimation.start();
    }

    @Override
    public int getListTopPadding() {
        return this.recyclerView.getPaddingTop();
    }

    @Override
    public final void onTextChanged(Editable s) {
        if (this.photoLayout != null) {
            this.photoLayout.onTextChanged(s);
        }
    }

    @Override
    public final void onScroll(int offset) {
        // Any exception from the sheet's photo panel is swallowed, including one raised when the
        // panel is absent.
        try {
            this.sheet.photoPanel.onScroll(offset);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        boolean portrait;
        // Portrait means the display is taller than it is wide, so a square display counts as
        // landscape.
        if (AndroidUtilities.displaySize.y > AndroidUtilities.displaySize.x) {
            portrait = true;
        } else {
            portrait = false;
        }
        // Sections are revisited only when the orientation flips, and only those with exactly one
        // selected item are toggled again with that selection.
        if (this.isPortrait != portrait) {
            this.isPortrait = portrait;
            int sectionCount = this.previewAdapter.sections.size();
            ReactionGroup section;
            for (int i = 0; i < sectionCount; i++) {
                section = (ReactionGroup) this.previewAdapter.sections.get(i);
                if (section != null && section.selection != null && section.selection.selected != null && ((ArrayList) section.selection.selected).size() == 1) {
                    section.toggle(section.selection, true);
                }
            }
        }
    }

    @Override
    public final void onPageScroll(int offset) {
        // Offsets above 1 disable the sheet's scroller; 0 or 1 re-enable it.
        if (offset > 1) {
            this.sheet.scroller.disableScroll(0);
        } else {
            this.sheet.scroller.enableScroll(0);
        }
    }

    @Override
    public final void scrollToTop() {
        this.recyclerView.smoothScrollToPosition(0);
    }

    public float getPreviewScale() {
        float previewScale;
        Point point = AndroidUtilities.displaySize;
        // Landscape or square displays give 0.45, portrait gives 0.8.
        if (point.y <= point.x) {
            previewScale = 0.45F;
        } else {
            previewScale = 0.8F;
        }
        return previewScale;
    }

    @Override
    public int getFirstOffset() {
        // 56 dp plus the list's current top padding.
        return AndroidUtilities.dp(56.0F) + this.getListTopPadding();
    }

    @Override
    public final void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        ContentView recyclerView = this.recyclerView;
        // Stays set until the end of this method so the padding and text-size changes below do not
        // trigger requestLayout.
        this.suppressLayoutRequests = true;
        ((FrameLayout.LayoutParams) getLayoutParams()).topMargin = ActionBar.getCurrentActionBarHeight();
        // Tablets and portrait phones take two fifths of the value and landscape phones take 1/3.5
        // of it. For example, 1000 gives (1000/5)<<1 = 400 or (int)(1000/3.5) = 285, and either
        // result is then reduced by 52 dp and clamped at 0.
        if (AndroidUtilities.isTablet() || AndroidUtilities.displaySize.x <= AndroidUtilities.displaySize.y) {
            int listTopOffset = (heightMeasureSpec / 5) << 1;
            this.listTopOffset = listTopOffset;
        } else {
            this.listTopOffset = (int)(heightMeasureSpec / 3.5F);
        }
        this.listTopOffset -= AndroidUtilities.dp(52.0F);
        if (this.listTopOffset < 0) {
            this.listTopOffset = 0;
        }
        // Padding is reset and the view redrawn only when the top or bottom padding actually
        // differs.
        if (recyclerView.getPaddingTop() != this.listTopOffset || recyclerView.getPaddingBottom() != this.bottomPadding) {
            recyclerView.setListPadding(recyclerView.getPaddingLeft(), this.listTopOffset, recyclerView.getPaddingRight(), this.bottomPadding);
            this.invalidate();
        }
        TextView titleView = this.titleView;
        float f2;
        // Landscape phones use 18 sp title text; tablets and portrait phones use 20.
        if (!AndroidUtilities.isTablet() && AndroidUtilities.displaySize.x > AndroidUtilities.displaySize.y) {
            f2 = 18.0F;
        } else {
            f2 = 20.0F;
        }
        titleView.setTextSize(f2);
        this.suppressLayoutRequests = false;
    }

    @Override
    public final boolean supportsPreview() {
        return true;
    }

    @Override
    public int getCurrentItemTop() {
        // With no children there is no row to track, so the glow sits at the top padding and
        // Integer.MAX_VALUE is returned.
        if (this.recyclerView.getChildCount() <= 0) {
            this.recyclerView.setTopGlowOffset(this.recyclerView.getPaddingTop());
            return Integer.MAX_VALUE;
        }
        View child = this.recyclerView.getChildAt(0);
        RecyclerListView.Holder holder = (RecyclerListView.Holder) this.recyclerView.findContainingViewHolder(child);
        int top = child.getTop();
        int newOffset = AndroidUtilities.dp(8.0F);
        // The child's top is used only when it holds the first item and sits at least 8 dp down;
        // otherwise the result is pinned at 8 dp, as when scrolled past the first row.
        if (top >= AndroidUtilities.dp(8.0F) && holder != null && holder.getPosition() == 0) {
            newOffset = top;
        }
        this.recyclerView.setTopGlowOffset(newOffset);
        return newOffset;
    }

    @Override
    public final void requestLayout() {
        // Layout requests raised while measureContent is running are dropped.
        if (!this.suppressLayoutRequests) {
            super.requestLayout();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        boolean clipped = false;
        BackgroundProvider backgroundProvider = this.sheet.backgroundProvider;
        if (backgroundProvider != null) {
            Drawable background = backgroundProvider.getDrawable();
            if (background != null) {
                int t = getCurrentItemTop();
                int maxRadius;
                // maxRadius is 16 on tablets, 6 on landscape phones and 12 otherwise.
                if (AndroidUtilities.isTablet()) {
                    maxRadius = 16;
                } else if (AndroidUtilities.displaySize.x > AndroidUtilities.displaySize.y) {
                    maxRadius = 6;
                } else {
                    maxRadius = 12;
                }
                // As the top enters the action bar area, the background is pulled up further in
                // proportion. With t at half the bar height and maxRadius 12, t drops by another
                // dp(6).
                if (t < ActionBar.getCurrentActionBarHeight()) {
                    t -= AndroidUtilities.dp((1.0F - (float) t / ActionBar.getCurrentActionBarHeight()) * maxRadius);
                }
                // Negative tops clamp to 0. The background is clipped to start at y and reaches
                // one display height below it.
                int y = Math.max(0, t);
                canvas.save();
                canvas.clipRect(0, y, getWidth(), getHeight());
                background.setBounds(0, y, getWidth(), AndroidUtilities.displaySize.y + y);
                background.draw(canvas);
                clipped = true;
            }
        }
        super.dispatchDraw(canvas);
        // restore pairs with the save above, which happens only when a background was drawn.
        if (clipped) {
            canvas.restore();
        }
    }

    public final void renderPreviewBitmaps() {
        Iterator iterator = this.previewAdapter.sections.iterator();
        while (iterator.hasNext()) {
            Iterator iterator2 = ((ReactionGroup) iterator.next()).reactions.iterator();
            while (iterator2.hasNext()) {
                ReactionHolder reactionHolder = (ReactionHolder) iterator2.next();
                RectF o = reactionHolder.getBounds();
                // Each holder gets a bitmap the size of its rounded bounds, at least 1x1 so
                // createBitmap never gets a zero dimension.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(o.width())), Math.max(1, Math.round(o.height())), Bitmap.Config.ARGB_8888);
                // create a canvas and draw the preview into it, then assign
                Canvas cachedCanvas = new Canvas(bitmap);
                cachedCanvas.save();
                // Shifting by the bounds' top-left makes the holder draw at the bitmap's origin.
                cachedCanvas.translate(-o.left, -o.top);
                reactionHolder.draw(cachedCanvas, false);
                cachedCanvas.restore();
                // The previous cached bitmap is recycled before being replaced, unless it is
                // already recycled.
                if (reactionHolder.cachedBitmap != null && !reactionHolder.cachedBitmap.isRecycled()) {
                    reactionHolder.cachedBitmap.recycle();
                }
                reactionHolder.cachedBitmap = bitmap;
                // cacheAlpha restarts at 0, and the owning view is invalidated so it redraws with
                // the new bitmap.
                reactionHolder.cacheAlpha = 0;
                reactionHolder.owner.view.invalidate();
            }
        }
    }
}
