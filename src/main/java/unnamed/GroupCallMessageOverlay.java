/*
 * Places a one-line, end-ellipsized message cell for a group call message into an IconRowView. The
 * cell has a black background at alpha 34 of 255 and is added fully transparent. removeFromParent
 * takes it back out of the same container.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import org.telegram.messenger.voip.GroupCallMessage;

public final class GroupCallMessageOverlay implements Detachable {
   public final GroupCallMessageCell messageView;
   public final IconRowView container;

   public GroupCallMessageOverlay(IconRowView container, GroupCallMessage message) {
      this.messageView = new GroupCallMessageCell(container.getContext());
      this.messageView.setBackgroundColor(ColorUtils2.withAlpha(-16777216, 34));
      TextView textView = this.messageView.textView;
      textView.setMaxLines(1);
      textView.setSingleLine(true);
      textView.setEllipsize(TextUtils.TruncateAt.END);
      this.messageView.set(message);
      this.messageView.setAlpha(0.0F);
      this.container = container;
      container.addView(this.messageView);
   }

   @Override
   public final void removeFromParent() {
      this.container.removeView(this.messageView);
   }
}
