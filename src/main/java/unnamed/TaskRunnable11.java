/*
 * Runs one of ten deferred jobs, chosen by an action code, using up to three objects and two ints
 * that each job casts to its own types. Actions 0 and 1 handle replies to chunk and segment
 * downloads in an adaptive playback. Action 2 merges a page of playlist messages into the media
 * controller. Actions 3 to 7 put a text cursor back in one of several input panels, 8 searches
 * contacts and the phone book and posts the results to the UI thread, and the default branch sends
 * a document. What each field holds depends on the constructor used, so the action code and the
 * constructor must match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class TaskRunnable11 implements Runnable {

   /**
    * Selects the branch in run(); 9 and every other code above 8 reach the document send.
    */
   public final byte action;
   /**
    * target, payload and extra are untyped and each branch casts them, so an action that does not
    * match its constructor fails with a ClassCastException.
    */
   public final Object target;
   /**
    * requestId means different things by branch: a playback generation in 0 and 1, a playlist
    * request guid in 2, a cursor position in 3 to 7, a search generation in 8 and a send argument
    * in the default branch.
    */
   public final int requestId;
   public final Object payload;
   /**
    * sessionId is compared with a request token in actions 0 and 1, and is used as the account
    * index in actions 2 and 8.
    */
   public final int sessionId;
   public final Object extra;

   /**
    * requestId is the second argument and payload the third here, which is the reverse of the next
    * constructor.
    */
   public TaskRunnable11(AdaptivePlayback playback, int requestId, Object payload, int sessionId, Envelope envelope, byte action) {
      this.action = action;
      this.target = playback;
      this.requestId = requestId;
      this.payload = payload;
      this.sessionId = sessionId;
      this.extra =  envelope;
   }

   public TaskRunnable11(Object target, Object payload, int requestId, Object extra, int sessionId, byte action) {
      this.action = action;
      this.target = target;
      this.payload = payload;
      this.requestId = requestId;
      this.extra = extra;
      this.sessionId = sessionId;
   }

   /**
    * Always builds action 2, with the error in payload and the response in extra.
    */
   public TaskRunnable11(MediaController controller, int requestId, TLRPC.TL_error error, TLObject response, int sessionId) {
      this.action = 2;
      this.target = controller;
      this.requestId = requestId;
      this.payload = error;
      this.extra = response;
      this.sessionId = sessionId;
   }

   /**
    * Always builds action 9, which falls to the default branch; the user goes in target and the
    * listener in extra.
    */
   public TaskRunnable11(int requestId, TLRPC.User user, TLRPC.Document document, int sessionId, DocumentListener listener) {
      this.action = 9;
      this.requestId = requestId;
      this.target = user;
      this.payload = document;
      this.sessionId = sessionId;
      this.extra = listener;
   }

   @Override
   public void run() {
      byte action = this.action;
      int requestId = this.requestId;
      Object extra = this.extra;
      int sessionId = this.sessionId;
      Object payload = this.payload;
      Object target = this.target;
      // index is used only by the chunk-replacement loop in action 0.
      int index = 0;
      switch (action) {
         case 0: {
            AdaptivePlayback playback = (AdaptivePlayback) target;
            ChunkRequest request = (ChunkRequest) payload;
            Envelope envelope = (Envelope) extra;
            byte status = envelope.status;
            ArrayList pending = playback.pendingChunks;
            PlaybackHost host = playback.host;
            // Responses from an older generation or a superseded request are ignored.
            if (requestId == playback.generation) {
               int token = request.token;
               SegmentBatch segment = request.segment;
               // A reply is used only if its token matches, the request still has an open call and
               // it is still pending; because call is cleared right after, a second reply for the
               // same request fails this test.
               if (token == sessionId && request.call != null && pending.contains(request)) {
                  request.call = null;
                  playback.inFlightCount--;
                  // Status 1 keeps the request pending: the elapsed time is recorded and the same
                  // request is scheduled again after a delay of 100.
                  if (status == 1) {
                     boolean lowPriority = request.lowPriority;
                     playback.recordTiming(request.startedAt, host.now(), lowPriority);
                     request.retryTask = host.schedule(new RetryRunnable(playback, request, (byte) 2), 100L);
                  } else {
                     // Every other status removes the request, but only status 0 goes on to
                     // deliver data; any remaining status just drops it.
                     pending.remove(request);
                     if (status == 0) {
                        playback.markReceived(request.position, envelope.size);
                        ChunkResult result = new ChunkResult(request.key, request.range, request.position, envelope.body, envelope.size);
                        ArrayList chunks = segment.chunks;
                        // Every stored chunk with the same key is replaced by the new result,
                        // because the loop does not stop at the first match.
                        for (; index < chunks.size(); index++) {
                           if (((ChunkResult) chunks.get(index)).key.equals(request.key)) {
                              chunks.set(index, result);
                           }
                        }
                        // The host gets a new batch that holds only this result and reuses the
                        // segment's id and info, rather than the whole segment.
                        SegmentBatch update = new SegmentBatch(segment.id, 0, null, 0, segment.info);
                        update.chunks.add(result);
                        host.deliver(update);
                     }
                  }
               }
            }
            return;
         }
         case 1: {
            AdaptivePlayback playback = (AdaptivePlayback) target;
            SegmentRequest request = (SegmentRequest) payload;
            Envelope envelope = (Envelope) extra;
            if (requestId == playback.generation) {
               int token = request.token;
               long offset = request.offset;
               // The request must still be the one registered for its offset, so a reply to a
               // request that was replaced at the same offset is ignored.
               if (token == sessionId && playback.requests.get(offset) == request && request.call != null) {
                  boolean liveMode = playback.liveMode;
                  PlaybackHost host = playback.host;
                  long now = host.now();
                  // The call is cleared and inFlightCount is lowered before the status is checked,
                  // so every outcome frees the slot.
                  request.call = null;
                  playback.inFlightCount--;
                  byte status = envelope.status;
                  int size = envelope.size;
                  // Status 0 is success, 1 retry, 2 resync, 3 rejoin.
                  if (status != 0) {
                     if (status != 1) {
                        if (status != 2) {
                           if (status == 3) {
                              // Rejoin resets playback, sets state 3 and records the time before
                              // it asks the host to rejoin.
                              host.log("rejoin needed at " + offset);
                              playback.reset(false);
                              playback.state = 3;
                              playback.rejoinRequestedAt = now;
                              host.requestRejoin();
                           }
                        } else {
                           boolean lowPriority = request.lowPriority;
                           playback.recordTiming(request.startedAt, now, lowPriority);
                           host.log("resync at " + offset);
                           // In live mode the reply's sync point is applied in place; otherwise
                           // playback is reset, any pending sync is disposed and cleared, and
                           // playback restarts from scratch.
                           if (liveMode) {
                              playback.resync(envelope.syncPoint);
                           } else {
                              playback.reset(false);
                              AdaptivePlayback.dispose(playback.pendingSync);
                              playback.pendingSync = null;
                              playback.restart();
                           }
                        }
                     } else {
                        boolean lowPriority = request.lowPriority;
                        playback.recordTiming(request.startedAt, now, lowPriority);
                        // Works the same way as the chunk retry: the timing is recorded and the
                        // same request is scheduled again after 100.
                        request.retryTask = host.schedule(new RetryRunnable(playback, request, (byte) 1), 100L);
                     }
                  } else {
                     request.body = envelope.body;
                     request.size = size;
                     request.marker = envelope.marker;
                     if (liveMode) {
                        // Live mode adds to totalBytes on each reply for the same request, and it
                        // replaces the stored headers only when the reply carries some.
                        request.totalBytes += (long) size;
                        HashMap headers = envelope.headers;
                        if (headers != null) {
                           playback.headers = headers;
                           playback.applyHeaders(request, headers);
                        }
                        playback.onSegmentLoaded(request, now);
                     } else {
                        ThroughputEstimator estimator = playback.getEstimator();
                        // Elapsed time starts at the later of the request start and the previous
                        // receive, so overlapping downloads are not counted twice; for example, a
                        // start of 1000, a last receive of 1200 and now at 1500 give 300.
                        double elapsed = now - Math.max(request.startedAt, playback.lastReceiveTime);
                        // For low-priority requests the estimator's delay is taken off first; for
                        // example, 300 with a delay of 50 records a sample of 250.
                        estimator.addSample(request.lowPriority ? elapsed - estimator.getDelay() : elapsed, size);
                        playback.markReceived(request.position, size);
                        playback.lastReceiveTime = now;
                        playback.lastPosition = request.position;
                        // Quality is updated from the new sample before the next request is
                        // scheduled, so the next request uses it.
                        playback.updateQuality();
                        playback.scheduleNext();
                     }
                  }
               }
            }
            return;
         }
         case 2: {
            MediaController controller = (MediaController) target;
            TLRPC.TL_error error = (TLRPC.TL_error) payload;
            TLObject response = (TLObject) extra;
            String[] columns = MediaController.projectionColumns;
            ArrayList items = controller.playlistItems;
            HashMap itemsById = controller.playlistIndex;
            // Only the reply to the latest playlist request is used, and it also needs playlist
            // state, a playing message and no error.
            if (controller.playlistRequestGuid == requestId) {
               PlaylistState state = controller.playlistState;
               if (state != null && controller.playingMessage != null && error == null) {
                  controller.playlistLoading = false;
                  TLRPC.messages_Messages messages = (TLRPC.messages_Messages) response;
                  state.nextRate = messages.next_rate;
                  // Users and chats from the reply are stored and cached under the account given
                  // by sessionId before any message is built.
                  MessageStore.getInstance(sessionId).storeUsersAndChats(messages.users, messages.chats, true, true);
                  MessagesController.getInstance(sessionId).putUsers(messages.users, false);
                  MessagesController.getInstance(sessionId).putChats(messages.chats, false);
                  int size = messages.messages.size();
                  int added = 0;
                  for (int i = 0; i < size; i++) {
                     ChatMessage message = new ChatMessage(sessionId, messages.messages.get(i), false, true);
                     // Hidden messages and ids already in the index are skipped; each new message
                     // is inserted at the front, so a page A, B, C lands as C, B, A before
                     // reorderPlaylist runs.
                     if (!message.isHidden() && !itemsById.containsKey(message.getMessageId())) {
                        items.add(0, message);
                        itemsById.put(message.getMessageId(), message);
                        added++;
                     }
                  }
                  controller.reorderPlaylist();
                  controller.playlistLoading = false;
                  // endReached compares the list size with the reported total; for example, 40
                  // items of a total of 40 sets it to true.
                  controller.playlistState.endReached = items.size() == controller.playlistState.totalCount;
                  if (PlayerSettings.shuffleEnabled) {
                     controller.applyShuffle();
                  }
                  // The event carries the number of new items and is posted only when at least one
                  // was added.
                  if (added != 0) {
                     EventCenter center = EventCenter.getInstance(controller.playingMessage.currentAccount);
                     int lastEventId = EventCenter.lastEventId;
                     center.post(75, added);
                  }
               }
            }
            return;
         }
         case 3: {
            InputWatcher watcher = (InputWatcher) target;
            SelectionEditText editText = (SelectionEditText) payload;
            SelectionHelper helper = (SelectionHelper) extra;
            InputPanel panel = watcher.panel;
            // The cursor moves to requestId only if the text is still at least that long, a range
            // is selected and the helper approves; ignoreSelection is true only while setSelection
            // runs.
            if (editText.length() >= requestId && editText.getSelectionStart() != editText.getSelectionEnd() && helper.canRestoreSelection(panel, 0, sessionId, requestId)) {
               panel.ignoreSelection = true;
               editText.setSelection(requestId);
               panel.ignoreSelection = false;
            }
            return;
         }
         case 4: {
            ViewRef ref = (ViewRef) target;
            SelectionEditText editText = (SelectionEditText) payload;
            SelectionHelper helper = (SelectionHelper) extra;
            CaptionPanel panel = (CaptionPanel) ref.view;
            if (editText.length() >= requestId && editText.getSelectionStart() != editText.getSelectionEnd()) {
               // When the helper reports composing, the cursor moves without asking
               // canRestoreSelection; otherwise that method must approve.
               if (helper.isComposing()) {
                  panel.ignoreSelection = true;
                  editText.setSelection(requestId);
                  panel.ignoreSelection = false;
               } else if (helper.canRestoreSelection(panel, 0, sessionId, requestId)) {
                  panel.ignoreSelection = true;
                  editText.setSelection(requestId);
                  panel.ignoreSelection = false;
               }
            }
            return;
         }
         case 5: {
            PanelRef ref = (PanelRef) target;
            SelectionEditText editText = (SelectionEditText) payload;
            SelectionHelper helper = (SelectionHelper) extra;
            ReplyPanel panel = (ReplyPanel) ref.panel;
            // Follows the same rules as action 3, but the panel is reached through a PanelRef.
            if (editText.length() >= requestId && editText.getSelectionStart() != editText.getSelectionEnd() && helper.canRestoreSelection(panel, 0, sessionId, requestId)) {
               panel.ignoreSelection = true;
               editText.setSelection(requestId);
               panel.ignoreSelection = false;
            }
            return;
         }
         case 6: {
            ComposeWatcher watcher = (ComposeWatcher) target;
            SelectionEditText editText = (SelectionEditText) payload;
            SelectionHelper helper = (SelectionHelper) extra;
            ComposerView composer = watcher.composer;
            if (editText.length() >= requestId && editText.getSelectionStart() != editText.getSelectionEnd()) {
               if (helper.isComposing()) {
                  composer.ignoreSelection = true;
                  editText.setSelection(requestId);
                  composer.ignoreSelection = false;
               } else if (helper.canRestoreSelection(composer, 0, sessionId, requestId)) {
                  composer.ignoreSelection = true;
                  editText.setSelection(requestId);
                  composer.ignoreSelection = false;
               }
            }
            return;
         }
         case 7: {
            CaptionWatcher watcher = (CaptionWatcher) target;
            SelectionEditText editText = (SelectionEditText) payload;
            SelectionHelper helper = (SelectionHelper) extra;
            ComposerView composer = watcher.composer;
            if (editText.length() >= requestId && editText.getSelectionStart() != editText.getSelectionEnd()) {
               if (helper.isComposing()) {
                  composer.ignoreCaptionSelection = true;
                  editText.setSelection(requestId);
                  composer.ignoreCaptionSelection = false;
               } else if (helper.canRestoreSelection(composer, 1, sessionId, requestId)) {
                  composer.ignoreCaptionSelection = true;
                  editText.setSelection(requestId);
                  composer.ignoreCaptionSelection = false;
               }
            }
            return;
         }
         case 8: {
            ContactSearchAdapter adapter = (ContactSearchAdapter) target;
            String query = (String) payload;
            ArrayList contacts = (ArrayList) extra;
            // The query is trimmed and lowercased, so an all-space query counts as empty.
            String search = query.trim().toLowerCase();
            int length = search.length();
            int generation = this.requestId;
            if (length == 0) {
               ArrayList users = new ArrayList<>();
               ArrayList names = new ArrayList<>();
               ArrayList phoneContacts = adapter.defaultPhoneContacts;
               // An empty query gives empty user and name lists plus the adapter's default phone
               // contacts, tagged with the same generation.
               AndroidUtilities.runOnUIThread(new SearchResultRunnable(adapter, generation, users, names, phoneContacts, (byte) 23));
            } else {
               String translit = LocaleController.getInstance().transliterate(search, true, false);
               // A transliteration that is empty or equal to the query adds nothing, so it is
               // dropped.
               if (search.equals(translit) || translit.length() == 0) {
                  translit = null;
               }
               // Search with the query itself and, if different, its transliteration.
               int queryCount = (translit != null ? 1 : 0) + 1;
               String[] queries = new String[queryCount];
               queries[0] = search;
               if (translit != null) {
                  queries[1] = translit;
               }
               ArrayList users = new ArrayList<>();
               ArrayList names = new ArrayList<>();
               ArrayList phoneContacts = new ArrayList<>();
               for (int i = 0; i < contacts.size(); i++) {
                  TLRPC.TL_contact contact = (TLRPC.TL_contact) contacts.get(i);
                  TLRPC.User user = MessagesController.getInstance(sessionId).getUser(contact.user_id);
                  // The user's own entry is skipped unless allowSelf is set, and ids in the
                  // adapter's ignored set or the account's excluded set are skipped too.
                  if (adapter.allowSelf || !user.self) {
                     UserIdSet ignored = adapter.ignoredUsers;
                     if ((ignored == null || ignored.indexOf(contact.user_id) < 0) && !AccountState.getInstance(sessionId).excludedUserIds.contains(user.id)) {
                        // Slot 0 holds the lowercased full name, slot 1 its transliteration when
                        // it differs, and slot 2 a localized label for service users or for self,
                        // or else null.
                        String[] userNames = new String[3];
                        userNames[0] = ContactStore.formatName(0, user.first_name, user.last_name).toLowerCase();
                        String userTranslit = userNames[1] = LocaleController.getInstance().transliterate(userNames[0], true, false);
                        if (userNames[0].equals(userTranslit)) {
                           userNames[1] = null;
                        }
                        if (UserObject.isServiceUser(user)) {
                           userNames[2] = LocaleController.getString(2131744481, null).toLowerCase();
                        } else if (user.self) {
                           userNames[2] = LocaleController.getString(2131744062, null).toLowerCase();
                        }
                        // 1 means a name matched, 2 means the username matched.
                        int found = 0;
                        for (int q = 0; q < queryCount; q++) {
                           String part = queries[q];
                           for (int n = 0; n < 3; n++) {
                              String name = userNames[n];
                              if (name != null) {
                                 // A name matches a query part when it starts with that part or
                                 // when TextMatch.containsAfter with a space separator accepts it.
                                 if (!name.startsWith(part) && !TextMatch.containsAfter(" ", part, name)) {
                                    continue;
                                 }
                                 found = 1;
                                 break;
                              }
                           }
                           String username = UserObject.getPublicUsername(user);
                           // The username is tried only when no name matched this part, and only
                           // as a prefix.
                           if (found == 0 && username != null && username.startsWith(part)) {
                              found = 2;
                           }
                           // The first query part that matches wins: one highlighted name is added
                           // per user, with the username form shown with @, and then the query
                           // loop stops.
                           if (found != 0) {
                              if (found == 1) {
                                 names.add(UiUtils.highlightMatch(user.first_name, user.last_name, part));
                              } else {
                                 names.add(UiUtils.highlightMatch("@" + UserObject.getPublicUsername(user), null, "@" + part));
                              }
                              users.add(user);
                              break;
                           }
                        }
                     }
                  }
               }
               // Phone book entries are built on the first non-empty search and kept on the
               // adapter for later ones.
               if (adapter.phoneBookEntries == null) {
                  adapter.phoneBookEntries = new ArrayList<>();
                  ArrayList bookContacts = ContactStore.getInstance(sessionId).phoneBookContacts;
                  int size = bookContacts.size();
                  int i = 0;
                  while (i < size) {
                     Object item = bookContacts.get(i);
                     i++;
                     PhoneBookContact bookContact = (PhoneBookContact) item;
                     PhoneBookEntry entry = new PhoneBookEntry();
                     entry.contact = bookContact;
                     // Both name orders are stored, so for John Smith the entry holds "john smith"
                     // and "smith john", and either order typed as a query matches.
                     entry.searchName = (bookContact.firstName + " " + bookContact.lastName).toLowerCase();
                     entry.reversedSearchName = (bookContact.lastName + " " + bookContact.firstName).toLowerCase();
                     adapter.phoneBookEntries.add(entry);
                  }
               }
               for (int i = 0; i < adapter.phoneBookEntries.size(); i++) {
                  PhoneBookEntry entry = (PhoneBookEntry) adapter.phoneBookEntries.get(i);
                  // An entry matches when its lowercased "first last" or "last first" name
                  // contains the query or its transliteration anywhere.
                  if (translit != null && (entry.searchName.contains(translit) || entry.reversedSearchName.contains(translit))
                        || entry.searchName.contains(search) || entry.reversedSearchName.contains(search)) {
                     phoneContacts.add(entry.contact);
                  }
               }
               // All three result lists go to the UI thread in one runnable, as they do on the
               // empty-query path.
               AndroidUtilities.runOnUIThread(new SearchResultRunnable(adapter, generation, users, names, phoneContacts, (byte) 23));
            }
            return;
         }
         default: {
            TLRPC.User user = (TLRPC.User) target;
            TLRPC.Document document = (TLRPC.Document) payload;
            DocumentListener listener = (DocumentListener) extra;
            // The send gets the request id, the user, the document and the account index, along
            // with a SendCallback built from the listener and the document.
            DocumentSender.send(requestId, user, document, sessionId, new SendCallback(listener, document, (byte) 0));
            return;
         }
      }
   }
}
