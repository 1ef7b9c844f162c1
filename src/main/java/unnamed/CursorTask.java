/*
 * A Runnable that does one of several things to an EditTextBoldCursor, chosen by its action byte:
 * runs an effect sequence, hides or shows the keyboard, requests focus, or selects all text.
 * Actions 1, 2 and 3 form a chain: when the first effect started by action 1 ends, it runs action
 * 2, and action 2 posts action 3.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class CursorTask implements Runnable {

  public final EditTextBoldCursor cursor;
  public final byte action;

  public CursorTask(EditTextBoldCursor cursor, byte action) {
    this.action = action;
    this.cursor = cursor;
  }

  @Override
  public final void run() {
    switch (action) {
      case 1: {
        cursor.pendingEffect = false;
        cursor.drawEffect = false;
        cursor.prepareEffects();
        // When no effects were prepared, nothing starts, so actions 2 and 3 never follow.
        if (!cursor.effects.isEmpty()) {
          // the first effect continues with action 2 when it ends
          ((AnimatedSpan) cursor.effects.get(0)).onEnd = new CursorTask(cursor, (byte) 2);
          // spread the effects out to the length of the view's diagonal
          final float finalRadius = (float) Math.sqrt(Math.pow(cursor.getWidth(), 2) + Math.pow(cursor.getHeight(), 2));
          // Example: a view 300 wide and 400 high gives a radius of 500.
          for (int i = 0, size = cursor.effects.size(); i < size; i++) {
            ((AnimatedSpan) cursor.effects.get(i)).start(cursor.effectX, cursor.effectY, finalRadius, true);
          }
        }
        return;
      }
      case 2: {
        // Posting moves the state change to a later pass of the view's message queue, so it does
        // not run inside the effect's end callback.
        cursor.post(new CursorTask(cursor, (byte) 3));
        return;
      }
      case 3: {
        cursor.setEffectState(false, true);
        return;
      }
      case 0: {
        AndroidUtilities.hideKeyboard(cursor);
        return;
      }
      case 4: {
        cursor.requestFocus();
        AndroidUtilities.showKeyboard(cursor);
        return;
      }
      case 5: {
        cursor.requestFocus();
        AndroidUtilities.showKeyboard(cursor);
        return;
      }
      case 6: {
        AndroidUtilities.showKeyboard(cursor);
        return;
      }
      case 7: {
        AndroidUtilities.showKeyboard(cursor);
        return;
      }
      case 8: {
        cursor.requestFocus();
        AndroidUtilities.showKeyboard(cursor);
        return;
      }
      case 9: {
        AndroidUtilities.showKeyboard(cursor);
        return;
      }
      case 10: {
        cursor.requestFocus();
        AndroidUtilities.showKeyboard(cursor);
        return;
      }
      // Any action byte not listed above also selects the whole text before the keyboard is shown.
      default: {
        cursor.requestFocus();
        cursor.setSelection(0, cursor.length());
        AndroidUtilities.showKeyboard(cursor);
        return;
      }
    }
  }
}
