/*
 * Handles a chosen reaction for a multi-message selection. It reads the selected ids from the
 * shared selection state and wraps each id in a minimal message in one resolved dialog. Each
 * message is sent through the fragment's send helper. It then clears the selection, hides any
 * bulletin and, 300 ms later, posts a ResultEvent carrying the reaction, the account and the last
 * id sent. The other delegate hooks return fixed answers or do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.Bulletin;

/**
 * {@link MenuDelegate} that sends the chosen reaction to every selected message.
 */
public final class MessageSelectionAdapter implements MenuDelegate {
  /** Selection whose messages receive the reaction. */
  public final MessageSelectionState selectionState;

  public MessageSelectionAdapter(MessageSelectionState selectionState) {
    this.selectionState = selectionState;
  }

  @Override
  public void sendSelected(View view, VisibleReaction visibleReaction, boolean firstFlag, boolean secondFlag) {
    BaseFragment fragment = selectionState.dialog;
    // With no id collection, nothing is sent, and the selection and bulletin are left as they are.
    if (selectionState.selectedIds == null) {
      return;
    }
    long clientUserId = UserConfig.getInstance(fragment.getCurrentAccount()).getClientUserId();
    // True only on a chat screen whose dialog is the user's own id; it reaches ResultEvent
    // negated.
    boolean inSavedMessages =
        fragment instanceof ChatFragment3
            && ((ChatFragment3) fragment).getDialogId() == clientUserId;
    // Outside a chat screen the reactions go to the user's own dialog.
    long dialogId = fragment instanceof ChatFragment3 ? ((ChatFragment3) fragment).getDialogId() : clientUserId;
    // Stays 0 when the selection is empty; ResultEvent is still scheduled with 0 in that case.
    int lastMessageId = 0;
    for (int index = 0; index < selectionState.selectedIds.size(); index++) {
      // The ids are read by position, so the last loop pass uses the key at index size - 1.
      int messageId = selectionState.selectedIds.keyAt(index);
      // Stub message carrying only the id the reaction is sent to.
      TLRPC.Message message = new TLRPC.Message();
      message.dialog_id = dialogId;
      message.id = messageId;
      MessageObject messageObject =
          new MessageObject(fragment.getCurrentAccount(), message, false, false);
      // Each send gets a fresh one-element list holding only the chosen reaction.
      ArrayList reactions = new ArrayList();
      reactions.add(visibleReaction);
      fragment
          .getSendMessagesHelper()
          .sendReaction(
              messageObject,
              reactions,
              visibleReaction,
              false,
              false,
              selectionState.dialog,
              null);
      // This is overwritten on every pass, so after the loop it holds the id from the final index.
      lastMessageId = message.id;
    }
    // The selection is cleared only after the loop, because the loop reads selectedIds for every
    // send.
    selectionState.clearSelection();
    Bulletin.hideVisible();
    int currentAccount = fragment.getCurrentAccount();
    // The account is read once before posting; the 300 ms delay means ResultEvent runs after the
    // sends have been issued.
    AndroidUtilities.runOnUIThread(
        new ResultEvent(this, visibleReaction, !inSavedMessages, currentAccount, lastMessageId), 300L);
  }

  @Override
  public boolean canSelect() {
    return true;
  }

  @Override
  public boolean canForward() {
    return false;
  }

  @Override
  public boolean isShowingHeader() {
    return false;
  }

  @Override
  public void drawPreview(Canvas canvas, RectF rect, float x, float y, float progress, int alpha, boolean selected) {
  }

  @Override
  public void onRecycle() {
  }
}
