/*
 * Runs a deferred action on an owner chosen by kind. Kind 0 looks through a ChatListView's
 * attached message cells for messageId, selects the match, may give haptic feedback and starts an
 * animation at position. The other kinds pass messageId and position to the ClickCallback of a
 * ClickOwner1 or ClickOwner2 when one is set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewActionRunnable2 implements Runnable {
  public final byte kind;
  public final Object owner;
  public final int messageId;
  public final int position;

  public ViewActionRunnable2(Object owner, int messageId, int position, byte kind) {
    this.kind = kind;
    this.owner = owner;
    this.messageId = messageId;
    this.position = position;
  }

  @Override
  public final void run() {
    byte kind = this.kind;
    int position = this.position;
    int messageId = this.messageId;
    Object owner = this.owner;
    switch (kind) {
      case 0: {
        ChatListView dialogActions = (ChatListView) owner;
        ViewGroup chatListView = dialogActions.messagesContainer;
        if (dialogActions.enabled) {
          MessageCell cell = null;
          // Only children currently attached to messagesContainer are scanned, so a message that
          // is not on screen is not found and nothing happens.
          for (int i = 0; i < chatListView.getChildCount(); ++i) {
            View child = chatListView.getChildAt(i);
            if (child instanceof MessageCell) {
              MessageCell candidate = (MessageCell) child;
              String currentCaption = candidate.getMessageObject().W1();
              // A cell matches when it has a string from W1() or, failing that, k.message, its
              // photo image passes E(), and e1() equals messageId; the first match wins.
              if (currentCaption == null) {
                currentCaption = candidate.getMessageObject().k.message;
              }
              if (candidate.getPhotoImage().E() && currentCaption != null &&
                      candidate.getMessageObject().e1() == messageId) {
                cell = candidate;
                break;
              }
            }
          }
          if (cell != null) {
            ChatFragment3 chatFragment3 = dialogActions.chatFragment;
            if (chatFragment3 != null) {
              chatFragment3.selectCell(cell);
              String currentCaption = cell.getMessageObject().W1();
              // Feedback needs a non-empty W1() string that differs from the two fixed strings,
              // with a4() and I2() both false. PlusSettings.disableActionsVibrations can still
              // skip it, and any exception from it is ignored.
              if (!StringUtils.isEmpty(currentCaption) && !"\ud83c\udf51".equals(currentCaption)
                      && !"\u26b0".equals(currentCaption) && !cell.getMessageObject().a4()) {
                boolean roundedVideoContainer = cell.getMessageObject().I2();
                if (!roundedVideoContainer) {
                  try {
                    if (!PlusSettings.disableActionsVibrations) {
                      cell.performHapticFeedback(3);
                    }
                  } catch (Exception e) {
                  }
                }
              }
              // The animation runs whether or not feedback fired, as long as chatFragment is set.
              dialogActions.showAnimation(cell, position, false, true);
            }
          }
        }
        break;
      }
      case 1: {
        ClickCallback callback = ((ClickOwner1) owner).callback;
        if (callback != null) {
          callback.onClick(messageId, position);
        }
        break;
      }
      default: {
        ClickCallback callback = ((ClickOwner2) owner).callback;
        if (callback != null) {
          callback.onClick(messageId, position);
        }
      }
    }
  }
}
