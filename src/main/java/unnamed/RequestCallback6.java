/*
 * A single RequestDelegate shared by many RPC calls: kind selects which case of run handles the
 * reply and what type target is cast to. Most cases hand the response and/or error to a runnable
 * on the UI thread, each runnable built with its own byte tag. A few cases work on the calling
 * thread first, such as feeding updates to MessagesController, deriving membership and admin
 * rights, scanning messages for a code, or building search items from a web page. Any kind outside
 * 0 to 28 treats target as a ReactionsView.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.NotificationsSettingsActivity;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.PrivacyControlActivity;
import org.telegram.ui.PrivacySettingsActivity;
import org.telegram.ui.RichTextUtils;

public final class RequestCallback6 implements RequestDelegate {
   public final Object target;
   public final byte kind;

   /**
    * kind must match the runtime type of target; a mismatch fails with ClassCastException when run
    * casts it.
    */
   public RequestCallback6(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run(TLObject response, TLRPC.TL_error error) {
      byte kind = this.kind;
      switch(kind) {
      case 0:
         FirebaseHelper helper = (FirebaseHelper)this.target;
         // For kind 0 an error is dropped silently and nothing is sent.
         if (error != null) {
            return;
         }

         try {
            // The response is assumed to be messages_Messages; any other type throws
            // ClassCastException, which the catch below logs.
            ArrayList<TLRPC.Message> messages = ((TLRPC.messages_Messages)response).messages;
            int messageCount = messages.size();

            for(int i = 0; i < messageCount; ++i) {
               TLRPC.Message message = messages.get(i);
               // Only plain messages without media are checked. The first one whose text gives a
               // non-null code is sent with true, and later messages are skipped; if none matches,
               // nothing is sent.
               if (message instanceof TLRPC.TL_message && message.media == null) {
                  String code = helper.extractCode(message.message);
                  if (code != null) {
                     helper.sendCode(code, true);
                     return;
                  }
               }
            }
         } catch (Exception e) {
            Logger2.logError(e);
         }

         return;
      case 1:
         BiConsumerCallback biCallback = (BiConsumerCallback)this.target;
         // Both response and error are passed on; the runnable decides which one applies.
         AndroidUtilities.runOnUIThread(new ResponseRunnable(biCallback, response, error, (byte)1));
         return;
      case 2:
         DialogCallback dialogCallback = (DialogCallback)this.target;
         AndroidUtilities.runOnUIThread(new DelayedRunnable3(dialogCallback, response, (byte)5));
         return;
      case 3:
         ItemCallback itemCallback = (ItemCallback)this.target;
         AndroidUtilities.runOnUIThread(new TaggedRunnable(itemCallback, error, response, (byte)29));
         return;
      case 4:
         VoipMenuListener menuListener = (VoipMenuListener)this.target;
         // Runs on the calling thread. A response that is not TL_updates, such as null on error,
         // is ignored, and error is never read.
         if (response instanceof TLRPC.TL_updates) {
            TLRPC.TL_updates updates = (TLRPC.TL_updates)response;
            MessagesController.getInstance(menuListener.fragment.accountInstance.currentAccount).processUpdates(updates, false);
         }

         return;
      case 5:
         StickerSetFragment stickerSetFragment = (StickerSetFragment)this.target;
         AndroidUtilities.runOnUIThread(new DelayedRunnable3(stickerSetFragment, error, (byte)17));
         return;
      case 6:
         InviteDialog inviteDialog = (InviteDialog)this.target;
         AndroidUtilities.runOnUIThread(new ChatCallback(inviteDialog, response, (byte)2));
         return;
      case 7:
         StoreCallback storeCallback = (StoreCallback)this.target;
         AndroidUtilities.runOnUIThread(new CacheUpdateTask(storeCallback, error, response, (byte)9));
         return;
      case 8:
         Callback7 pendingCallback = (Callback7)this.target;
         AndroidUtilities.runOnUIThread(new ChatCallback(pendingCallback, response, (byte)23));
         return;
      case 9:
         AnimationHost animationHost = (AnimationHost)this.target;
         // getClass makes a null target fail here with NullPointerException instead of later on
         // the UI thread.
         animationHost.getClass();
         AndroidUtilities.runOnUIThread(new CacheUpdateTask(animationHost, error, response, (byte)28));
         return;
      case 10:
         FragmentCallback fragmentCallback = (FragmentCallback)this.target;
         AndroidUtilities.runOnUIThread(new ListItemRunnable(fragmentCallback, error, (byte)12));
         return;
      case 11:
         AuthFragment authFragment = (AuthFragment)this.target;
         AndroidUtilities.runOnUIThread(new ActionRunnable((byte)3, authFragment, error, response));
         return;
      case 12:
         ProfileFragment profileFragment = (ProfileFragment)this.target;
         AndroidUtilities.runOnUIThread(new ActionRunnable(profileFragment, response, error, (byte)5));
         return;
      case 13:
         ListRefresher listRefresher = (ListRefresher)this.target;
         AndroidUtilities.runOnUIThread(new ActionRunnable((byte)21, listRefresher, error, response));
         return;
      case 14:
         Runnable runnable = (Runnable)this.target;
         // The response and error are both ignored; only the wrapped runnable is scheduled.
         AndroidUtilities.runOnUIThread(new RunnableWrapper(runnable, (byte)3));
         return;
      case 15:
         AdminRightsCallback rightsCallback = (AdminRightsCallback)this.target;
         TLRPC.ChannelParticipant participant;
         // Runs on the calling thread with no UI post. Any other response type, or null, leaves
         // participant null.
         if (response instanceof TLRPC.TL_channels_channelParticipant) {
            participant = ((TLRPC.TL_channels_channelParticipant)response).participant;
         } else {
            participant = null;
         }

         boolean isMember = true;
         // Membership is false on an error, a missing participant or a participant that has left.
         // A participant that has left still passes its admin_rights and rank, with isMember
         // false.
         if (error != null || participant == null || participant.left) {
            isMember = false;
         }

         TLRPC.TL_chatAdminRights adminRights;
         String rank = null;
         if (participant != null) {
            adminRights = participant.admin_rights;
            rank = participant.rank;
         } else {
            adminRights = null;
         }

         rightsCallback.onAdminRightsChanged(isMember, adminRights, rank);
         return;
      case 16:
         ChatListCallback chatListCallback = (ChatListCallback)this.target;
         AndroidUtilities.runOnUIThread(new ChatUpdater(chatListCallback, response, (byte)7));
         return;
      case 17:
         SavedMusicCallback musicCallback = (SavedMusicCallback)this.target;
         ArrayList tracks = new ArrayList();
         // Tracks are built on this thread. A response that is not TL_savedMusic, such as null on
         // error, gives an empty list, which is still posted along with the response.
         if (response instanceof TLRPC.TL_savedMusic) {
            ArrayList<TLRPC.Document> documents = ((TLRPC.TL_savedMusic)response).documents;
            int documentCount = documents.size();

            for(int i = 0; i < documentCount; ++i) {
               tracks.add(musicCallback.wrapDocument(documents.get(i)));
            }
         }

         AndroidUtilities.runOnUIThread(new MusicListRunnable(musicCallback, response, tracks, (byte)3));
         return;
      case 18:
         NotificationsSettingsActivity notificationsActivity = (NotificationsSettingsActivity)this.target;
         // The response and error are both ignored; the runnable is scheduled after any reply.
         AndroidUtilities.runOnUIThread(new DispatchTask10(notificationsActivity, (byte)21));
         return;
      case 19:
         BusinessHoursFragment businessHoursFragment = (BusinessHoursFragment)this.target;
         AndroidUtilities.runOnUIThread(new MusicListRunnable(businessHoursFragment, error, response, (byte)20));
         return;
      case 20:
         ErrorCallback errorCallback = (ErrorCallback)this.target;
         // Only errors that carry text are posted; success and errors without text do nothing.
         if (error != null && error.text != null) {
            AndroidUtilities.runOnUIThread(new ErrorRunnable(errorCallback, error, (byte)17));
         }

         return;
      case 21:
         MessageInfoModel infoModel = (MessageInfoModel)this.target;
         AndroidUtilities.runOnUIThread(new ThemeLoadCallback(infoModel, error, response, (byte)7));
         return;
      case 22:
         ReactionSender sender = (ReactionSender)this.target;
         // Any non-null response is cast to Updates and processed on the calling thread; on error
         // with a null response nothing happens.
         if (response != null) {
            MessagesController.getInstance(sender.accountId).processUpdates((TLRPC.Updates)response, false);
         }

         return;
      case 23:
         SearchContext searchContext = (SearchContext)this.target;
         AndroidUtilities.runOnUIThread(new ReloadRunnable(searchContext, response, (byte)16));
         return;
      case 24:
         PremiumPreviewFragment premiumFragment = (PremiumPreviewFragment)this.target;
         premiumFragment.getClass();
         AndroidUtilities.runOnUIThread(new ThemeLoadCallback(premiumFragment, error, response, (byte)10));
         return;
      case 25:
         PrivacyControlActivity privacyControl = (PrivacyControlActivity)this.target;
         AndroidUtilities.runOnUIThread(new ReloadRunnable(privacyControl, response, (byte)21));
         return;
      case 26:
         PrivacySettingsActivity privacySettings = (PrivacySettingsActivity)this.target;
         // A null response, for example on error, posts nothing.
         if (response != null) {
            TL_account.Password password = (TL_account.Password)response;
            AndroidUtilities.runOnUIThread(new ReloadRunnable(privacySettings, password, (byte)23));
         }

         return;
      case 27:
         WebPageFragment webPageFragment = (WebPageFragment)this.target;
         // A webPage wrapper first stores its users and chats, then is unwrapped to its webpage; a
         // bare WebPage response is used directly.
         int account = webPageFragment.currentAccount;
         TLObject result = response;
         if (response instanceof TLRPC.TL_messages_webPage) {
            TLRPC.TL_messages_webPage webPageResponse = (TLRPC.TL_messages_webPage)response;
            MessagesController.getInstance(account).putUsers(webPageResponse.users, false);
            MessagesController.getInstance(account).putChats(webPageResponse.chats, false);
            result = webPageResponse.webpage;
         }

         // Any other result, such as null on error, skips the post, but loading is still cleared
         // below.
         if (result instanceof TLRPC.WebPage) {
            ArrayList items = new ArrayList();
            TLRPC.WebPage page = (TLRPC.WebPage)result;
            TL_iv.Page cachedPage = page.cached_page;
            // Without a cached page, items stays empty but is still posted, and loadedPage is left
            // unchanged.
            if (cachedPage != null) {
               int blockCount = cachedPage.blocks.size();

               // Collect list items up to the first anchor, labelled with the paragraph just before their list.
               for(int i = 0; i < blockCount; ++i) {
                  TL_iv.PageBlock block = page.cached_page.blocks.get(i);
                  if (block instanceof TL_iv.pageBlockList) {
                     TL_iv.PageBlock previousBlock;
                     String section;
                     // A list takes as its section the plain text of a paragraph just before it.
                     // The first block, or one after another block kind, gets no section. For
                     // example, blocks [paragraph "Basics", list] give each item the path
                     // {localized root, "Basics"}.
                     if (i != 0 && (previousBlock = page.cached_page.blocks.get(i - 1)) instanceof TL_iv.pageBlockParagraph) {
                        section = RichTextUtils.getPlainText(((TL_iv.pageBlockParagraph)previousBlock).text).toString();
                     } else {
                        section = null;
                     }

                     TL_iv.pageBlockList blockList = (TL_iv.pageBlockList)block;
                     int itemCount = blockList.items.size();

                     for(int j = 0; j < itemCount; ++j) {
                        TL_iv.PageListItem item = blockList.items.get(j);
                        if (item instanceof TL_iv.TL_pageListItemText) {
                           TL_iv.TL_pageListItemText itemText = (TL_iv.TL_pageListItemText)item;
                           String link = RichTextUtils.getLinkText(itemText.text);
                           String title = RichTextUtils.getPlainText(itemText.text).toString();
                           // An item is kept only when both its link and its plain title are
                           // non-empty.
                           if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(title)) {
                              String[] path;
                              if (section != null) {
                                 // Every path begins with the same localized string; the section,
                                 // when present, is added as the second level.
                                 path = new String[]{LocaleController.getString(2131743558, null), section};
                              } else {
                                 path = new String[]{LocaleController.getString(2131743558, null)};
                              }

                              items.add(new SearchResultItem(title, path, link));
                           }
                        }
                     }
                  } else if (block instanceof TL_iv.pageBlockAnchor) {
                     // Lists after the first anchor block are not included.
                     break;
                  }
               }

               // loadedPage is set on this thread, before the items are posted to the UI thread.
               webPageFragment.loadedPage = page;
            }

            AndroidUtilities.runOnUIThread(new DelayedAction(webPageFragment, items, (byte)9));
         }

         // loading is cleared on every kind 27 path, on this thread, even when nothing is posted.
         webPageFragment.loading = false;
         return;
      case 28:
         ThemeFragment themeFragment = (ThemeFragment)this.target;
         AndroidUtilities.runOnUIThread(new DelayedAction(themeFragment, response, (byte)28));
         return;
      default:
         // This case posts through the view's own post rather than runOnUIThread, and acts only on
         // a TL_messages_messageReactionsList response.
         View reactionsView = (ReactionsView)this.target;
         if (response instanceof TLRPC.TL_messages_messageReactionsList) {
            TLRPC.TL_messages_messageReactionsList reactionsList = (TLRPC.TL_messages_messageReactionsList)response;
            int count = reactionsList.count;
            reactionsList.users.size();
            reactionsView.post(new ReactionsRunnable(reactionsView, count, reactionsList, (byte)7));
         }
      }

   }
}
