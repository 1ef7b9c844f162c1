/*
 * Animated text view that, while autoShow is on and the view is visible, shifts its owner's title
 * view right by its text width plus 4dp whenever that width changes, and records the shift in the
 * owner's titleOffset.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.AnimatedTextView;

public final class ShadowTextView
  extends AnimatedTextView
{
  public final ChatFragment3 owner;
  public boolean autoShow = true;

  public ShadowTextView(ChatFragment3 paramChatFragment3, Activity paramActivity)
  {
    super(paramActivity);
    owner = paramChatFragment3;
  }

  @Override
  public final void onTextWidthChanged(int paramInt)
  {
    super.onTextWidthChanged(paramInt);
    if (autoShow && getVisibility() == View.VISIBLE)
    {
      int textWidth = getTextWidth();
      // For example, a text width of 60px at density 2 gives 8 + 60 = 68.
      int offset = AndroidUtilities.dp(4.0F) + textWidth;
      ChatFragment3 owner = this.owner;
      owner.titleOffset = offset;
      View localView = owner.titleView;
      if (localView != null) {
        localView.setTranslationX(offset);
      }
    }
  }
}
