/*
 * One cell in a row of single-digit code fields owned by CodeFieldsContainer. On key-up, delete
 * clears this cell, or when it is already empty, clears the previous cell and moves focus back to
 * it. A digit key writes that digit, or if the cell already holds it, moves to the next cell or
 * reports the finished code from the last cell.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

import org.telegram.ui.ActionBar.Theme;

public final class CodeDigitField
  extends AnimatedView3
{
  public final CodeFieldsContainer container;
  public final int count;
  public final int index;
  
  public CodeDigitField(CodeFieldsContainer paramCodeFieldsContainer, Context paramContext, int paramInt1, int paramInt2)
  {
    super(paramContext);
    container = paramCodeFieldsContainer;
    index = paramInt1;
    count = paramInt2;
    // Animation state starts settled at full scale with no erase running.
    animationProgress = 1.0F;
    firstAnimator = new PropertyAnimator(this, AnimatedView3.FIRST_PROPERTY);
    secondAnimator = new PropertyAnimator(this, AnimatedView3.SECOND_PROPERTY);
    thirdAnimator = new PropertyAnimator(this, AnimatedView3.THIRD_PROPERTY);
    fourthAnimator = new PropertyAnimator(this, AnimatedView3.FOURTH_PROPERTY);
    animationsEnabled = true;
    currentScale = 1.0F;
    targetScale = 1.0F;
    erasing = false;
    setBackground(null);
    ThemeUtils3.applyColor(this, Theme.codeFieldTextKey, null);
    setMovementMethod(null);
    addTextChangedListener(new TextWatcherDispatcher(this, (byte)15));
  }
  
  public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
  {
    // 4 is the back key
    if (paramKeyEvent.getKeyCode() == 4) {
      return false;
    }
    int i = paramKeyEvent.getKeyCode();
    CodeFieldsContainer localCodeFieldsContainer = container;
    AnimatedView3[] arrayOfAnimatedView3 = localCodeFieldsContainer.codeFields;
    // Ignores keys when the container holds fewer fields than this cell's index needs.
    if (arrayOfAnimatedView3.length <= index) {
      return false;
    }
    // Only ACTION_UP is handled. For other actions the focused cell still reports the event as
    // consumed.
    if (paramKeyEvent.getAction() == 1) {
      // 67 is the delete key: clear this digit or step back to the previous one
      if (i == 67)
      {
        if (localCodeFieldsContainer.codeFields[index].length() == 1)
        {
          localCodeFieldsContainer.codeFields[index].animateErase();
          localCodeFieldsContainer.codeFields[index].setText("");
          return true;
        }
        // An empty first cell has nothing to step back to, so delete falls through and is just
        // consumed.
        if ((localCodeFieldsContainer.codeFields[index].length() == 0) && (index > 0))
        {
          int j = index - 1;
          AnimatedView3 localAnimatedView3 = localCodeFieldsContainer.codeFields[j];
          localAnimatedView3.setSelection(localAnimatedView3.length());
          // Only cells before this one change focus; the previous cell gets it and the rest are
          // cleared.
          for (int k = 0; k < index; k++) {
            if (k == j) {
              localCodeFieldsContainer.codeFields[j].requestFocus();
            } else {
              localCodeFieldsContainer.codeFields[k].clearFocus();
            }
          }
          localCodeFieldsContainer.codeFields[j].animateErase();
          localCodeFieldsContainer.codeFields[j].setText("");
          return true;
        }
      }
      // 7..16 are the digit keys 0..9
      if ((i >= 7) && (i <= 16))
      {
        String str = Integer.toString(i - 7);
        // Same digit already present: e.g. the cell shows "5" and key code 12 arrives, str is "5",
        // so focus advances instead of rewriting.
        if ((localCodeFieldsContainer.codeFields[index].getText() != null) && (str.equals(localCodeFieldsContainer.codeFields[index].getText().toString())))
        {
          // From the last cell, index >= count - 1, the whole code is reported rather than moving
          // focus.
          if (index >= count - 1) {
            localCodeFieldsContainer.onCodeEntered();
          } else {
            localCodeFieldsContainer.codeFields[index + 1].requestFocus();
          }
          return true;
        }
        // Plays the erase animation for the old digit before it is replaced.
        if (localCodeFieldsContainer.codeFields[index].length() > 0) {
          localCodeFieldsContainer.codeFields[index].animateErase();
        }
        localCodeFieldsContainer.codeFields[index].setText(str);
      }
      // Every other key-up reaching this point is consumed.
      return true;
    }
    return isFocused();
  }
}
