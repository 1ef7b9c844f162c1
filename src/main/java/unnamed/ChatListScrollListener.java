/*
 * Scroll listener that keeps a chat-style screen in step with its list. When scrolling stops it
 * settles a floating panel. On each scroll it moves a section scroller to the section that holds
 * the first visible item, then shows or hides a fast-scroll view. Both callbacks call the base
 * listener: onScrollStateChanged calls it last and onScrolled calls it first, and all the state
 * read or changed lives on the shared ChatContext.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;

public final class ChatListScrollListener extends BaseScrollListener {
    /**
     * Used only in onScrolled; the types 0, 1, 6, 10, 11 and 12 keep the fast-scroll view shown
     * even at the top of the list.
     */
    public final int chatType;
    public final ChatContext chatFragment;

    public ChatListScrollListener(ChatContext chatFragment, Context context, int chatType) {
        super(chatFragment, context);
        this.chatFragment = chatFragment;
        this.chatType = chatType;
    }

    @Override
    public void onScrollStateChanged(int newState) {
        ChatContext fragment = this.chatFragment;
        View floatingView = fragment.floatingView;

        // Only state 0 clears ignoreScroll and may snap the panel; other states pass straight to
        // the base listener.
        if (newState == 0) {
            fragment.ignoreScroll = false;

            if (fragment.scrollTarget != -1 && floatingView.getVisibility() == View.VISIBLE) {
                // The panel is settled only while it sits less than 51dp above its rest position.
                // A translation of -10dp animates with 0, -30dp animates with 1, and -60dp is left
                // alone.
                if (floatingView.getTranslationY() > -AndroidUtilities.dp(51)) {
                    fragment.animatePanel(floatingView.getTranslationY() > -AndroidUtilities.dp(16) ? 0 : 1, 0);
                }
            }
        }

        super.onScrollStateChanged(newState);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        ChatContext fragment = this.chatFragment;
        fragment.updateScrollState();

        // While ignoreScroll is set, the section scroller is not moved, but the floating view and
        // the fast-scroll view below are still updated.
        if (!fragment.ignoreScroll) {
            int position = fragment.layoutManager.findFirstVisibleItemPosition();
            ArrayList visibleItems = fragment.visibleItems;
            SparseIntArray sectionOffsets = fragment.sectionOffsets;

            if (position != -1) {
                // Leading items are capped at 40 unless the list is short or showAllItems is set;
                // the trailing item then adds one. Example: 55 items without showAllItems gives
                // 40, and 30 items with a trailing item gives 31.
                int sectionsToDisplay = visibleItems.size() <= 40 || fragment.showAllItems ? visibleItems.size() + (fragment.hasTrailingItem ? 1 : 0) : 40;
                int pinnedItemsCount = fragment.pinnedItems.size();

                // The section lookup runs only once the first visible position is past both the
                // leading items and the pinned items; otherwise the scroller returns to item 0.
                if (position > sectionsToDisplay && position > pinnedItemsCount) {
                    // Each key is the list offset where a section starts and each value is that
                    // section's index; negative indexes have no section and are skipped.
                    for (int i = 0; i < sectionOffsets.size(); ++i) {
                        int offset = sectionOffsets.keyAt(i);
                        int index = sectionOffsets.valueAt(i);
                        StickerSetInfo section = index >= 0 ? (StickerSetInfo) fragment.sectionsById.get(index) : null;

                        if (section != null) {
                            ArrayList documents = section.documents;
                            int displayLimit = 24;
                            boolean isScheduled = section.videos;
                            // Sections without videos show at most 24 documents. Example: a
                            // section at offset 50 with 30 documents covers positions 51 to 75.
                            int displayCount = isScheduled ? documents.size() : Math.min(displayLimit, documents.size());

                            if (position > offset && position <= offset + 1 + displayCount) {
                                boolean hasScrollOffset = false;
                                SectionScroller sectionScroller = fragment.sectionScroller;
                                int scrollOffset = sectionScroller.header != null ? 1 : 0;

                                if (sectionScroller.extraHeader != null && sectionScroller.extraHeaderVisible) {
                                    hasScrollOffset = true;
                                }

                                // The target is shifted by one for a header and by one more for a
                                // visible extra header; the break means the first matching section
                                // wins.
                                sectionScroller.scrollToItem(index + scrollOffset + (hasScrollOffset ? 1 : 0), true);
                                break;
                            }
                        }
                    }
                } else {
                    fragment.sectionScroller.scrollToItem(0, true);
                }
            }
        }

        fragment.updateFloating();

        PivotXView fastScrollView = fragment.fastScrollView;
        int verticalOffset = fragment.recyclerView.computeVerticalScrollOffset();

        // Away from the top the view is always shown; at offset 0 it stays shown only for the
        // listed chat types.
        boolean shouldShow = verticalOffset != 0 || this.chatType == 0 || this.chatType == 12 || this.chatType == 10 || this.chatType == 1 || this.chatType == 11 || this.chatType == 6;

        AndroidUtilities.setViewVisible(fastScrollView, shouldShow, 1.0f, true, true);
        fragment.refreshViews();
    }
}
