/*
 * A Runnable that reports a failed message-edit request through FileUtils.processError, together
 * with the account, the error and the fragment. Every mode value, including 0, goes to that same
 * call, so mode does not change what happens.
 */
package unnamed;

import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.TLRPC;

public final class EditMessageRunnable implements Runnable {
  public final TLRPC.TL_messages_editMessage request;
  
  public final TLRPC.TL_error error;
  
  public final SendMessagesHelper accountContext;
  
  public final byte mode;
  
  public final org.telegram.ui.ActionBar.BaseFragment fragment;
  
  public EditMessageRunnable(SendMessagesHelper accountContext, TLRPC.TL_error error, org.telegram.ui.ActionBar.BaseFragment fragment, TLRPC.TL_messages_editMessage request, byte mode) {
    this.mode = mode;
    this.accountContext = accountContext;
    this.error = error;
    this.fragment = fragment;
    this.request = request;
  }
  
  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
      default:
        FileUtils.processError(this.accountContext.currentAccount, this.error, this.fragment, this.request);
        break;
    } 
  }
}
