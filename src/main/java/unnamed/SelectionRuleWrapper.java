/*
 * Layout manager whose behavior is picked by the type byte and whose callback is cast to a
 * different host per type: ChatListAdapter for 0, FolderAdapter for 1, ActivityHost otherwise.
 * Type 1 guards child layout against exceptions, type 2 supplies its own header, footer and scroll
 * offset and turns auto-measure on, and type 0 turns auto-measure off. isGroupBoundary and
 * isPendingView read each host's messages and group data to answer per position or view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.MessageObject;

public final class SelectionRuleWrapper extends BaseLayoutManager {
   public final byte type;
   public final KeyEvent.Callback callback;

   public SelectionRuleWrapper(KeyEvent.Callback callback, byte type) {
      this.type = type;
      this.callback = callback;
      super(true);
   }

   @Override
   public final void onLayoutChildren(androidx.recyclerview.widget.RecyclerView.Recycler recycler, androidx.recyclerview.widget.RecyclerView.State state) {
      // Only type 1 catches a failed layout: the exception is logged and a LayoutManagerRunnable
      // is posted to the UI thread rather than letting the layout pass throw.
      switch (this.type) {
         case 1: {
            boolean debugEnabled = BuildFlags.debugEnabled;
            try {
               super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
               ErrorLogger.logException(e);
               AppUtilities.runOnUiThread(new LayoutManagerRunnable(this, (byte) 6));
            }
            return;
         }
         default:
            super.onLayoutChildren(recycler, state);
            return;
      }
   }

   @Override
   public final int getHeaderSpace(androidx.recyclerview.widget.RecyclerView.State state) {
      switch (this.type) {
         // Only type 2 replaces the inherited header space; footer space and scroll offset below
         // follow the same rule.
         case 2:
            return this.computeHeaderSpace(state);
         default:
            return super.getHeaderSpace(state);
      }
   }

   @Override
   public final int getFooterSpace(androidx.recyclerview.widget.RecyclerView.State state) {
      switch (this.type) {
         case 2:
            return this.computeFooterSpace(state);
         default:
            return super.getFooterSpace(state);
      }
   }

   @Override
   public final int getScrollOffset(androidx.recyclerview.widget.RecyclerView.State state) {
      switch (this.type) {
         case 2:
            return this.computeScrollOffset(state);
         default:
            return super.getScrollOffset(state);
      }
   }

   @Override
   public final boolean isAutoMeasureEnabled() {
      switch (this.type) {
         // Type 0 always reports false and type 2 always true; every other type keeps the
         // inherited answer.
         case 0:
            return false;
         case 2:
            return true;
         default:
            return super.isAutoMeasureEnabled();
      }
   }

   // True when the message at this position shares a row with another message of its group.
   @Override
   public final boolean isGroupBoundary(int position) {
      byte type = this.type;
      KeyEvent.Callback callback = this.callback;
      // Each type maps the adapter position to a message differently: type 0 and the default count
      // back from the end of their list, so with 10 messages position 0 reads index 9, while type
      // 1 uses the position directly.
      switch (type) {
         case 0: {
            MessageListHost host = (ChatListAdapter) callback;
            ArrayList messages = host.messages;
            int index = messages.size() - 1 - position;
            MessageGroupInfo group = host.groupInfo;
            // Type 0 returns false for a missing group, an index outside the list or missing
            // flags.
            if (group != null && index >= 0 && index < messages.size()) {
               ChatMessageFlags flags = group.flagsFor((MessageObject) messages.get(index));
               // The scan runs only when from and to differ and start equals a nonzero end; it
               // then looks for another group item whose start-to-end range covers this start,
               // e.g. start and end both 2 here and another item with start 1, end 3 gives true.
               if (flags != null && flags.from != flags.to) {
                  byte start = flags.start;
                  if (start == flags.end && start != 0) {
                     int size = group.items.size();
                     for (int j = 0; j < size; j++) {
                        ChatMessageFlags other = (ChatMessageFlags) group.items.get(j);
                        // Comparing by reference skips the message's own entry, which would always
                        // cover itself.
                        if (other != flags) {
                           byte otherStart = other.start;
                           byte currentStart = flags.start;
                           if (otherStart <= currentStart && other.end >= currentStart) {
                              return true;
                           }
                        }
                     }
                  }
               }
            }
            return false;
         }
         case 1: {
            FolderAdapter adapter = (FolderAdapter) callback;
            MessageObject message = (MessageObject) adapter.presenter.messages.get(position);
            MessageGroupInfo group = adapter.groupFor(message);
            if (group != null) {
               ArrayList items = group.items;
               ChatMessageFlags flags = group.flagsFor(message);
               // Same covering-range test as type 0, reading the group through
               // FolderAdapter.groupFor.
               if (flags.from != flags.to) {
                  byte start = flags.start;
                  if (start == flags.end && start != 0) {
                     int size = items.size();
                     for (int j = 0; j < size; j++) {
                        ChatMessageFlags other = (ChatMessageFlags) items.get(j);
                        if (other != flags) {
                           byte otherStart = other.start;
                           byte currentStart = flags.start;
                           if (otherStart <= currentStart && other.end >= currentStart) {
                              return true;
                           }
                        }
                     }
                  }
               }
            }
            return false;
         }
         default: {
            ActivityHost host = (ActivityHost) callback;
            // The index counts back from getItemCount(), so position 0 is the last entry of
            // messageList.
            MessageObject message = (MessageObject) host.messageList.get(getItemCount() - 1 - position);
            MessageGroupInfo group = host.groupFor(message);
            if (group != null) {
               ArrayList items = group.items;
               ChatMessageFlags flags = group.flagsFor(message);
               if (flags.from != flags.to) {
                  byte start = flags.start;
                  if (start == flags.end && start != 0) {
                     int size = items.size();
                     for (int j = 0; j < size; j++) {
                        ChatMessageFlags other = (ChatMessageFlags) items.get(j);
                        if (other != flags) {
                           byte otherStart = other.start;
                           byte currentStart = flags.start;
                           if (otherStart <= currentStart && other.end >= currentStart) {
                              return true;
                           }
                        }
                     }
                  }
               }
            }
            return false;
         }
      }
   }

   @Override
   public final boolean isPendingView(View view) {
      switch (this.type) {
         case 0:
            // Types other than 1 treat a ChatMessageCell holding a message that is not outgoing as
            // pending; any other view, and every view for type 1, is not.
            return view instanceof ChatMessageCell ? !((ChatMessageCell) view).getMessageObject().isOutgoing() : false;
         case 1:
            return false;
         default:
            if (view instanceof ChatMessageCell) {
               return !((ChatMessageCell) view).getMessageObject().isOutgoing();
            }
            return false;
      }
   }
}
