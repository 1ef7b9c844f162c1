/*
 * Feeds a ChatInfoFragment's member list with up to three sections: admins and members from a
 * ParticipantSearcher, and locally held dataItems between them. updateRows lays out the sections
 * in that order, each non-empty one as a header row followed by its items, and getItemAt and
 * onBindViewHolder walk the same order to turn an adapter position into an item. search clears all
 * results, reloads the searcher and, for a non-empty query, schedules a ChatLoadRunnable after a
 * delay.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class ChatMembersAdapter extends RecyclerListView.SelectionAdapter {
   public final ChatInfoFragment fragment;
   public int adminHeaderPosition;
   public int memberHeaderPosition;
   public int bannedHeaderPosition;
   /**
    * Items of the middle section; textList holds their display text at the same index, so both
    * lists are cleared together and must be filled together.
    */
   public ArrayList dataItems = new ArrayList();
   public LongSparseArray sectionIndex = new LongSparseArray();
   public ArrayList textList = new ArrayList();
   /**
    * Pending delayed search, kept so the next search call can cancel it before it runs.
    */
   public ChatLoadRunnable searchTask;
   public boolean isSearching;
   public final Context context;
   public final ParticipantSearcher sectionList;
   /**
    * Row count cached by updateRows; it stays stale after any list change until updateRows runs
    * again.
    */
   public int itemCount = 0;

   public ChatMembersAdapter(ChatInfoFragment fragment, Context context) {
      super();
      this.fragment = fragment;
      this.context = context;
      // The searcher supplies the admin and member sections; its delegate is a
      // MemberSelectionDelegate bound to this adapter.
      this.sectionList = new ParticipantSearcher(true);
      this.sectionList.delegate = new MemberSelectionDelegate(this);
   }

   @Override
   public final void onViewRecycled(RecyclerView.ViewHolder holder) {
      // Only UserCell2 rows need recycle(); header BadgeViews are left as they are.
      View view = holder.itemView;
      if (view instanceof UserCell2) {
         ((UserCell2)view).recycle();
      }
   }

   @Override
   public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
      // Returning true lets RecyclerView reuse item rows despite transient state; header rows of
      // view type 1 are not reused that way.
      return holder.getItemViewType() != 1;
   }

   /**
    * Walks the sections in updateRows order, subtracting each non-empty section's size plus one
    * for its header; a position on a header or past the end gives null. Example: 2 admins, no
    * dataItems, 3 members: position 5 is past the admin block of 3, becomes 2, and returns
    * members.get(1).
    */
   public final TLObject getItemAt(int position) {
      ParticipantSearcher searcher = this.sectionList;
      ArrayList members = searcher.memberList;
      ArrayList admins = searcher.adminList;
      int size = admins.size();
      if (size != 0) {
         ++size;
         if (size > position) {
            if (position != 0) {
               return (TLObject)admins.get(position - 1);
            }

            return null;
         }

         position -= size;
      }

      size = this.dataItems.size();
      if (size != 0) {
         ++size;
         if (size > position) {
            if (position != 0) {
               return (TLObject)this.dataItems.get(position - 1);
            }

            return null;
         }

         position -= size;
      }

      int memberCount = members.size();
      return memberCount != 0 && memberCount + 1 > position && position != 0 ? (TLObject)members.get(position - 1) : null;
   }

   /**
    * Any still-pending search runnable is cancelled first, so quickly repeated calls only let the
    * last query run after its 300 ms wait. Results are cleared and the searcher reset and reloaded
    * before the rows are recomputed.
    */
   public final void search(String query) {
      if (this.searchTask != null) {
         Utilities.searchQueue.cancelRunnable(this.searchTask);
         this.searchTask = null;
      }

      this.dataItems.clear();
      this.sectionIndex.clear();
      this.textList.clear();
      this.sectionList.reset(null, null);
      ParticipantSearcher searcher = this.sectionList;
      ChatInfoFragment fragment = this.fragment;
      // The dialog id is passed only for channels; other chats pass 0.
      searcher.load(null, fragment.chatType != 0, false, true, false, ChatObject.isChannel(fragment.chat) ? fragment.dialogId : 0L, false, fragment.chatType, 0);
      this.updateRows();
      // An empty or null query leaves the cleared results and sets no loading state.
      if (!TextUtils.isEmpty(query)) {
         this.isSearching = true;
         fragment.loadingController.setLoading(true, true);
         this.searchTask = new ChatLoadRunnable(this, query, (byte)0);
         Utilities.searchQueue.postRunnable(this.searchTask, 300L);
      }

   }

   @Override
   public final int getItemCount() {
      return this.itemCount;
   }

   @Override
   public final int getItemViewType(int position) {
      // Header rows are type 1 and all others type 0; an empty section's header position is -1,
      // which no valid position matches.
      return position != this.memberHeaderPosition && position != this.adminHeaderPosition && position != this.bannedHeaderPosition ? 0 : 1;
   }

   @Override
   public final void updateRows() {
      this.itemCount = 0;
      ParticipantSearcher searcher = this.sectionList;
      int size = searcher.adminList.size();
      if (size != 0) {
         this.adminHeaderPosition = this.itemCount;
         this.itemCount = this.itemCount + (size + 1);
      } else {
         this.adminHeaderPosition = -1;
      }

      size = this.dataItems.size();
      if (size != 0) {
         this.bannedHeaderPosition = this.itemCount;
         this.itemCount = this.itemCount + (size + 1);
      } else {
         this.bannedHeaderPosition = -1;
      }

      size = searcher.memberList.size();
      if (size != 0) {
         this.memberHeaderPosition = this.itemCount;
         this.itemCount = this.itemCount + (size + 1);
      } else {
         this.memberHeaderPosition = -1;
      }

      ChatInfoFragment fragment = this.fragment;
      // If the fragment's list shows another adapter, it is switched to fragment.adapter without
      // keeping the old state, with fast scroll hidden and the normal scrollbar shown.
      if (fragment.isAttached && fragment.recyclerView != null && fragment.recyclerView.getAdapter() != fragment.adapter) {
         RecyclerListView listView = fragment.recyclerView;
         listView.swappingAdapter = true;
         listView.keepAdapterState = false;
         listView.setAdapter(fragment.adapter);
         fragment.recyclerView.setFastScrollVisible(false);
         fragment.recyclerView.setVerticalScrollBarEnabled(true);
      }

      super.updateRows();
   }

   /**
    * Headers get a text chosen by which header position they are and, for the admin header, by
    * chatType and isChannel. Item rows resolve the peer and strings from the item type, then
    * repeat the section walk, since the section decides the name and subtitle shown.
    */
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ChatInfoFragment fragment = this.fragment;
      int chatType = fragment.chatType;
      boolean isChannel = fragment.isChannel;
      int viewType = holder.getItemViewType();
      View itemView = holder.itemView;
      if (viewType != 0) {
         if (viewType == 1) {
            BadgeView headerView = (BadgeView)itemView;
            if (position == this.adminHeaderPosition) {
               if (chatType == 0) {
                  headerView.setText(LocaleController.getString(2131752124, null));
               } else if (chatType == 3) {
                  headerView.setText(LocaleController.getString(2131751948, null));
               } else if (isChannel) {
                  headerView.setText(LocaleController.getString(2131751929, null));
               } else {
                  headerView.setText(LocaleController.getString(2131752039, null));
               }
            } else if (position == this.memberHeaderPosition) {
               headerView.setText(LocaleController.getString(2131748491, null));
            } else if (position == this.bannedHeaderPosition) {
               headerView.setText(LocaleController.getString(2131751308, null));
            }
         }
      } else {
         // Items are users, channel participants or chat participants; any other type, null
         // included, leaves the row unbound.
         TLObject item = this.getItemAt(position);
         TLObject peer;
         String joinedText;
         String username;
         if (item instanceof TLRPC.User) {
            peer = item;
            joinedText = null;
            username = null;
         } else if (item instanceof TLRPC.ChannelParticipant) {
            TLRPC.ChannelParticipant participant = (TLRPC.ChannelParticipant)item;
            // A non-negative peer id is looked up as a user; a negative one as a chat by its
            // negation, and username then holds the chat title.
            long peerId = MessageObject.getPeerDialogId(participant.peer);
            if (peerId >= 0L) {
               TLRPC.User user = fragment.getMessagesController().getUser(peerId);
               peer = user;
               username = user != null ? UserUtils.getUsername(user) : null;
            } else {
               TLRPC.Chat chat = fragment.getMessagesController().getChat(-peerId);
               peer = chat;
               username = chat != null ? ChatObject.getChatTitle(chat, false) : null;
            }

            int date = participant.date;
            // Join-date text uses one of two strings depending on isChannel; it is shown only when
            // the status falls through to the PlusSettings option below.
            joinedText = isChannel
               ? LocaleController.formatString(2131747850, null, null, "", LocaleController.formatDateTime(date))
               : LocaleController.formatString(2131747847, "JoinedGroupDate", null, "", LocaleController.formatDateTime(date));
         } else {
            if (!(item instanceof TLRPC.ChatParticipant)) {
               return;
            }

            MessagesController messagesController = fragment.getMessagesController();
            TLRPC.ChatParticipant participant = (TLRPC.ChatParticipant)item;
            peer = messagesController.getUser(participant.user_id);
            int date = participant.date;
            joinedText = isChannel
               ? LocaleController.formatString(2131747850, null, null, "", LocaleController.formatDateTime(date))
               : LocaleController.formatString(2131747847, "JoinedGroupDate", null, "", LocaleController.formatDateTime(date));
            username = null;
         }

         // Same walk as getItemAt: inside the admin section the searcher's searchText is kept for
         // highlighting the name; otherwise the admin block is subtracted from position.
         ParticipantSearcher searcher = this.sectionList;
         int adminCount = searcher.adminList.size();
         String searchText;
         boolean inSection;
         if (adminCount != 0) {
            int sectionSize = adminCount + 1;
            if (sectionSize > position) {
               searchText = searcher.searchText;
               inSection = true;
            } else {
               position -= sectionSize;
               inSection = false;
               searchText = null;
            }
         } else {
            inSection = false;
            searchText = null;
         }

         CharSequence subtitle;
         CharSequence name;
         if (!inSection) {
            int dataCount = this.dataItems.size();
            if (dataCount != 0) {
               int sectionSize = dataCount + 1;
               if (sectionSize > position) {
                  // If the stored text starts with "@" plus the username it stays as the subtitle;
                  // otherwise it becomes the shown name and no subtitle is set.
                  subtitle = (CharSequence)this.textList.get(position - 1);
                  if (subtitle != null && !TextUtils.isEmpty(username) && subtitle.toString().startsWith("@" + username)) {
                     inSection = true;
                     name = null;
                  } else {
                     name = subtitle;
                     inSection = true;
                     subtitle = null;
                  }
               } else {
                  position -= sectionSize;
                  subtitle = null;
                  name = null;
               }
            } else {
               subtitle = null;
               name = null;
            }
         } else {
            subtitle = null;
            name = null;
         }

         // Member-section rows with a username get an "@username" subtitle with the searcher's
         // query, minus any leading "@", highlighted.
         if (!inSection && username != null) {
            int memberCount = searcher.memberList.size();
            if (memberCount != 0 && memberCount + 1 > position) {
               String query = searcher.query;
               if (query.startsWith("@")) {
                  query = query.substring(1);
               }

               try {
                  SpannableStringBuilder builder = new SpannableStringBuilder();
                  builder.append("@");
                  builder.append(username);
                  int index = AndroidUtilities.indexOfIgnoreCase(username, query);
                  // Offsets shift by one for the prepended "@". Example: username "abob", query
                  // "bo": match at 1, span 2..4 of "@abob"; username "bob", query "bo": span 0..3,
                  // covering "@bo".
                  if (index != -1) {
                     int length = query.length();
                     // the leading "@" is part of the highlighted text when the match starts the name
                     if (index == 0) {
                        length++;
                     } else {
                        index++;
                     }

                     builder.setSpan(new ThemedTextStyle(Theme.highlightColorKey, null), index, length + index, 33);
                  }

                  subtitle = builder;
               } catch (Exception e) {
                  Logger2.logException(e);
                  subtitle = username;
               }
            }
         }

         // Only admin-section rows have searchText; their name becomes the username with the
         // matched part highlighted.
         if (searchText != null && username != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(username);
            name = builder;
            int index = AndroidUtilities.indexOfIgnoreCase(username, searchText);
            if (index != -1) {
               builder.setSpan(new ThemedTextStyle(Theme.highlightColorKey, null), index, searchText.length() + index, 33);
            }
         }

         UserCell2 cell = (UserCell2)itemView;
         // position has had the section offsets above subtracted, so outside the admin section the
         // tag is relative to the section the row was found in, not the adapter position.
         cell.setTag(Integer.valueOf(position));
         TLRPC.TL_chatBannedRights bannedRights;
         String removedText;
         // Removed-by text exists only for banned channel participants whose kicking user is known
         // locally; it joins that user's name with the participant date.
         if (item instanceof TLRPC.ChannelParticipant) {
            TLRPC.ChannelParticipant participant = (TLRPC.ChannelParticipant)item;
            long kickedBy = participant.kicked_by;
            bannedRights = participant.banned_rights;
            boolean banned = participant instanceof TLRPC.TL_channelParticipantBanned;
            int date = participant.date;
            if (banned) {
               TLRPC.User user = fragment.getMessagesController().getUser(kickedBy);
               if (user != null) {
                  String removedBy = LocaleController.formatString(2131741476, "UserRemovedBy", null, ContactsController.formatName(0, user.first_name, user.last_name));
                  removedText = new StringBuilder(removedBy).append(" ").append(LocaleController.formatDateTime(date)).toString();
               } else {
                  removedText = null;
               }
            } else {
               removedText = null;
            }
         } else {
            bannedRights = null;
            removedText = null;
         }

         // chatType 0 shows the removed-by text and chatType 3 the banned-rights summary; other
         // types prefer the subtitle, then the join date when the PlusSettings flag is on.
         CharSequence status;
         if (chatType == 0) {
            status = removedText;
         } else if (chatType == 3) {
            status = fragment.getBannedRightsText(bannedRights);
         } else if (subtitle != null) {
            status = subtitle;
         } else if (PlusSettings.showMemberJoinDateInsteadOfStatus) {
            status = joinedText;
         } else {
            status = null;
         }

         cell.setData(peer, name, status, false);
      }

   }

   /**
    * Any non-zero viewType makes a background-less BadgeView header; item rows are UserCell2
    * cells, selectable only when the fragment's accountType is 0, each with its own
    * MemberSelectionDelegate for this adapter.
    */
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view;
      if (viewType != 0) {
         ChatInfoFragment fragment = this.fragment;
         RenderHost renderHost = ChatInfoFragment.getResourcesProvider(fragment);
         view = new BadgeView(26, renderHost, this.context);
         view.setBackground(null);
      } else {
         boolean selectable;
         if (this.fragment.accountType == 0) {
            selectable = true;
         } else {
            selectable = false;
         }

         UserCell2 cell = new UserCell2(this.context, 2, 2, selectable, null);
         cell.allowSelection = true;
         cell.setDelegate(new MemberSelectionDelegate(this));
         view = cell;
      }

      return new RecyclerListView.Holder(view);
   }
}
