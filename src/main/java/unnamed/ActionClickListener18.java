/*
 * Handles taps on a selection sheet, and the stored action type picks one of three behaviours.
 * Type 0 deselects every id, both those held directly and those in groups, then empties the
 * sheet's and dialog's pending state and refreshes the UI. Type 1 carries out the sheet's current
 * action: it returns ids to a listener, sends a close-friends or block request, or submits a
 * SelectionRequest built from the dialog's mode. Any other type either shows page 1 of a locked
 * dialog or opens a fresh SelectionDialog wired back to the sheet.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class ActionClickListener18 implements View.OnClickListener {

   /**
    * Fixed at construction. Only 0 and 1 have their own branches in onClick, and every other value
    * goes to the default branch.
    */
   public final byte actionType;
   public final SelectionSheet owner;

   public ActionClickListener18(SelectionSheet owner, byte actionType) {
      this.actionType = actionType;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      byte actionType = this.actionType;
      SelectionSheet owner = this.owner;
      switch(actionType) {
      case 0: {
         HashMap groups = owner.groups;
         ArrayList ids = owner.ids;
         int size = ids.size();
         int index = 0;

         // Each id is deselected before the collections are cleared below. If they were cleared
         // first, these loops would find nothing, and the selection would still mark the ids as
         // selected.
         while(index < size) {
            Long id = (Long)ids.get(index);
            ++index;
            owner.selection.setSelected(id, Boolean.valueOf(false));
         }

         for(ArrayList list : (Collection<ArrayList>)groups.values()) {
            int listSize = list.size();
            int listIndex = 0;

            while(listIndex < listSize) {
               Long id = (Long)list.get(listIndex);
               ++listIndex;
               owner.selection.setSelected(id, Boolean.valueOf(false));
            }
         }

         ids.clear();
         groups.clear();
         // The dialog's pending entries and the tracker cache are emptied in the same step, so
         // they match the now-empty ids and groups.
         owner.dialog.pending.clear();
         owner.tracker.cache.clear();
         owner.updateUi(true);
         owner.updateHeader(true);
         break;
      }
      case 1: {
         HashMap groups = owner.groups;
         ArrayList ids = owner.ids;
         SelectionDialog dialog = owner.dialog;
         ActionButton button = owner.button;
         // While button.busy is set, the tap does nothing and every action branch below is
         // skipped.
         if(!button.busy) {
            int noId = SelectionDialog.NO_ID;
            int accountId = dialog.accountId;
            HashMap selectedMap = dialog.selectedMap;
            ArrayList selectedList = dialog.selectedList;
            HashMap pendingMap = dialog.pendingMap;
            ArrayList pendingList = dialog.pendingList;
            MessagesController accountController = MessagesController.getInstance(accountId);
            int action = owner.action;
            // Action 5 hands the selected ids to the listener, if one is set, and closes the
            // dialog without any request.
            if(action == 5) {
               SelectionListener listener = dialog.listener;
               if(listener != null) {
                  listener.onSelected(ids);
               }

               dialog.dismiss();
            } else if(action == 1) {
               // Action 1 sends the selected ids as the close-friends list. The button is put into
               // its loading state before the request goes out.
               TLRPC.TL_editCloseFriends closeFriendsRequest = new TLRPC.TL_editCloseFriends();
               closeFriendsRequest.id.addAll(ids);
               button.setLoading(true);
               ConnectionsManager.getInstance(dialog.accountId).sendRequest(closeFriendsRequest, new RequestCallback2(owner, accountController, (byte)14));
            } else if(action == 0) {
               // Action 0 builds the request from the dialog's mode. Mode 3 draws on the pending
               // list and map, mode 2 on the initial ids, and mode 4 on the selected list and map.
               // Any other mode passes null ids.
               int mode = dialog.mode;
               SelectionRequest selectionRequest;
               if(mode == 3) {
                  HashSet collected = SelectionDialog.collectIds(pendingList, pendingMap);
                  // The request gets the flattened, de-duplicated ids. Its list and map are then
                  // cleared and refilled from pendingList and pendingMap, so they hold exactly
                  // those entries.
                  selectionRequest = new SelectionRequest(dialog.mode, dialog.accountId, new ArrayList(collected));
                  ArrayList requestList = selectionRequest.list;
                  requestList.clear();
                  requestList.addAll(pendingList);
                  HashMap requestMap = selectionRequest.map;
                  requestMap.clear();
                  requestMap.putAll(pendingMap);
               } else if(mode == 2) {
                  selectionRequest = new SelectionRequest(mode, dialog.accountId, dialog.initialIds);
               } else if(mode == 4) {
                  HashSet collected = SelectionDialog.collectIds(selectedList, selectedMap);
                  selectionRequest = new SelectionRequest(dialog.mode, dialog.accountId, new ArrayList(collected));
                  ArrayList requestList = selectionRequest.list;
                  requestList.clear();
                  requestList.addAll(selectedList);
                  HashMap requestMap = selectionRequest.map;
                  requestMap.clear();
                  requestMap.putAll(selectedMap);
               } else {
                  selectionRequest = new SelectionRequest(mode, dialog.accountId, null);
               }

               dialog.submit(selectionRequest, new SelectionCallback(dialog, (byte)1), false);
            } else if(action == 2) {
               // In multi mode the ids go straight into a mode-2 request. In single mode,
               // prepareSubmit runs and the pager returns to page 0 instead.
               if(dialog.isMulti) {
                  dialog.prepareSubmit();
                  dialog.submit(new SelectionRequest(2, dialog.accountId, ids), new SelectionCallback(dialog, (byte)1), false);
               } else {
                  dialog.prepareSubmit();
                  dialog.pager.setPage(0);
               }
            } else if(action == 3) {
               // Action 3 does nothing when ids and groups together yield no ids. Otherwise, multi
               // mode submits a mode-3 request carrying ids and groups, and single mode switches
               // the dialog to mode 3 and returns to page 0.
               if(dialog.isMulti) {
                  HashSet collected = SelectionDialog.collectIds(ids, groups);
                  if(!collected.isEmpty()) {
                     dialog.prepareSubmit();
                     SelectionRequest selectionRequest = new SelectionRequest(3, dialog.accountId, new ArrayList(collected));
                     ArrayList requestList = selectionRequest.list;
                     requestList.clear();
                     requestList.addAll(ids);
                     HashMap requestMap = selectionRequest.map;
                     requestMap.clear();
                     requestMap.putAll(groups);
                     dialog.submit(selectionRequest, new RunnableCallback2(owner, (byte)1), false);
                  }
               } else if(!SelectionDialog.collectIds(ids, groups).isEmpty()) {
                  dialog.mode = 3;
                  dialog.prepareSubmit();
                  dialog.pager.setPage(0);
               }
            } else if(action == 6) {
               HashSet collected = SelectionDialog.collectIds(ids, groups);
               button.setLoading(true);
               Dispatcher4 settings = MessagesController.getInstance(dialog.accountId).getSettings();
               RunnableCallback2 callback = new RunnableCallback2(owner, (byte)2);
               int settingsAccountId = settings.accountId;
               // Action 6 replaces the stored blocked set with the selection. limit starts at the
               // old set's size, and blockedCount drops by that size, floored at 0. After the set
               // is refilled, the count grows by the new size and limit becomes the larger of the
               // old and new sizes. Example: 5 old ids, blockedCount 12 and 3 resolvable new ids
               // give count 10 and limit 5.
               TLRPC.TL_contacts_setBlocked blockRequest = new TLRPC.TL_contacts_setBlocked();
               blockRequest.my_stories_from = true;
               HashSet blockedIds = settings.blockedIds;
               blockRequest.limit = blockedIds.size();
               if((settings.blockedCount -= blockedIds.size()) < 0) {
                  settings.blockedCount = 0;
               }

               blockedIds.clear();

               for(Long id : (HashSet<Long>)collected) {
                  long peerId = id;
                  TLRPC.InputPeer peer = MessagesController.getInstance(settingsAccountId).getInputPeer(peerId);
                  // Ids whose input peer resolves to an empty peer are left out of both the stored
                  // set and the request.
                  if(!(peer instanceof TLRPC.TL_inputPeerEmpty)) {
                     blockedIds.add(id);
                     blockRequest.id.add(peer);
                  }
               }

               int blockedCount = settings.blockedCount;
               settings.blockedCount = blockedIds.size() + blockedCount;
               blockRequest.limit = Math.max(blockRequest.limit, blockedIds.size());
               ConnectionsManager.getInstance(settingsAccountId).sendRequest(blockRequest, new ResponseCallback(callback, (byte)14));
            } else {
               // Any other action value becomes the dialog's mode before prepareSubmit, and then
               // the pager shows page 0.
               dialog.mode = action;
               dialog.prepareSubmit();
               dialog.pager.setPage(0);
            }
         }
         break;
      }
      default: {
         SelectionDialog dialog = owner.dialog;
         // A locked dialog records result 5 and moves to page 1. Otherwise a new dialog opens with
         // the same source mode and style, and it reports back through a listener bound to this
         // sheet.
         if(dialog.locked) {
            dialog.result = 5;
            dialog.pager.setPage(1);
         } else {
            SelectionDialog newDialog = new SelectionDialog(owner.getContext(), dialog.sourceMode);
            newDialog.listener = new SelectionListener(owner, (byte)1);
            newDialog.style = dialog.style;
            newDialog.show();
         }
      }
      }

   }
}
