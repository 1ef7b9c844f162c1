/*
 * Scroll listener for the GroupCellController list. It hides the keyboard when a drag starts, asks
 * for more items near the end of the list, and keeps the floating date indicator in step with the
 * content. For the media adapter the label comes from the first message of the first visible
 * group; for any other adapter it comes from the pinned section header. The fast-scroll bar is
 * shown on movement, and a shared hide runnable is rescheduled so it runs only after scrolling
 * pauses.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;

public final class ChatScrollListener extends RecyclerView.OnScrollListener 
{
    public final GroupCellController chatFragment;

    public ChatScrollListener(GroupCellController f) 
    {
        this.chatFragment = f;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int state) 
    {
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard closes as soon as the
        // user starts dragging.
        if (state == 1) 
        {
            AndroidUtilities.hideKeyboard(this.chatFragment.hostActivity.getCurrentFocus());
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) 
    {
        GroupCellController cC = this.chatFragment;
        DateIndicator v = cC.dateIndicator;
        androidx.recyclerview.widget.LinearLayoutManager l = cC.layoutManager;
        ValueAnimator2 awa = cC.fastScroll;
        RunnableTask runn = cC.hideRunnable;

        // Nothing happens until both the RecyclerView and the controller have an adapter.
        if ((recyclerView.getAdapter() != null) && (cC.activeAdapter != null)) 
        {
            int firstVisibleItemPosition = l.findFirstVisibleItemPosition();
            int last = l.findLastVisibleItemPosition();
            // Counts the span inclusively, e.g. first 3 and last 12 give 10.
            int visibleItemCount = Math.abs(last - firstVisibleItemPosition) + 1;
            int totalItemCount = recyclerView.getAdapter().b();

            // Load more when the last visible item is near the end
            if (!cC.endReached && (visibleItemCount > 0) && (last >= totalItemCount - 10) && !cC.loadingMore) 
            {
                // With totalItemCount 50 the threshold is 40, so last 40 triggers and last 39 does
                // not. With fewer than 10 items the threshold is negative and any scroll triggers
                // while not ended and not loading. The request is posted to the UI thread as
                // RunnableTask kind 4.
                AndroidUtilities.runOnUIThread(new RunnableTask(this, (byte) 4));
            }

            if (cC.activeAdapter == cC.mediaAdapter) 
            {
                // The fast-scroll bar appears only on real vertical movement, with media present
                // and an empty search query.
                if ((dy != 0) && !cC.mediaItems.isEmpty() && TextUtils.isEmpty(cC.searchQuery)) 
                {
                    // Cancelling before reposting leaves one pending hide, which runs 1650 ms
                    // after the last scroll event.
                    AndroidUtilities.cancelRunOnUIThread(runn);
                    AndroidUtilities.runOnUIThread(runn, 1650L);
                    awa.setVisible(true, true);
                }

                ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);

                // The date is read only when the first visible holder's f is 0 and its view is a
                // MediaGroupHolder. A group with count 0 yields no message and leaves the
                // indicator unchanged.
                if ((holder != null) && (holder.f == 0)) 
                {
                    View itemView = holder.a;

                    if (itemView instanceof MediaGroupHolder) 
                    {
                        MediaGroupHolder group = (MediaGroupHolder) itemView;
                        MessageObject message;

                        if (group.count <= 0) {
                            message = null;
                        } 
                        else {
                            message = group.messages[0];
                        }

                        if (message != null) 
                        {
                            int date = message.messageOwner.date;
                            String dateStr = LocaleController.formatDate(date, false);

                            // Skipping equal text keeps the label animation from restarting on
                            // every scroll within the same date.
                            if (!TextUtils.equals(v.currentText, dateStr)) 
                            {
                                v.currentText = dateStr;
                                v.label.animateText(dateStr, true, true);
                            }
                        }
                    }
                }
            } 
            else {
                // Other adapters take the label from the pinned header, and only when that header
                // is a GraySectionCell.
                View headerView = cC.listView.getPinnedHeader();
                Object header;

                if (headerView instanceof org.telegram.ui.Cells.GraySectionCell) {
                    header = headerView;
                } else {
                    header = null;
                }

                org.telegram.ui.Cells.GraySectionCell badge = (org.telegram.ui.Cells.GraySectionCell) header;
                
                CharSequence headerText = null;
                
                if (badge != null) 
                {
                    headerText = badge.getText();
                }


                // The header must have text and be at least partly visible. Otherwise the pending
                // hide is cancelled and the bar hides at once, animated.
                if (!TextUtils.isEmpty(headerText) && (badge.getAlpha() > 0.0F)) 
                {
                    String label = headerText.toString();

                    if (!TextUtils.equals(v.currentText, label)) 
                    {
                        v.currentText = label;
                        v.label.animateText(label, true, true);
                    }

                    // Unlike the media branch, the label still updates when dy is 0, but
                    // visibility changes only on movement.
                    if (dy != 0) 
                    {
                        AndroidUtilities.cancelRunOnUIThread(runn);
                        AndroidUtilities.runOnUIThread(runn, 1650L);
                        awa.setVisible(true, true);
                    }
                } else {
                    AndroidUtilities.cancelRunOnUIThread(runn);
                    awa.setVisible(false, true);
                }
            }
        }
    }
}
