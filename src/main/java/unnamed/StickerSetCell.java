/*
 * Horizontal row for a sticker set: a 24 by 24 image with side margins of 17, followed by a title
 * at text size 16 in white. Both views are centred in their slots. The stickerSet field is not set
 * by the constructor; callers assign it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

public final class StickerSetCell extends LinearLayout {
   public final BackupImageView stickerView;
   public final AnimatedTextView titleView;
   public final RenderHost resourceProvider;
   public TLRPC.StickerSetCovered stickerSet;

   public StickerSetCell(Context context, RenderHost resourceProvider) {
      super(context);
      this.resourceProvider = resourceProvider;
      BackupImageView imageView = new BackupImageView(context);
      this.stickerView = imageView;
      AnimatedTextView textView = new AnimatedTextView(context);
      this.titleView = textView;
      textView.setTextSize(16);
      // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
      textView.setTextColor(-1);
      this.setOrientation(LinearLayout.HORIZONTAL);
      this.addView(imageView, LayoutHelper.createLinear(24, 24, Gravity.CENTER, 17, 0, 17, 0));
      // The title has a right margin of 12 and none on the left, so the spacing before it comes
      // from the image's right margin of 17.
      this.addView(textView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 0, 0, 12, 0));
   }
}
