/*
 * Shared pre-draw listener whose kind byte, fixed at construction, picks one of fifteen handlers
 * that run each time the view tree is about to draw. The target field holds the object that
 * handler casts and works on, so kind and target type must match or the cast fails. Most branches
 * compare a freshly read position, progress, rotation or flag against a value cached on the
 * target. They invalidate, relayout or notify only when that value changed, which keeps per-frame
 * work small. Every branch returns true, so no draw pass is ever cancelled.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.ProfileActivity;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Selects the branch in onPreDraw. Values 0 to 13 have their own cases, and any other value
     * falls to the default branch, which expects a StakingFragment.
     */
    public final byte kind;
    public final Object target;

    public PreDrawDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        boolean visible;
        float layoutTop;
        switch (this.kind) {
            case 0:
                DialogContainerView container = (DialogContainerView) this.target;
                int[] location = container.locationOnScreen;
                AlertDialog dialog = container.dialog;
                // The container re-reads its screen position only when the dialog has an attached
                // view. Comparing that position with the dialog's lastLocation and storing it
                // there means the container is invalidated once per actual move, not every frame.
                if (dialog.attachedView != null) {
                    container.getLocationOnScreen(location);
                    int locationX = location[0];
                    int[] lastLocation = dialog.lastLocation;
                    if (locationX != lastLocation[0] || location[1] != lastLocation[1]) {
                        lastLocation[0] = locationX;
                        lastLocation[1] = location[1];
                        container.invalidate();
                    }
                }
                return true;
            case 1:
                // Redraws the fragment's content view on every pre-draw pass, with no change
                // check.
                BaseFragment3.getContentView(((FragmentViewLink) this.target).fragment).invalidate();
                return true;
            case 2:
                MainSheetView sheetView = (MainSheetView) this.target;
                SheetState state = sheetView.state;
                // State is refreshed first so the layout-version check and applyState below see
                // this frame's values. If the version differs from lastLayoutVersion, the layout
                // is invalidated before the state is applied.
                sheetView.updateState();
                if (sheetView.currentAttachLayout != null) {
                    if (state.layoutVersion != sheetView.lastLayoutVersion) {
                        sheetView.invalidateLayout();
                    }
                    sheetView.applyState(state);
                }
                RectF previewRect = sheetView.previewRect;
                RectF tempRect = sheetView.tempRect;
                ChatAttachAlertPhotoLayout photoLayout = sheetView.photoLayout;
                PreviewView previewView = photoLayout != null ? photoLayout.previewView : null;
                // The preview counts as visible only when the sheet is open and settled on the
                // photo layout, with no pending layout switch and no animation. Both the photo
                // layout and its preview view must also be untransformed (alpha 1, no x
                // translation, scale 1), have visibility 0 and a positive size, with no transition
                // running; any failed condition hides it.
                if (photoLayout == null || previewView == null || sheetView.closing || !state.visible || sheetView.currentAttachLayout != photoLayout || sheetView.nextAttachLayout != null || state.animating || photoLayout.blocked || photoLayout.getVisibility() != 0 || photoLayout.getAlpha() != 1.0f || photoLayout.getTranslationX() != 0.0f || photoLayout.getScaleX() != 1.0f || photoLayout.getScaleY() != 1.0f || previewView.getVisibility() != 0 || previewView.getAlpha() != 1.0f || previewView.getTranslationX() != 0.0f || previewView.getScaleX() != 1.0f || previewView.getScaleY() != 1.0f || previewView.getWidth() <= 0 || previewView.getHeight() <= 0 || previewView.isTransitioning()) {
                    visible = false;
                } else {
                    visible = true;
                }
                if (visible) {
                    float left = previewView.getX() + photoLayout.getX();
                    layoutTop = photoLayout.getY() + previewView.getY();
                    // The rect spans the preview in sheet coordinates, inset 1 px on each side,
                    // but its top comes from state.topOffset plus 24 dp rather than the preview's
                    // own top. If that pushes top to or below bottom, isEmpty makes the preview
                    // invisible.
                    tempRect.set(left + 1.0f, state.topOffset + AndroidUtilities.dp(24.0f) + 1.0f, left + previewView.getWidth() - 1.0f, previewView.getHeight() + layoutTop - 1.0f);
                    visible = !tempRect.isEmpty();
                } else {
                    layoutTop = 0.0f;
                }
                // Work happens only when visibility flips or, while visible, the rect moved, so
                // the containers are not invalidated on every frame.
                if (visible != sheetView.previewVisible || (visible && !tempRect.equals(previewRect))) {
                    sheetView.previewVisible = visible;
                    if (visible) {
                        previewRect.set(tempRect);
                        // Offset of the rect's top from the layout top with both 1 px insets
                        // removed. For example, topOffset 100 with dp(24) at 72 gives top 173, and
                        // with layoutTop 150 the offset is 173 - 1 - 150 - 1 = 21. NaN marks that
                        // no preview is shown.
                        sheetView.previewOffset = previewRect.top - 1.0f - layoutTop - 1.0f;
                    } else {
                        sheetView.previewOffset = Float.NaN;
                    }
                    sheetView.containerView.invalidate();
                    if (previewView != null) {
                        previewView.invalidate();
                    }
                }
                return true;
            case 3:
                ProgressView progressView = (ProgressView) this.target;
                ProgressState progressState = progressView.owner.progressState;
                // A missing progress state reads as 0, so a view last drawn at a nonzero progress
                // gets one update down to 0. updateProgress runs only on a change.
                float progress = progressState == null ? 0.0f : progressState.progress;
                if (progress != progressView.lastProgress) {
                    progressView.lastProgress = progress;
                    progressView.updateProgress();
                }
                return true;
            case 4:
                EditTextBoldCursor editText = (EditTextBoldCursor) this.target;
                Field editorField = EditTextBoldCursor.editorField;
                // Only the helper's update runs, and nothing happens when the edit text has no
                // helper.
                PreDrawHelper preDrawHelper = editText.preDrawHelper;
                if (preDrawHelper != null) {
                    preDrawHelper.update();
                }
                return true;
            case 5:
                ((RedrawView) this.target).invalidate();
                return true;
            case 6:
                NativeAdCardView adCardView = (NativeAdCardView) this.target;
                HeaderHost host = adCardView.host;
                // The ad card counts as collapsed once the pinned header's collapse progress
                // reaches 0.5, and as expanded when there is no host. Relayout is requested only
                // when that flag flips.
                boolean collapsed = host != null && ((PinnedHeaderRecyclerView) host).pinnedHeader.collapse.progress >= 0.5f;
                if (collapsed != adCardView.collapsed) {
                    adCardView.collapsed = collapsed;
                    adCardView.updateLayout();
                    adCardView.contentView.requestLayout();
                }
                return true;
            case 7:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                RectF rect = ProfileActivity.tempRect;
                // Runs the three profile updates in this fixed order on every frame.
                profileActivity.updateOffsets();
                profileActivity.updatePositions();
                profileActivity.updateVisibility();
                return true;
            case 8:
                ScrollPositionKeeper keeper = (ScrollPositionKeeper) this.target;
                // Debug logging brackets the work with before and after snapshots for a limited
                // number of frames. debugFramesLeft drops only after the after snapshot, so each
                // debug frame logs both.
                if (keeper.debugEnabled && keeper.debugFramesLeft > 0) {
                    keeper.log("PRE_DRAW_BEFORE", null, 0, 0, true);
                }
                keeper.updatePositions();
                if (keeper.pendingScroll) {
                    RecyclerView recyclerView = keeper.recyclerView;
                    // A pending scroll is applied only when the RecyclerView exists and is not
                    // mid-layout. Otherwise the flag stays set and the attempt repeats next frame.
                    if (recyclerView != null && !recyclerView.isComputingLayout()) {
                        float targetOffset = keeper.computeTargetOffset();
                        // An infinite target keeps the scroll pending. Otherwise the flag is
                        // cleared before scrolling and the rounded difference is scrolled; for
                        // example, target 240.6 and current 100 scroll by 141.
                        if (!Float.isInfinite(targetOffset)) {
                            keeper.pendingScroll = false;
                            keeper.scrollBy(keeper.recyclerView, Math.round(targetOffset - keeper.currentOffset));
                            keeper.onScrollApplied();
                        }
                    }
                }
                if (keeper.debugEnabled && keeper.debugFramesLeft > 0) {
                    keeper.log("PRE_DRAW_AFTER", null, 0, 0, true);
                    keeper.debugFramesLeft--;
                    keeper.debugFramesLogged++;
                }
                return true;
            case 9:
                ((DialogHost) this.target).onPreDrawUpdate();
                return true;
            case 10:
                WalletFragment walletFragment = (WalletFragment) ((FragmentLink) this.target).fragment;
                // Applies a queued layout only when the fragment has flagged one.
                if (walletFragment.layoutPending) {
                    walletFragment.applyPendingLayout();
                }
                return true;
            case 11:
                AnchorTracker tracker = (AnchorTracker) this.target;
                WalletFragment trackedFragment = tracker.fragment;
                if (trackedFragment.footerView != null) {
                    ListAdapterFactory listView = trackedFragment.listView;
                    if (listView != null) {
                        boolean footerVisible = false;
                        // The footer is shown only when enabled and the list cannot scroll further
                        // down. Any change cancels the running animation first, so a fade-in and a
                        // hide never overlap.
                        if (trackedFragment.footerEnabled && !listView.canScrollVertically(1)) {
                            footerVisible = true;
                        }
                        if (trackedFragment.footerShown != footerVisible) {
                            trackedFragment.footerShown = footerVisible;
                            trackedFragment.footerView.animate().cancel();
                            if (footerVisible) {
                                trackedFragment.footerView.setVisibility(0);
                                // Showing fades alpha in over 180 ms, while hiding sets alpha 0
                                // and visibility 4 at once, so the next fade-in starts from
                                // transparent.
                                trackedFragment.footerView.animate().alpha(1.0f).setDuration(180L).setInterpolator(Interpolators2.DEFAULT).start();
                            } else {
                                trackedFragment.footerView.setAlpha(0.0f);
                                trackedFragment.footerView.setVisibility(4);
                            }
                        }
                    }
                }
                trackedFragment.updateListState();
                // The anchor's view, y and height are cached on the tracker, and onAnchorMoved
                // fires when any of them changes. This includes the anchor leaving the list, where
                // a null view reads as y 0 and height 0.
                View anchorView = trackedFragment.listView != null ? trackedFragment.listView.layoutHelper.findViewAt(trackedFragment.anchorPosition) : null;
                float anchorY = 0.0f;
                int anchorHeight = 0;
                if (anchorView != null) {
                    anchorY = anchorView.getY();
                    anchorHeight = anchorView.getHeight();
                }
                if (anchorView != tracker.lastAnchor || anchorY != tracker.lastAnchorY || anchorHeight != tracker.lastAnchorHeight) {
                    tracker.lastAnchor = anchorView;
                    tracker.lastAnchorY = anchorY;
                    tracker.lastAnchorHeight = anchorHeight;
                    trackedFragment.onAnchorMoved();
                }
                return true;
            case 12:
                ImageRenderTarget renderTarget = (ImageRenderTarget) this.target;
                TiltCardView tiltCardView = renderTarget.cardView;
                float cardRotationX = tiltCardView.getCardRotationX();
                float cardRotationY = tiltCardView.getCardRotationY();
                // The render view is invalidated only when either card rotation differs from the
                // last one drawn.
                if (cardRotationX != renderTarget.lastRotationX || cardRotationY != renderTarget.lastRotationY) {
                    renderTarget.lastRotationX = cardRotationX;
                    renderTarget.lastRotationY = cardRotationY;
                    renderTarget.renderView.invalidate();
                }
                return true;
            case 13:
                ScalingContentFragment contentFragment = (ScalingContentFragment) ((FragmentHolder) this.target).fragment;
                View scaledView = contentFragment.contentLayout;
                // Fitting runs only when the content and bottom panel both exist and have been
                // laid out with a positive height.
                if (scaledView != null && contentFragment.bottomPanel != null && scaledView.getHeight() > 0 && contentFragment.bottomPanel.getHeight() > 0) {
                    float topLimit = contentFragment.fragmentView.getPaddingTop();
                    if (contentFragment.headerView.getVisibility() == 0) {
                        // When the header is visible, its scaled content bottom becomes the upper
                        // limit: y + pivotY + (contentBottom - pivotY) * scaleY. At scale 1 this
                        // is y + contentBottom, and a smaller scale pulls it toward the pivot.
                        topLimit = Math.max(topLimit, contentFragment.headerView.getY() + contentFragment.headerView.getPivotY() + ((contentFragment.headerView.getContentBottom() - contentFragment.headerView.getPivotY()) * contentFragment.headerView.getScaleY()));
                    }
                    float available = Math.max(0.0f, Math.min(contentFragment.fragmentView.getHeight() - contentFragment.fragmentView.getPaddingBottom(), contentFragment.bottomPanel.getY()) - topLimit);
                    // The scale fits the content into the free band minus a margin on each side of
                    // at most 12 dp and at most a quarter of the band, capped at 1. For example,
                    // with dp(12) at 36, a 400 px band and 500 px content give (400 - 72) / 500 =
                    // 0.656.
                    float scale = Math.min(1.0f, Math.max(0.0f, available - (Math.min(AndroidUtilities.dp(12.0f), available / 4.0f) * 2.0f)) / contentFragment.contentLayout.getHeight());
                    contentFragment.contentLayout.setPivotX(contentFragment.contentLayout.getWidth() / 2.0f);
                    contentFragment.contentLayout.setPivotY(contentFragment.contentLayout.getHeight() / 2.0f);
                    contentFragment.contentLayout.setScaleX(scale);
                    contentFragment.contentLayout.setScaleY(scale);
                    // With the pivot at the centre, this translation moves the content's centre to
                    // the middle of the band, topLimit + available / 2.
                    contentFragment.contentLayout.setTranslationY((((available / 2.0f) + topLimit) - contentFragment.contentLayout.getTop()) - (contentFragment.contentLayout.getHeight() / 2.0f));
                }
                // The appearance update runs while an appear animator exists or while appear
                // progress is still below 1.
                if (contentFragment.appearAnimator != null || contentFragment.appearProgress < 1.0f) {
                    contentFragment.updateAppearance();
                }
                return true;
            default:
                StakingFragment stakingFragment = (StakingFragment) this.target;
                View stakingContent = stakingFragment.contentLayout;
                if (stakingContent != null && stakingFragment.bottomPanel != null && stakingContent.getHeight() > 0 && stakingFragment.bottomPanel.getHeight() > 0) {
                    // Same fitting as the branch above, except the upper limit is the header
                    // card's bottom edge or the top padding, whichever is lower on screen, with no
                    // header scale applied.
                    float headerBottom = Math.max(stakingFragment.fragmentView.getPaddingTop(), stakingFragment.headerCard.getY() + stakingFragment.headerCard.getHeight());
                    float availableHeight = Math.max(0.0f, Math.min(stakingFragment.fragmentView.getHeight() - stakingFragment.fragmentView.getPaddingBottom(), stakingFragment.bottomPanel.getY()) - headerBottom);
                    float contentScale = Math.min(1.0f, Math.max(0.0f, availableHeight - (Math.min(AndroidUtilities.dp(12.0f), availableHeight / 4.0f) * 2.0f)) / stakingFragment.contentLayout.getHeight());
                    stakingFragment.contentLayout.setPivotX(stakingFragment.contentLayout.getWidth() / 2.0f);
                    stakingFragment.contentLayout.setPivotY(stakingFragment.contentLayout.getHeight() / 2.0f);
                    stakingFragment.contentLayout.setScaleX(contentScale);
                    stakingFragment.contentLayout.setScaleY(contentScale);
                    stakingFragment.contentLayout.setTranslationY((((availableHeight / 2.0f) + headerBottom) - stakingFragment.contentLayout.getTop()) - (stakingFragment.contentLayout.getHeight() / 2.0f));
                }
                return true;
        }
    }
}
