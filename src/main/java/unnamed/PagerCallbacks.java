/*
 * Page-scroll listener shared by two pager screens, with the kind byte choosing the behaviour:
 * kind 0 drives a ChatDialog whose toolbar title, child offsets and overlay alpha follow the
 * pager, and any other kind drives a PeerPanelView whose panel alpha tracks whether the user's own
 * peer is on screen. The scroll callback stores the current page, the neighbour being scrolled
 * toward and the offset on the target, and updateOffsets then reads those fields to translate
 * children and fade the overlay. The types cast from target and extra depend on kind, so each
 * listener must be built with the matching pair.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;

public final class PagerCallbacks implements PageScrollListener {
    /**
     * Value 0 selects the ChatDialog behaviour; every other value selects the PeerPanelView
     * behaviour.
     */
    public final byte kind;
    public final KeyEvent.Callback target;

    /**
     * A PageIndicatorView when kind is 0 (read in onPageScrolled), or an AccountState for other
     * kinds (read in onPageSelected).
     */
    public final Object extra;

    public PagerCallbacks(KeyEvent.Callback target, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    private final void ignore(int position) {

    }

    /**
     * For kind 0 the toolbar title changes only for item kinds 0, 14, 40 and 28; any other item
     * kind keeps the previous title, while offsets are re-applied in every case.
     */
    @Override
    public final void onPageSelected(int position) {
        switch (kind) {
            case 0: {
                final ChatDialog dialog = (ChatDialog) target;
                if (dialog.items.get(position).kind == 0) {
                    dialog.toolbar.setTitle(LocaleController.getString(2131750717, null));
                    dialog.toolbar.requestLayout();
                } else if (dialog.items.get(position).kind == 14) {
                    dialog.toolbar.setTitle(LocaleController.getString(2131741569, null));
                    dialog.toolbar.requestLayout();
                } else if (dialog.items.get(position).kind == 40) {
                    dialog.toolbar.setTitle(LocaleController.getString(2131750124, null));
                    dialog.toolbar.requestLayout();
                } else if (dialog.items.get(position).kind == 28) {
                    dialog.toolbar.setTitle(LocaleController.getString(2131742093, null));
                    dialog.toolbar.requestLayout();
                }
                updateOffsets();
                break;
            }
            default: {
                final AccountState holder = (AccountState) extra;
                final PeerPanelView control = (PeerPanelView) target;
                final StoryQualityFragment currentView = control.getCurrentPeerView();

                // With no current peer view nothing is updated, including the floating control.
                if (currentView != null) {
                    final PanelRef panelRef = control.panelRef;
                    final long peer = currentView.getCurrentPeer();
                    final int pageId = currentView.getSelectedPosition();
                    ((PanelWrapper) panelRef).updatePeer(pageId, peer);
                    control.refresh();

                    if (holder.scrollHelper != null) {
                        // The floating control is hidden on the first three pages and shown within
                        // the last three; between them its state is left as it was. With 10 items,
                        // position 2 hides it and position 7 shows it because 7 > 10 - 4.
                        if (position < 3) {
                            holder.scrollHelper.setFloatingVisible(false);
                        } else if (position > control.adapter.getItemCount() - 4) {
                            holder.scrollHelper.setFloatingVisible(true);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onPageScrolled(float offset, int position, int direction) {
        switch (kind) {
            case 0: {
                final PageIndicatorView indicatorView = (PageIndicatorView) extra;
                indicatorView.pageOffset = offset;
                indicatorView.lastPosition = position;
                indicatorView.invalidate();

                final ChatDialog dialog = (ChatDialog) target;
                dialog.currentPage = position;
                // The neighbour is the page in the scroll direction: position 4 with a positive
                // direction gives 5, otherwise 3, and page 0 scrolling back gives -1, which
                // updateOffsets treats as out of range.
                dialog.adjacentPage = direction > 0 ? position + 1 : position - 1;
                dialog.pageOffset = offset;
                updateOffsets();
                break;
            }
            default: {
                final PeerPanelView control = (PeerPanelView) target;
                control.currentPage = position;
                control.adjacentPage = direction > 0 ? position + 1 : position - 1;
                control.pageOffset = offset;

                final long selfId = UserConfig.getInstance(control.accountId).userId;

                // The panel follows the user's own peer: when the current page holds it, alpha is
                // 1 - offset, and when only the neighbour holds it, alpha is the offset; with
                // offset 0.25 that is 0.75 and 0.25. With a fixed peer both tests compare
                // fixedPeerId, so the first branch decides whenever currentPage is non-negative.
                if (control.currentPage >= 0 && (control.fixedPeer == null ? control.currentPage < control.peerIds.size() && control.peerIds.get(control.currentPage) == selfId : control.fixedPeerId == selfId)) {
                    final PanelRef panelRef = control.panelRef;
                    final float alpha = 1.0F - control.pageOffset;
                    ((PanelWrapper) panelRef).setAlpha(alpha);
                } else if (control.adjacentPage >= 0 && (control.fixedPeer == null ? control.adjacentPage < control.peerIds.size() && control.peerIds.get(control.adjacentPage) == selfId : control.fixedPeerId == selfId)) {
                    final PanelRef panelRef = control.panelRef;
                    final float alpha2 = control.pageOffset;
                    ((PanelWrapper) panelRef).setAlpha(alpha2);
                } else {
                    ((PanelWrapper) control.panelRef).setAlpha(0.0F);
                }
                break;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                final PeerPanelView control = (PeerPanelView) target;
                ((PanelWrapper) control.panelRef).panel.notifyScrollStateChanged();

                // The deferred action runs only when the new state is 0 and is cleared after
                // running, so it fires once.
                if (control.pendingScrollAction != null && state == 0) {
                    control.pendingScrollAction.run();
                    control.pendingScrollAction = null;
                }

                // The state is stored after the deferred action runs, so that action still sees
                // the previous scrollState.
                control.scrollState = state;
                final AccountState accountState = control.accountState;
                if (accountState.pagerState.scrollState == 1) {
                    AndroidUtilities.cancelRunOnUIThread(accountState.pendingAction);
                }
                break;
            }
        }
    }

    /**
     * Reads currentPage, adjacentPage and pageOffset as the last onPageScrolled left them, so it
     * must run after those fields are set.
     */
    public final void updateOffsets() {
        final ChatDialog dialog = (ChatDialog) target;

        float alpha = 0F;

        final ViewGroup view = dialog.pagerContainer;
        final ArrayList<SortableItem2> dialogs = dialog.items;
        final int childCount = view.getChildCount();
        // The child on the current page slides left by its width times the offset, the neighbour
        // sits one width further right, and every other child is parked one width to the right.
        // With a 400-pixel child and offset 0.25, the current child gets -100 and the neighbour
        // 300.
        for (int i = 0; i < childCount; ++i) {
            // offset of the current child; stays 0 when the child is not moved
            alpha = 0F;
            final PagerChildView child = (PagerChildView) view.getChildAt(i);
            // When animateSpecialRows is on, SpecialRowContent children get no offset and keep
            // alpha 0, and parked children also keep alpha 0, so the translations below set them
            // to zero.
            if (!dialog.animateSpecialRows || !(child.content instanceof SpecialRowContent)) {
                final int position = child.position;
                final OffsetTarget wrapper = child.offsetTarget;

                if (position == dialog.currentPage) {
                    alpha = -child.getMeasuredWidth() * dialog.pageOffset;
                    wrapper.setOffset(alpha);
                } else if (position == dialog.adjacentPage) {
                    alpha = -child.getMeasuredWidth() * dialog.pageOffset + child.getMeasuredWidth();
                    wrapper.setOffset(alpha);
                } else {
                    wrapper.setOffset(child.getMeasuredWidth());
                }
            }

            // The child is moved by -alpha while its start and end views move by +alpha, so on
            // screen those two views stay where they were and the rest of the child shifts.
            if (child.content instanceof SpecialRowContent) {
                child.setTranslationX(-alpha);
                child.startView.setTranslationX(alpha);
                child.endView.setTranslationX(alpha);
            }
        }

        // Dynamic page/indicator alpha setting
        boolean currentIsSpecial = false;
        // Item kinds 0, 14 and 28 count as special here; kind 40, though it sets a title, does
        // not. Indexes outside the list, such as -1, count as not special.
        if (dialog.currentPage >= 0 && dialog.currentPage < dialogs.size()) {
            final byte currentKind = dialogs.get(dialog.currentPage).kind;
            currentIsSpecial = currentKind == 0 || currentKind == 14 || currentKind == 28;
        }
        boolean adjacentIsSpecial = false;
        if (dialog.adjacentPage >= 0 && dialog.adjacentPage < dialogs.size()) {
            final byte adjacentKind = dialogs.get(dialog.adjacentPage).kind;
            adjacentIsSpecial = adjacentKind == 0 || adjacentKind == 14 || adjacentKind == 28;
        }

        // Both special: secondary stays 1 and primary follows the offset, with offset 0 mapped to
        // 1. Only the current page special: both fade as 1 - offset. Only the neighbour special:
        // both follow the offset and primaryVisible turns false. Neither: both are 0.
        if (currentIsSpecial) {
            if (adjacentIsSpecial) {
                alpha = 1.0F;
                dialog.secondaryAlpha = alpha;
                alpha = dialog.pageOffset;
                if (alpha == 0) {
                    alpha = 1.0F;
                }
                dialog.primaryAlpha = alpha;
                dialog.primaryVisible = true;
            } else {
                alpha = 1.0F - dialog.pageOffset;
                dialog.primaryAlpha = alpha;
                dialog.secondaryAlpha = alpha;
                dialog.primaryVisible = true;
            }
        } else if (adjacentIsSpecial) {
            alpha = dialog.pageOffset;
            dialog.primaryAlpha = alpha;
            dialog.secondaryAlpha = alpha;
            dialog.primaryVisible = false;
        } else {
            alpha = 0.0F;
            dialog.secondaryAlpha = alpha;
            dialog.primaryAlpha = alpha;
            dialog.primaryVisible = true;
        }

        // The overlay value is the inverse of the final alpha on a 0-255 scale: alpha 0.25 gives
        // (int)(0.75 * 255) = 191. The redraw and the follow-up task run only when this value
        // changes, not on every scroll frame.
        final int scaledAlpha = (int) ((1.0F - alpha) * 255.0F);
        if (scaledAlpha != dialog.lastAlpha) {
            dialog.lastAlpha = scaledAlpha;
            dialog.overlayView.invalidate();

            AndroidUtilities.runOnUIThread(new AlphaUpdateTask(this, (byte) 18));
        }
    }
}
