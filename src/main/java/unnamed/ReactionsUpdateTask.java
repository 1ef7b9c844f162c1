/*
 * Applies the results of a reaction search to its ChatContext owner. run first cancels the owner's
 * pending search task. Only if the query is still the current one does it mark the search
 * complete, reset the four result lists and scroll to the top. It then refills the lists from the
 * data captured in the constructor and tells the search adapter to update. The order of the
 * additions sets the order of searchResults: selected items or an exact query match, then numeric
 * ids, then text ids.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

public final class ReactionsUpdateTask implements Runnable {
   public final String query;
   public final ArrayList selectedItems;
   public final HashMap reactionsById;
   public final ArrayList extraItems;
   public final LinkedHashSet longIds;
   public final LinkedHashSet stringIds;
   public final ArrayList allItems;
   public final ArrayList listOfLists;
   public final boolean fromCache;
   public final ChatContext owner;
   public final boolean keepScroll;

   public ReactionsUpdateTask(ChatContext owner, String query, boolean keepScroll, ArrayList selectedItems, HashMap reactionsById, ArrayList extraItems, LinkedHashSet longIds, LinkedHashSet stringIds, ArrayList allItems, ArrayList listOfLists, boolean fromCache) {
      this.owner = owner;
      this.query = query;
      this.keepScroll = keepScroll;
      this.selectedItems = selectedItems;
      this.reactionsById = reactionsById;
      this.extraItems = extraItems;
      this.longIds = longIds;
      this.stringIds = stringIds;
      this.allItems = allItems;
      this.listOfLists = listOfLists;
      this.fromCache = fromCache;
   }

   @Override
   public final void run() {
      DeferredActionTask3 pendingTask;
      if ((pendingTask = this.owner.pendingSearchTask) != null) {
         // The pending task is cancelled even when these results turn out to be stale below.
         AndroidUtilities.cancelOnUiThread(pendingTask);
         this.owner.pendingSearchTask = null;
      }

      // Results for a query that is no longer the current one are dropped
      if (this.owner.searchQuery != this.query) {
         return;
      } else {
         this.owner.searchCompleted = true;
         this.owner.updateSearchState(true, this.keepScroll);
         FadingView fadingView = this.owner.fadingView;
         if (fadingView != null) {
            fadingView.setReady(true);
         }

         ArrayList list;
         // A null list is replaced by a new one and an existing list is cleared in place, so each
         // list ends up empty and any other holder of the old list sees it emptied.
         if ((list = this.owner.searchResults) == null) {
            this.owner.searchResults = new ArrayList();
         } else {
            list.clear();
         }

         if ((list = this.owner.allResults) == null) {
            this.owner.allResults = new ArrayList();
         } else {
            list.clear();
         }

         if ((list = this.owner.groupedResults) == null) {
            this.owner.groupedResults = new ArrayList();
         } else {
            list.clear();
         }

         if ((list = this.owner.extraResults) == null) {
            this.owner.extraResults = new ArrayList();
         } else {
            list.clear();
         }

         RecyclerView recyclerView = this.owner.recyclerView;
         recyclerView.scrollToPosition(0);
         int mode = this.owner.mode;
         String text;
         // Only these four modes use the selected and extra items. When no items were selected,
         // the query string itself is looked up in reactionsById, and its reaction, if any,
         // becomes the single leading result.
         if (mode == 1 || mode == 14 || mode == 11 || mode == 2) {
            list = this.selectedItems;
            if (!list.isEmpty()) {
               this.owner.searchResults.addAll(list);
            } else {
               TLRPC.TL_availableReaction availableReaction;
               if ((availableReaction = (TLRPC.TL_availableReaction)this.reactionsById.get(this.query)) != null) {
                  list = this.owner.searchResults;
                  VisibleReaction visibleReaction = VisibleReaction.fromAvailableReaction(availableReaction);
                  list.add(visibleReaction);
               }
            }

            list = this.extraItems;
            if (!list.isEmpty()) {
               this.owner.extraResults.addAll(list);
            }
         }

         Iterator iterator = this.longIds.iterator();

         while(iterator.hasNext()) {
            long id = ((Long)iterator.next()).longValue();
            ArrayList results = this.owner.searchResults;
            VisibleReaction reaction = new VisibleReaction();
            // Numeric ids become reactions whose hash and documentId are both the id; the
            // LinkedHashSet keeps insertion order and holds no duplicates.
            reaction.hash = reaction.documentId = id;
            results.add(reaction);
         }

         iterator = this.stringIds.iterator();

         while(iterator.hasNext()) {
            text = (String)iterator.next();
            this.owner.searchResults.add(VisibleReaction.fromText(text));
         }

         this.owner.allResults.addAll(this.allItems);
         Iterator listIterator = this.listOfLists.iterator();

         // Every inner list is appended in turn, flattening listOfLists into groupedResults.
         while(listIterator.hasNext()) {
            list = (ArrayList)listIterator.next();
            this.owner.groupedResults.addAll(list);
         }

         // The adapter receives true when the results did not come from cache, and false when they
         // did.
         this.owner.searchAdapter.update(this.fromCache ^ true);
      }
   }
}
