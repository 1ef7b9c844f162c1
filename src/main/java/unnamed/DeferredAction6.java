/*
 * Task run against a GroupCall, with the kind byte picking the action. Kind 0 posts a notification
 * carrying the chat id, the call id and FALSE. Kind 1 clears the loading flag, refreshes, then
 * posts another notification. Any other kind re-checks the call state.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;

public final class DeferredAction6 implements Runnable {
  public final byte kind;
  public final GroupCall owner;

  public DeferredAction6(GroupCall groupCall, byte b) {
    this.kind = b;
    this.owner = groupCall;
  }

  @Override
  public final void run() {
    GroupCall groupCall = this.owner;
    switch (this.kind) {
      case 0:
        NotificationCenter.getInstance(groupCall.accountInstance.currentAccount).postNotification(167, Long.valueOf(groupCall.chatId), Long.valueOf(groupCall.call.id), Boolean.FALSE);
        return;
      case 1:
        groupCall.loading = false;
        groupCall.refresh();
        NotificationCenter.getInstance(groupCall.accountInstance.currentAccount).postNotification(173, new Object[0]);
        return;
      default:
        groupCall.checkState();
        return;
    }
  }
}
