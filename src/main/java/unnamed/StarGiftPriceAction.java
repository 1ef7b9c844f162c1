/*
 * Runs one of three actions for a gift on GiftDepositHost, chosen by mode. Mode 0 and any other
 * value besides 1 send an updateStarGiftPrice request that sets the resell amount taken from a
 * StarsBalance, and the two differ only in the mode passed to PriceUpdateCallback, which also
 * receives the runnable. Mode 1 opens a crafting dialog preloaded with the gifts already placed in
 * the host's craft slots.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stars;

public final class StarGiftPriceAction implements BiConsumerCallback {
    public final byte mode;
    public final GiftDepositHost host;
    public final TL_stars.TL_starGiftUnique gift;

    public StarGiftPriceAction(GiftDepositHost host, TL_stars.TL_starGiftUnique gift, byte mode) {
        this.mode = mode;
        this.host = host;
        this.gift = gift;
    }

    @Override
    public final void accept(Object o, Object o2) {
        switch (this.mode) {
            case 0: {
                StarsBalance balance = (StarsBalance) o;
                Runnable runnable = (Runnable) o2;
                TL_stars.StarsAmount amount = balance.getAmount();
                TL_stars.updateStarGiftPrice request = new TL_stars.updateStarGiftPrice();
                GiftDepositHost host = this.host;
                request.stargift = host.getInputGift();
                request.resell_amount = amount;
                // The request goes out on the host's account, and its reply is handled by
                // PriceUpdateCallback in mode 0, whereas the default branch passes mode 1.
                ConnectionsManager.getInstance(host.currentAccount)
                        .sendRequest(request, new PriceUpdateCallback(host, gift, balance, runnable, (byte) 0));
                break;
            }
            case 1: {
                Acceptor callback = (Acceptor) o;
                Boolean confirmed = (Boolean) o2;
                GiftDepositHost host = this.host;
                TL_stars.StarGift craftGift = this.gift;
                // The loader is created and started only once and then kept on the host, so later
                // crafting dialogs share it.
                if (host.craftLoader == null) {
                    (host.craftLoader = new ChatObserver(host.currentAccount, craftGift.gift_id)).start();
                }
                // Collect the ids of gifts already placed in the craft slots.
                HashSet hashSet = new HashSet<>();
                int index = 0;
                while (true) {
                    FaceLayout[] slots = host.craftPanel.slotRow.slots;
                    if (index >= slots.length) {
                        break;
                    }
                    TL_stars.StarGift slotGift = slots[index].gift;
                    // Empty slots are skipped, and the set drops repeated ids, so two slots
                    // holding the same gift count once.
                    if (slotGift != null) {
                        hashSet.add(slotGift.id);
                    }
                    index++;
                }
                GiftCraftDialog dialog = new GiftCraftDialog(host.getContext(), craftGift.title, host.craftLoader);
                dialog.selectedIds.addAll(hashSet);
                dialog.confirmButton.setChecked(true);
                dialog.confirmed = confirmed;
                // The subtitle counts the picks left out of four, so with one slot filled
                // formatPlural gets 4 - 1 = 3.
                SpannableStringBuilder text = AndroidUtilities.formatTags(LocaleController.formatPlural(4 - hashSet.size(), "GiftCraftSelect"));
                dialog.subtitle.set(text);
                // The selection is passed back to the caller's Acceptor through a wrapper in mode
                // 4.
                dialog.onSelected = new PermissionCallbackWrapper(callback, (byte) 4);
                dialog.show();
                break;
            }
            default: {
                StarsBalance balance = (StarsBalance) o;
                Runnable runnable = (Runnable) o2;
                TL_stars.StarsAmount amount = balance.getAmount();
                TL_stars.updateStarGiftPrice request = new TL_stars.updateStarGiftPrice();
                GiftDepositHost host = this.host;
                request.stargift = host.getInputGift();
                request.resell_amount = amount;
                ConnectionsManager.getInstance(host.currentAccount)
                        .sendRequest(request, new PriceUpdateCallback(host, gift, balance, runnable, (byte) 1));
                break;
            }
        }
    }
}
