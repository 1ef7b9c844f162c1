/*
 * Runnable that either updates an existing message or sends a new one through SendMessagesHelper
 * for the account in accountHolder. When a message or a poll answer is present it calls
 * updateMessage. Otherwise it builds a MessageBuilder5 from the draft plus the reply, thread and
 * scheduling fields captured in the constructor, then passes it to sendMessage. Every field is
 * final, so the task carries a fixed snapshot of its inputs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

public final class SendMessageTask implements Runnable {
  public final MessageObject fragment;
  public final TLRPC.TL_inputPollAnswer pollAnswer;
  public final AccountHolder2 accountHolder;
  public final TLRPC.TL_photo photo;
  public final boolean withCaption;
  public final MediaSendParams draft;
  public final HashMap params;
  public final long dialogId;
  public final MessageObject replyFragment;
  public final MessageObject sourceFragment;
  public final boolean silent;
  public final int replyMode;
  public final int threadId;
  public final TL_stories.StoryItem storyItem;
  public final ChatInfo2 chatInfo;
  public final ReplyInfo replyInfo;
  public final long sendDate;
  public final boolean scheduled;
  public final long sendAfter;
  public final long scheduleTime;
  public final StarsPurchase topicInfo;
  public final SendOptions sendOptions;

  public SendMessageTask(MessageObject fragment, TLRPC.TL_inputPollAnswer pollAnswer, AccountHolder2 accountHolder, TLRPC.TL_photo photo, boolean withCaption, MediaSendParams draft, HashMap params, long dialogId, MessageObject replyFragment, MessageObject sourceFragment, boolean silent, int replyMode, int threadId, TL_stories.StoryItem storyItem, ChatInfo2 chatInfo, ReplyInfo replyInfo, long sendDate, boolean scheduled, long sendAfter, long scheduleTime, StarsPurchase topicInfo, SendOptions sendOptions) {
    this.fragment = fragment;
    this.pollAnswer = pollAnswer;
    this.accountHolder = accountHolder;
    this.photo = photo;
    this.withCaption = withCaption;
    this.draft = draft;
    this.params = params;
    this.dialogId = dialogId;
    this.replyFragment = replyFragment;
    this.sourceFragment = sourceFragment;
    this.silent = silent;
    this.replyMode = replyMode;
    this.threadId = threadId;
    this.storyItem = storyItem;
    this.chatInfo = chatInfo;
    this.replyInfo = replyInfo;
    this.sendDate = sendDate;
    this.scheduled = scheduled;
    this.sendAfter = sendAfter;
    this.scheduleTime = scheduleTime;
    this.topicInfo = topicInfo;
    this.sendOptions = sendOptions;
  }

  @Override
  public final void run() {
    MessageObject fragment = this.fragment;
    TLRPC.TL_inputPollAnswer pollAnswer = this.pollAnswer;
    AccountHolder2 accountHolder = this.accountHolder;
    long dialogId = this.dialogId;
    TLRPC.TL_photo photo = this.photo;
    boolean withCaption = this.withCaption;
    MediaSendParams draft = this.draft;
    HashMap params = this.params;
    // A non-null message or a non-null poll answer selects the update path; only when both are
    // null is a new message sent.
    if (fragment != null || pollAnswer != null) {
      // draft is read here even when withCaption is false, for isScheduled, so it must be non-null
      // on this path too. The return stops the send path below from also running.
      SendMessagesHelper.getInstance(accountHolder.accountId).updateMessage(fragment, pollAnswer, photo, null, null, withCaption ? draft.documentInfo.caption : null, null, params, false, draft.isScheduled, null);
      return;
    }
    // When withCaption is false the caption is null, and the draft's documentInfo is not read.
    String caption = withCaption ? draft.documentInfo.caption : null;
    String thumbPath = draft.thumbPath;
    ArrayList attachments = draft.attachments;
    int position = draft.position;
    boolean isScheduled = draft.isScheduled;
    // The factory takes only part of the state. The fields assigned below are copied onto the
    // builder afterwards, all before it reaches sendMessage.
    MessageBuilder5 builder = MessageBuilder5.create(null, thumbPath, null, photo, null, null, null, null, null, null, dialogId, caption, this.replyFragment, this.sourceFragment, null, true, null, attachments, null, params, this.silent, this.replyMode, this.threadId, position, null, null, false, isScheduled);
    builder.storyItem = this.storyItem;
    builder.chatInfo = this.chatInfo;
    builder.replyInfo = this.replyInfo;
    builder.sendDate = this.sendDate;
    builder.scheduled = this.scheduled;
    builder.sendAfter = this.sendAfter;
    builder.scheduleTime = this.scheduleTime;
    builder.topicInfo = this.topicInfo;
    // extraData comes from the draft, not from a constructor field like the assignments around it.
    builder.extraData = draft.extraData;
    builder.sendOptions = this.sendOptions;
    SendMessagesHelper.getInstance(accountHolder.accountId).sendMessage(builder);
  }
}
