/*
 * Bridges UI callbacks to a ColorSettingsActivity. Slider moves are capped at the host's maxValue
 * before they reach the color card. Window insets become the content view's bottom padding and
 * trigger a relayout. Dialog menu actions either confirm or close, depending on the kind byte
 * fixed at construction.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;

public final class ActionHandler
  implements SlideListener, ChangeListener, OnApplyWindowInsetsListener
{
  /**
   * Only 1 makes onMenuAction call onDone; every other value finishes the fragment.
   */
  public final byte kind;
  public final ColorSettingsActivity host;

  public ActionHandler(ColorSettingsActivity paramHost, byte paramByte)
  {
    kind = paramByte;
    host = paramHost;
  }

  @Override
  public final void onSlide(int paramInt)
  {
    ColorSettingsActivity host = this.host;
    // Caps only from above: with maxValue 100, a slide to 130 shows 100.
    host.colorCard.setValue(Math.min(paramInt, host.maxValue));
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View paramView, WindowInsetsCompat paramRootWindowInsets)
  {
    int bottom = AndroidUtilities.getSystemInsets(paramRootWindowInsets.toWindowInsets(), false).bottom;
    ColorSettingsActivity host = this.host;
    host.bottomInset = bottom;
    View contentView = host.contentView;
    if (contentView != null) {
      contentView.setPadding(0, 0, 0, bottom);
    }
    // Runs after bottomInset is stored so that both updates read the new value; returning CONSUMED
    // keeps the insets from reaching child views.
    host.updateLayout();
    host.updateListPadding();
    return WindowInsetsCompat.CONSUMED;
  }

  @Override
  public final void onMenuAction(AlertDialog paramAlertDialogBase, int paramInt)
  {
    byte kind = this.kind;
    ColorSettingsActivity host = this.host;
    switch (kind)
    {
    case 1:
      host.onDone();
      return;
    default:
      host.finishFragment();
      return;
    }
  }
}
