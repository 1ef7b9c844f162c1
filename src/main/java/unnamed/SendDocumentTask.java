/*
 * A Runnable that carries every argument of a document send until it runs. With a parentMessage,
 * it sends through sendDocument for that message, using only the document, caption, extras and
 * path. Otherwise it builds a SendParams, copies the remaining options onto it and passes it to
 * sendPrepared. Both paths use the controller for chatFragment's account.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

public final class SendDocumentTask implements Runnable {
   /**
    * When non-null, this selects the sendDocument path, and the dialog, reply, story, schedule and
    * other options are not used.
    */
   public final MessageObject parentMessage;
   public final SendMessagesHelper chatFragment;
   public final TLRPC.TL_document document;
   public final String caption;
   public final HashMap extras;
   public final String path;
   public final long dialogId;
   public final MessageObject replyToMessage;
   public final MessageObject threadMessage;
   public final String quote;
   public final ArrayList entities;
   public final boolean silent;
   public final int ttlSeconds;
   public final TL_stories.StoryItem storyItem;
   public final StoryMedia storyMedia;
   public final SendOptions sendOptions;
   public final long scheduleDate;
   public final boolean noForwards;
   public final long sendAsPeer;
   public final long topicId;
   public final VideoOptions videoOptions;
   public final int sendFlags;
   public final ProgressCallback progressCallback;

   public SendDocumentTask(MessageObject parentMessage, SendMessagesHelper chatFragment, TLRPC.TL_document document, String caption, HashMap extras, String path, long dialogId, MessageObject replyToMessage, MessageObject threadMessage, String quote, ArrayList entities, boolean silent, int ttlSeconds, TL_stories.StoryItem storyItem, StoryMedia storyMedia, SendOptions sendOptions, long scheduleDate, boolean noForwards, long sendAsPeer, long topicId, VideoOptions videoOptions, int sendFlags, ProgressCallback progressCallback) {
      // The constructor only stores the references it is given.
      this.parentMessage = parentMessage;
      this.chatFragment = chatFragment;
      this.document = document;
      this.caption = caption;
      this.extras = extras;
      this.path = path;
      this.dialogId = dialogId;
      this.replyToMessage = replyToMessage;
      this.threadMessage = threadMessage;
      this.quote = quote;
      this.entities = entities;
      this.silent = silent;
      this.ttlSeconds = ttlSeconds;
      this.storyItem = storyItem;
      this.storyMedia = storyMedia;
      this.sendOptions = sendOptions;
      this.scheduleDate = scheduleDate;
      this.noForwards = noForwards;
      this.sendAsPeer = sendAsPeer;
      this.topicId = topicId;
      this.videoOptions = videoOptions;
      this.sendFlags = sendFlags;
      this.progressCallback = progressCallback;
   }

   @Override
   public final void run() {
      if (this.parentMessage != null) {
         // The null arguments and false flags are fixed here; only the fields named above come
         // from the task.
         PasswordController.forAccount(this.chatFragment.accountId).sendDocument(this.parentMessage, null, null, null, this.document, this.caption, null, this.extras, false, false, this.path);
      } else {
         // create takes the document, dialog, reply, quote, entities, extras, silent flag, TTL and
         // path. The zero and null arguments are fixed for every send made by this task.
         SendParams params = SendParams.create(this.document, null, this.caption, this.dialogId, this.replyToMessage, this.threadMessage, this.quote, this.entities, null, this.extras, this.silent, this.ttlSeconds, 0, 0, this.path, null, false);
         // These options are set on the result after create returns, so they reach sendPrepared
         // along with the core fields.
         params.storyItem = this.storyItem;
         params.storyMedia = this.storyMedia;
         params.sendOptions = this.sendOptions;
         params.scheduleDate = this.scheduleDate;
         params.noForwards = this.noForwards;
         params.sendAsPeer = this.sendAsPeer;
         params.topicId = this.topicId;
         params.videoOptions = this.videoOptions;
         params.sendFlags = this.sendFlags;
         params.progressCallback = this.progressCallback;
         // The controller is looked up by chatFragment.accountId when run executes, not when the
         // task is built.
         PasswordController.forAccount(this.chatFragment.accountId).sendPrepared(params);
      }
   }
}
