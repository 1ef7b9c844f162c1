/*
 * Handles the server's response to a group call join request. Action 0 only moves the response
 * onto the UI thread through CallResponseTask. Any other action processes the response in place.
 * On success it caches users and chats, applies group call and message updates, and finds the
 * caller's own participant entry. It then picks up the connection parameters, marks the call
 * joined, and either hands the parameters to the call or leaves again if the call was released
 * meanwhile. On error it routes GROUPCALL_INVALID separately from every other error.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_update;

public final class GroupCallJoinHandler implements RequestDelegate {
   public final byte action;
   public final GroupCallSession liveCall;
   public final int source;

   public GroupCallJoinHandler(GroupCallSession liveCall, int source, byte action) {
      this.action = action;
      this.liveCall = liveCall;
      this.source = source;
   }

   @Override
   public final void run(TLObject object, TLRPC.TL_error error) {
      switch(this.action) {
      case 0:
         GroupCallSession session = this.liveCall;
         // Calling getClass on the session throws NullPointerException at once if liveCall is
         // null, before anything is posted.
         session.getClass();
         AndroidUtilities.runOnUIThread(new CallResponseTask(session, this.source, object, error, (byte)4));
         break;
      default:
         joined: {
            GroupCallSession call = this.liveCall;
            int source = this.source;
            // joining is cleared first, whatever the response turns out to be, so a later rejoin
            // attempt is not blocked by this request.
            call.joining = false;
            StringBuilder message;
            if (object instanceof TLRPC.Updates) {
               TLRPC.Updates updates = (TLRPC.Updates)object;
               MessagesHub.getInstance(call.account).putUsers(updates.users, false);
               MessagesHub.getInstance(call.account).putChats(updates.chats, false);
               ArrayList callUpdates = MessagesHub.filterUpdates(updates, TL_update.TL_updateGroupCall.class);
               int callCount = callUpdates.size();

               for(int i = 0; i < callCount; ++i) {
                  // If several group call updates arrive, each overwrites groupCall, so the last
                  // one wins.
                  call.groupCall = ((TL_update.TL_updateGroupCall)callUpdates.get(i)).call;
               }

               ArrayList messageUpdates = MessagesHub.extractUpdates(updates, TL_update.TL_updateGroupCallMessage.class);
               AndroidUtilities.runOnUIThread(new CallMessagesTask(call, messageUpdates, (byte)1));
               MessagesHub.getInstance(call.account).processUpdates(updates, false);
               boolean streamOnly;
               // Live streams and RTMP-backed calls count as stream-only, and for those the
               // participant scan below is skipped.
               if (!call.isLiveStream()) {
                  TLRPC.GroupCall groupCall = call.groupCall;
                  if (groupCall != null && groupCall.rtmp_stream) {
                     streamOnly = true;
                  } else {
                     streamOnly = false;
                  }
               } else {
                  streamOnly = true;
               }

               ArrayList participantUpdates = MessagesHub.filterUpdates(updates, TL_update.TL_updateGroupCallParticipants.class);
               int participantCount = participantUpdates.size();

               for(int i = 0; i < participantCount; ++i) {
                  TL_update.TL_updateGroupCallParticipants participantsUpdate = (TL_update.TL_updateGroupCallParticipants)participantUpdates.get(i);
                  // Only participant updates for this call are searched, for the entry whose peer
                  // dialog id equals selfPeerId. The outer loop stops once selfParticipant is
                  // non-null.
                  if (participantsUpdate.call.id == call.getCallId() && !streamOnly) {
                     for(int j = 0; j < participantsUpdate.participants.size(); ++j) {
                        if (DialogObject.getPeerDialogId(participantsUpdate.participants.get(j).peer) == call.selfPeerId) {
                           call.selfParticipant = participantsUpdate.participants.get(j);
                           break;
                        }
                     }

                     if (call.selfParticipant != null) {
                        break;
                     }
                  }
               }

               ArrayList connectionUpdates = MessagesHub.filterUpdates(updates, TL_update.TL_updateGroupCallConnection.class);
               int connectionCount = connectionUpdates.size();
               TLRPC.TL_dataJSON params = null;

               // As with groupCall, the last connection update supplies params; with no such
               // update, params stays null and is passed on as null.
               for(int i = 0; i < connectionCount; ++i) {
                  params = ((TL_update.TL_updateGroupCallConnection)connectionUpdates.get(i)).params;
               }

               message = new StringBuilder("[LivePlayer] joined call ");
               ActionNames.appendAndLog(call.inputCall.id, message);
               call.joined = true;
               // The join may finish after the call was released or deactivated. In that case a
               // leave request with the same source is sent, and onJoinParams and the follow-up
               // task are skipped.
               if (call.released || !call.isActive()) {
                  TL_phone.leaveGroupCall leaveRequest = new TL_phone.leaveGroupCall();
                  leaveRequest.call = call.inputCall;
                  leaveRequest.source = source;
                  ConnectionsManager.getInstance(call.account).sendRequest(leaveRequest, new CallRequestCallback(call, (byte)0));
                  break joined;
               }

               call.onJoinParams(params, streamOnly);
               AndroidUtilities.runOnUIThread(new ActionRunnable17(call, (byte)0));
            } else if (error != null) {
               // The error text is compared ignoring case. If the response is neither Updates nor
               // an error, nothing beyond clearing joining happens.
               if ("GROUPCALL_INVALID".equalsIgnoreCase(error.text)) {
                  AndroidUtilities.runOnUIThread(new ActionRunnable17(call, (byte)4));
               } else {
                  call.onCallError(error);
               }
            }
         }
      }

   }
}
