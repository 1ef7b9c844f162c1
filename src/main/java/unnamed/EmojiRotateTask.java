/*
 * Advances an EmojiView to its next emoji and colour preset. It acts only when the view's emoji
 * list is non-empty, progress equals 1, and the view either always rotates or passes the
 * imageHolder.k check. Every run first reposts the view's rotateRunnable 1000 ms ahead.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class EmojiRotateTask implements Runnable {
  public final EmojiView target;

  public EmojiRotateTask(EmojiView emojiView) {
    this.target = emojiView;
  }

  @Override
  public final void run() {
    EmojiView emojiView = this.target;
    AndroidUtilities.runOnUIThread(emojiView.rotateRunnable, 1000L);
    if (emojiView.emojiList != null && !emojiView.emojiList.document_id.isEmpty() && emojiView.progress == 1.0f) {
      if (emojiView.alwaysRotate || (emojiView.imageHolder.k != null && emojiView.imageHolder.k.C())) {
        int i2 = emojiView.emojiIndex + 1;
        emojiView.emojiIndex = i2;
        emojiView.colorIndex++;
        // Both indexes wrap. With 3 emoji ids, emojiIndex goes 0, 1, 2, 0, and colorIndex cycles 0
        // to 6 over seven colorPresets rows.
        if (i2 > emojiView.emojiList.document_id.size() - 1) {
          emojiView.emojiIndex = 0;
        }
        if (emojiView.colorIndex > 6) {
          emojiView.colorIndex = 0;
        }
        emojiView.emojiDrawable = new EmojiCache(4, emojiView.account, emojiView.emojiList.document_id.get(emojiView.emojiIndex).longValue());
        emojiView.emojiImage.setAnimatedEmojiDrawable(emojiView.emojiDrawable);
        int[] iArr = ExpandableController.colorPresets[emojiView.colorIndex];
        int i3 = iArr[0];
        int i4 = iArr[1];
        int i5 = iArr[2];
        int i6 = iArr[3];
        emojiView.colors = new ResourceArray();
        emojiView.colors.setColors(i3, i4, i5, i6);
        // With progress reset to 0, later runs change nothing until progress is back at 1.
        emojiView.progress = 0.0f;
        emojiView.update();
        emojiView.invalidate();
      }
    }
  }
}
