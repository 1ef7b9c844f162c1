/*
 * Handles two kinds of events for a MediaSearchSheet, chosen by the type byte. Type 0 fills a
 * fragment's item list with a top spacer, an optional action button and audio sections. It adds an
 * empty-state item when nothing beyond the fixed leading items was added, then appends a divider
 * and bottom padding sized from the accumulated height. Any other type takes a bot inline-results
 * response, turns each media result that has a document into a local MessageObject in the sheet's
 * inlineResults, updates paging state and refreshes the sheet's list adapter.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

public final class BotInlineResultsCallback implements BiConsumerCallback {
   /**
    * 0 selects the list-building branch; every other value is treated as a bot results response.
    */
   public final byte type;
   public final MediaSearchSheet owner;

   public BotInlineResultsCallback(MediaSearchSheet owner, byte type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void accept(Object first, Object second) {
      // Running pixel height of the added items, later subtracted from the screen height to size
      // the trailing spacer.
      int height = 0;
      MediaSearchSheet sheet;
      switch(this.type) {
      case 0:
         ArrayList items = (ArrayList)first;
         BaseSearchFragment fragment = (BaseSearchFragment)second;
         SearchDataLoader loader = this.owner.dataLoader;
         sheet = this.owner;
         fragment.populated = true;
         height = 0 + AndroidUtilities.dp(64.0F);
         // The leading 64dp spacer is always the first item and is counted in height.
         items.add(ItemHolder3.space(AndroidUtilities.dp(64.0F)));
         if (sheet.embedded || sheet.localOnly) {
            height += sheet.addSection(true, items, LocaleController.getString(2131753754, null), sheet.localAudios, false, false, -1);
         }

         if (!sheet.embedded) {
            // The action button appears only with an empty query outside local-only mode, and it
            // adds 50dp to the height.
            if (TextUtils.isEmpty(sheet.searchQuery) && !sheet.localOnly) {
               fragment.beginSection();
               ItemHolder3 button = ItemHolder3.button(1, 2131232252, LocaleController.getString(2131742481, null));
               button.highlighted = true;
               items.add(button);
               fragment.endSection();
               height += AndroidUtilities.dp(50.0F);
            }

            if (!sheet.localOnly && loader != null) {
               // The last two arguments pass the loader's loading flag and whether more pages
               // remain, which is the inverse of endReached; the section call returns its own
               // height to add.
               height += sheet.addSection(true, items, LocaleController.getString(2131753753, null), loader.items, loader.loading, loader.endReached ^ true, 2);
            }

            // Global and inline sections are added whenever the sheet is not embedded, with their
            // busy and load-more flags combined from the sheet's search state.
            height += sheet.addSection(false, items, LocaleController.getString(2131753756, null), sheet.globalAudios, sheet.globalSearchEnded || sheet.globalRequestPending, sheet.canLoadMoreGlobal, 3);
            height += sheet.addSection(false, items, LocaleController.getString(2131753755, null), sheet.inlineResults, sheet.inlineSearchDone || sheet.inlineRequestPending, sheet.inlineSearchEnded, 4);
         }

         // Only the header items are present, so an empty state is shown.
         byte minimumSize;
         // The threshold equals the count of fixed leading items: the spacer, plus the button
         // exactly when the button condition above held. Example: an empty query outside embedded
         // and local-only mode gives 2, so a list holding only the spacer and button gets the
         // empty state.
         if (!sheet.embedded && TextUtils.isEmpty(sheet.searchQuery) && !sheet.localOnly) {
            minimumSize = 2;
         } else {
            minimumSize = 1;
         }

         if (items.size() <= minimumSize) {
            if (TextUtils.isEmpty(sheet.searchQuery)) {
               String subtitle = LocaleController.getString(2131746781, null);
               items.add(EmptyStateItem.of(LocaleController.getString(2131746782, null), subtitle));
            } else {
               int titleId;
               // Queries of three or more characters pick one title resource and shorter queries
               // pick another; both are formatted with the query and styled.
               if (sheet.searchQuery.length() >= 3) {
                  titleId = 2131746779;
               } else {
                  titleId = 2131746780;
               }

               CharSequence title = AndroidUtilities.toStyled(LocaleController.formatString(titleId, null, null, sheet.searchQuery));
               String subtitle = LocaleController.getString(2131746781, null);
               items.add(EmptyStateItem.of(title, subtitle));
            }
         }

         items.add(ItemHolder3.divider(null));
         // Example with density 1: spacer 64 plus button 50 gives height 114 and contentHeight
         // 126. On an 800px screen with a 24px status bar and a 56px action bar, the spacer is
         // 800-126-24-56+24 = 618. Content taller than the screen gives 0.
         int contentHeight = height + AndroidUtilities.dp(12.0F);
         int screenHeight = AndroidUtilities.displaySize.y;
         int statusBarHeight = AndroidUtilities.statusBarHeight;
         int actionBarHeight = org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight();
         // Bottom padding fills the rest of the screen.
         items.add(ItemHolder3.space(Math.max(0, screenHeight - contentHeight - statusBarHeight - actionBarHeight + AndroidUtilities.dp(24.0F))));
         break;
      default:
         TLRPC.messages_BotResults botResults = (TLRPC.messages_BotResults)first;
         TLRPC.TL_error error = (TLRPC.TL_error)second;
         sheet = this.owner;
         ArrayList inlineResults = sheet.inlineResults;
         // Both request flags are cleared before the null check, so a failed request also leaves
         // the sheet idle.
         sheet.inlineRequestPending = false;
         sheet.inlineSearchDone = false;
         if (botResults != null) {
            // Users from the response are stored before the results are turned into messages.
            MessagesController.forAccount(sheet.accountId).putUsers(botResults.users, false);
            Iterator iterator = botResults.results.iterator();

            while(iterator.hasNext()) {
               TLRPC.BotInlineResult result = (TLRPC.BotInlineResult)iterator.next();
               // Only media results carrying a document become items; every other result kind is
               // skipped.
               if (result instanceof TLRPC.TL_botInlineMediaResult) {
                  TLRPC.TL_botInlineMediaResult mediaResult = (TLRPC.TL_botInlineMediaResult)result;
                  if (mediaResult.document != null) {
                     // Wrap the document in a local outgoing message with a negative id.
                     TLRPC.TL_message message = new TLRPC.TL_message();
                     message.out = true;
                     // The counter is read and then decremented, so each result gets an id one
                     // below the previous one.
                     int messageId = sheet.scrollPosition;
                     sheet.scrollPosition = messageId - 1;
                     message.id = messageId;
                     message.peer_id = new TLRPC.TL_peerUser();
                     message.from_id = new TLRPC.TL_peerUser();
                     message.peer_id.user_id = message.from_id.user_id = UserConfig.getInstance(sheet.accountId).getClientUserId();
                     message.date = (int)(System.currentTimeMillis() / 1000L);
                     message.message = "";
                     message.media = new TLRPC.TL_messageMediaDocument();
                     TLRPC.MessageMedia media = message.media;
                     media.flags |= 3;
                     media.document = mediaResult.document;
                     message.flags |= 768;
                     // Results are appended to the sheet's existing list, so pages accumulate
                     // rather than replace earlier results.
                     inlineResults.add(new MessageObject(sheet.accountId, message, false, true));
                  }
               }
            }

            // The offset is kept for requesting the next page.
            sheet.inlineOffset = botResults.next_offset;
            // Set true only when some results exist and the response carried a non-empty next
            // offset; an empty list or a missing offset sets it false.
            sheet.inlineSearchEnded = !inlineResults.isEmpty() && !TextUtils.isEmpty(sheet.inlineOffset);
            sheet.listAdapter.notifyChanged(true);
         } else {
            // The list is refreshed even when no results arrived, so the cleared pending flags are
            // reflected.
            sheet.listAdapter.notifyChanged(true);
         }
      }

   }
}
