/*
 * Handles a two-value callback in one of two modes, fixed by the constructor used. The first
 * constructor sets kind 0 for a filter preview result, and the second sets kind 1 for a wallet
 * transaction preview. The generic fields hold different objects in each mode, and accept casts
 * them back by kind, so each field's meaning depends on which constructor built the object. Both
 * modes write into caller-owned boolean arrays and enable or disable the shared action button.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Wallet.WalletAmountFormatter;

public final class ValueBinder implements BiConsumerCallback {
  public final byte kind;

  public final Object first;

  public final Object second;

  public final Object third;

  public final RenderHost style;
  /**
   * Kind 0 stores an int[] shake offset here; kind 1 stores the text view for the fee line.
   */
  public final Object fourth;
  public final ActionButton toggle;
  public final KeyEvent.Callback scrollView;
  /**
   * Caller-owned one-element flag: kind 0 records the latest selection state in it, and in kind 1
   * a set flag suppresses all handling.
   */
  public final boolean[] flags;
  public final boolean enabled;

  public ValueBinder(String value, String[] tags, ImageView selectedBadge, RenderHost resourcesProvider, boolean allowGlobal, int[] animatedFromOutside, ActionButton hintTextView, HorizontalScrollView listView, boolean[] wasSelected) {
    this.kind = (byte) 0;

    this.first = value;
    this.second = tags;
    this.third = selectedBadge;
    this.style = resourcesProvider;
    this.enabled = allowGlobal;
    this.fourth = animatedFromOutside;
    this.toggle = hintTextView;
    this.scrollView = listView;
    this.flags = wasSelected;
  }

  public ValueBinder(boolean[] hasFatalError, WalletFormState isStars, boolean[] wasUseus, ActionButton form, boolean isTesting, WalletAmountFormatter starsCell, TextView shimmersViewsPool, ScrollableHeader alertDialog, RenderHost resourcesProvider) {
    this.kind = (byte) 1;

    this.flags = hasFatalError;
    this.first = isStars;
    this.second = wasUseus;
    this.toggle = form;
    this.enabled = isTesting;
    this.third = starsCell;
    this.fourth = shimmersViewsPool;
    this.scrollView = alertDialog;
    this.style = resourcesProvider;
  }

  @Override

  public void accept(Object t, Object u) {
    byte kind = this.kind;
    RenderHost style = this.style;
    KeyEvent.Callback view = this.scrollView;
    Object animatedFromOutside = this.fourth;
    Object selectedBadge = this.third;
    boolean allowGlobal = this.enabled;
    ActionButton hintTextView = this.toggle;
    Object form = this.second;
    Object value = this.first;
    boolean[] wasSelected = this.flags;
    switch (kind) {
      case 0: {
        String filterName = (String) value;
        String[] selectedFilter = (String[]) form;
        ImageView arrowView = (ImageView) selectedBadge;
        HorizontalScrollView playbackSpeedContainer = (HorizontalScrollView) view;
        Bitmap img = (Bitmap) t;
        Boolean selected = (Boolean) u;
        final RenderHost provider = style;
        // Results for any filter other than the one currently selected are ignored, so a late
        // result for an earlier choice changes nothing.
        if (TextUtils.equals(filterName, selectedFilter[0])) {
          if (selected) {
            ThemeUtils3.tintImage(arrowView, Theme.keySelectedIcon, provider, PorterDuff.Mode.SRC_IN);
            if (!allowGlobal) {
              int[] value2 = (int[]) animatedFromOutside;
              // Flips the stored offset on each shake, so successive shakes alternate direction:
              // 8, then −8, then 8.
              final int i = -value2[0];
              value2[0] = i;
              AndroidUtilities.shakeView(i, arrowView, null);
            }
          } else {
            ThemeUtils3.tintImage(arrowView, Theme.keyIcon, provider, PorterDuff.Mode.SRC_IN);
          }

          if (img != null) {
            arrowView.setImageBitmap(img);
          }

          // The button is enabled only when the result is not selected. The container shows only
          // when a bitmap came back, and a null bitmap keeps the previous image.
          hintTextView.setEnabled(!selected);
          playbackSpeedContainer.setVisibility(img != null ? View.VISIBLE : View.GONE);
          wasSelected[0] = selected;
        }

        return;
      }

      default: {
        WalletFormState params = (WalletFormState) value;
        boolean[] hasTypeError = (boolean[]) form;
        final WalletAmountFormatter starsCell = (WalletAmountFormatter) selectedBadge;
        TextView text = (TextView) animatedFromOutside;
        AlertDialogBuilder dialog = (ScrollableHeader) view;
        TL_wallet.walletTransaction transaction = (TL_wallet.walletTransaction) t;
        String message = (String) u;
        // Nothing happens while the flag is set, or while the form is loading or has failed.
        if (!wasSelected[0] && !params.loading && !params.failed) {
          boolean passedEnough = params.valid;
          // Stores validity in the shared flag and enables the button in one step.
          hintTextView.setEnabled(hasTypeError[0] = passedEnough);
          if (hasTypeError[0]) {
            if (!allowGlobal) {
              SpannableStringBuilder star = WalletAmountFormatter.formatFee(transaction.fee, true);
              CharSequence ton = starsCell.formatFeeEquivalent(transaction.fee, true);
              // Shows the fee alone when no equivalent is available, and the fee with its
              // equivalent otherwise; this is skipped when testing.
              text.setText(TextUtils.isEmpty(ton) ? LocaleController.formatString(2131740728, null, null, star) : LocaleController.formatString(2131740727, null, null, star, ton));
            }
          } else {
            // A missing message is replaced by a default string, which is also tracked as a
            // preview event before the error is shown.
            if (message == null) {
              message = LocaleController.getString(2131740486, null);
              WalletService.track("preview", message);
            }

            ResultHelper.showError(message, dialog.rootLayout, style);
          }
        }

        return;
      }
    }
  }
}
