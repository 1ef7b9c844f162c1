/*
 * Clickable text span tied to one user. A click is forwarded to the owner cell's delegate as
 * onUserClick with coordinates 0, 0, and is ignored when that delegate is null.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import org.telegram.tgnet.TLRPC;

public final class UserClickableSpan extends ClickableSpan {
   public final ChatHolder owner;
   public final TLRPC.User user;

  public UserClickableSpan(ChatHolder owner, TLRPC.User user) {
       super();
      this.owner = owner;
      this.user = user;
  }

  @Override
  public final void onClick(View view) {
      ChatCellView cell = this.owner.cell;
      ChatListener2 listener = cell.delegate;
      if (listener != null) {
         listener.onUserClick(cell, this.user, 0.0F, 0.0F);
      }
   }
}
