/*
 * Defers opening a gift deposit dialog for one saved star gift until the runnable is posted or
 * run. The dialog takes the host's context, owner, account and current selection. kind picks the
 * dialog variant and what happens after the gift is bound.
 */
package unnamed;

import org.telegram.tgnet.tl.TL_stars;

public final class GiftActionRunnable implements Runnable {
  public final byte kind;

  public final GiftHost host;
  public final TL_stars.SavedStarGift gift;

  public GiftActionRunnable(GiftHost host, TL_stars.SavedStarGift gift, byte kind) {
    this.kind = kind;

    this.host = host;
    this.gift = gift;
  }

  @Override
  public void run() {
    final byte priority = kind;
    final TL_stars.SavedStarGift m = gift;
    final GiftHost host1 = host;

    // Kind 0 binds the gift and collapses the dialog without showing it, and kind 1 binds and
    // shows it. Any other value builds variant 2, binds the gift and hides the dialog.
    switch (priority) {
      case 0:
        GiftDepositHost xDeposit = new GiftDepositDialog(host1, host1.getContext(), host1.owner, host1.holder.account, host1.selected, (byte) 0);
        xDeposit.bindGift(m, null);
        xDeposit.setExpanded(false);
        break;
      case 1:
        GiftDepositHost xText = new GiftDepositDialog(host1, host1.getContext(), host1.owner, host1.holder.account, host1.selected, (byte) 1);
        xText.bindGift(m, null);
        xText.show();
        break;
      default:
        GiftDepositHost xAttach = new GiftDepositDialog(host1, host1.getContext(), host1.owner, host1.holder.account, host1.selected, (byte) 2);
        xAttach.bindGift(m, null);
        xAttach.hide();
        break;
    }

  }
}
