/*
 * Runs one of several WalletFragment actions selected by a byte code, so one Runnable type can be
 * posted for each. Codes 0 to 11 each have their own case, and every other value opens the
 * blocked-users screen. Most cases read or change the fragment's fields and views directly. Case 8
 * posts a new instance with code 4 to the header view, which defers that work to the header's
 * message queue.
 */
package unnamed;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Lambda-like Runnable class. Stores parameters as fields, executes on run().
 */
public final class ChatActionRunnable2 implements Runnable {

    public final byte action;

    public final WalletFragment target;

    /**
     * action picks the case in run; values outside 0 to 11 reach the default branch.
     */
    public ChatActionRunnable2(WalletFragment target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                if (target.glassMenu != null && target.walletState != null) {
                    target.glassMenu.onCardUpdated(target.walletState);
                }

                // The card is visible only when wallet state exists and holds at least one visible
                // NFT.
                boolean visible = target.walletState != null && !target.walletState.visibleNfts.isEmpty();
                if (target.isCardVisible != visible) {
                    target.setWalletVisible(visible);
                }
                if (visible && target.pendingScroll) {

                    if (target.bottomSheetView != null) {
                        target.bottomSheetView.setExpanded(false);
                    }

                    // If setWalletVisible left the card hidden, the scroll request stays pending
                    // for a later run.
                    if (!target.isCardVisible) {
                        target.pendingScroll = true;
                    } else {
                        target.pendingScroll = false;
                        // Setting pendingPosition to 1 also enables the paging check in case 3.
                        target.pendingPosition = 1;
                        if (target.cardPager != null) {
                            target.cardPager.setPosition(1);
                        }
                    }
                }
                if (target.listView != null && target.listView.adapter != null) {
                    target.refreshListScroll(true);
                }
                break;
            }
            case 1: {
                target.animateCardExpand(false);
                break;
            }
            case 2: {
                target.loadMoreTransactions();
                break;
            }
            case 3: {
                // Load the next page once the list is scrolled near its end
                WalletListView nftRecyclerView = target.recyclerViews[1];
                if (target.pendingPosition == 1 && nftRecyclerView != null && nftRecyclerView.isAttachedToWindow()) {
                    // A page is requested only when the state is not loading, not fully loaded and
                    // has no error, which keeps requests from overlapping.
                    if (target.walletState != null && !target.walletState.loading && !target.walletState.fullyLoaded && target.walletState.errorMessage == null) {
                        int lastVisible = nftRecyclerView.layoutManager.findLastVisibleItemPosition();
                        // With 20 adapter items, the next page loads once position 17 or later is
                        // visible.
                        if (lastVisible >= nftRecyclerView.adapter.items.size() - 3) {
                            target.walletState.loadMore();
                        }
                    }
                }
                break;
            }
            case 4: {
                if (target.headerView.isAttachedToWindow()) {
                    // When the list cannot scroll further up, it is pinned to position 0 with zero
                    // offset before the header is laid out again.
                    if (!target.listView.canScrollVertically(-1)) {
                        target.listView.layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                    target.headerView.requestLayout();
                }
                break;
            }
            case 5: {
                target.attachActionBarCard();
                break;
            }
            case 6: {
                target.updateScrollAnimation();
                break;
            }
            case 7: {
                target.permissionScanner = null;
                break;
            }
            case 8: {
                target.headerView.post(new ChatActionRunnable2(target, (byte) 4));
                break;
            }
            case 9:
                BulletinFactory.create(target)
                        .setTitleAndMessage(LocaleController.getString(R.string.Customize, null),
                                LocaleController.getString(R.string.EmojiStatusSotonTONInfo, null))
                        .show();
                break;
            case 10: {
                target.openWalletMenu();
                break;
            }
            case 11:
                target.presentFragment(new SettingsFragment2());
                break;
            // Any code above 11, or a negative one, lands here.
            default:
                target.presentFragment(new BlockedUsersFragment());
                break;
        }
    }
}
