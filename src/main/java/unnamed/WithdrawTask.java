/*
 * A Runnable that acts on an ActionsPanel according to its action byte. It can refresh the
 * withdraw button, run the withdrawal, open one of three localized links, update the balance, or
 * end the action button's loading state. While the lock time still lies ahead, action 0
 * reschedules the panel's countdownUpdater every second.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

public final class WithdrawTask implements Runnable {

  public final ActionsPanel fragment;
  public final byte action;

  public WithdrawTask(ActionsPanel fragment, byte action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0: {
        WithdrawTask refresh = fragment.countdownUpdater;
        int now = fragment.getConnectionsManager().getCurrentTime();
        // Example: a balance of 0 with lockedUntil 1000 and now 940 keeps the button enabled and
        // shows a countdown of 60, formatted by formatDuration.
        fragment.withdrawButton.setEnabled(fragment.balance > 0 || fragment.lockedUntil > now);
        if (fragment.lockedUntil > now) {
          fragment.withdrawButton.setText(LocaleController.getString(2131752684, null), true, true);
          // The prefix is built only once and cached on the panel. Its single character is covered
          // by an icon span.
          if (fragment.lockPrefix == null) {
            fragment.lockPrefix = new SpannableStringBuilder("l");
            IconSpan icon = new IconSpan(2131232201, 0);
            icon.alignment = 1;
            fragment.lockPrefix.setSpan(icon, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          SpannableStringBuilder rubSpan = new SpannableStringBuilder();
          rubSpan.append(fragment.lockPrefix).append(ActionsPanel.formatDuration(fragment.lockedUntil - now));
          fragment.withdrawButton.setSubText(rubSpan, true);
          // The info row is updated only when its view is an IconTextCell that is attached to the
          // window.
          if (fragment.infoRow != null) {
            if (fragment.infoRow.view instanceof IconTextCell && fragment.infoRow.view.isAttachedToWindow()) {
              StringFormat.applyFormatted(
                      null,
                      null,
                      2131752667,
                      new Object[]{ActionsPanel.formatDuration(fragment.lockedUntil - now)},
                      ((IconTextCell) fragment.infoRow.view).textView);
            }
          }
          // update the countdown again in a second
          AndroidUtilities.cancelDelayed(refresh);
          // Cancelling first keeps at most one run of the updater pending. Once the lock has
          // passed, the other branch runs and the scheduling stops.
          AndroidUtilities.runOnUIThread(refresh, 1000);
        } else {
          fragment.withdrawButton.setSubText(null, true);
          // Without a lock, the button shows either a string in place of the amount or the balance
          // as a plural string, followed by buttonSuffix.
          fragment.withdrawButton.setText(TextFormatter.compose(
                  false,
                  fragment.hideAmount ? LocaleController.getString(2131752685, null) : LocaleController.formatPluralString(' ', "BotStarsButtonWithdrawShort", (int) fragment.balance),
                  fragment.buttonSuffix
          ), true, true);
        }
        return;
      }
      case 1: {
        fragment.performWithdraw();
        return;
      }
      case 2: {
        BrowserLauncher.open(
                fragment.getParentActivity(),
                LocaleController.getString(2131752671, null));
        return;
      }
      case 3: {
        fragment.updateBalance();
        return;
      }
      case 4: {
        BrowserLauncher.open(
                fragment.getParentActivity(),
                LocaleController.getString(2131752751, null));

        return;
      }
      case 5: {
        BrowserLauncher.open(
                fragment.getParentActivity(),
                LocaleController.getString(2131752771, null));
        return;
      }
      // Any action byte not listed above stops the action button's loading indicator.
      default: {
        fragment.actionButton.setLoading(false);
      }
    }
  }
}
