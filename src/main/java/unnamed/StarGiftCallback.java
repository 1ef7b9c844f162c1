/*
 * Handles the result of one of two gift actions, chosen by the kind byte that the constructor
 * sets. Kind 0 reacts to an integer choice made from an ItemOptions menu, and kind 1 reacts to a
 * boolean outcome for a unique star gift. The gift, title and callback slots are untyped and hold
 * different types per kind, so onResult casts them back according to kind. Both paths work per
 * account through accountId and use starId and ownerId as the target pair.
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Wallet.WalletManager;

public final class StarGiftCallback implements Acceptor {
    public final int accountId;
    public final Object gift;
    public final Object title;
    public final long starId;
    public final long ownerId;
    public final Object callback;
    public final byte kind;

    public StarGiftCallback(final ItemOptions dialog, final int accountId, final long starId, final long ownerId, final ChatFragment3 title, final RenderHost callback) {
        this.kind = 0;
        this.gift = dialog;
        this.accountId = accountId;
        this.starId = starId;
        this.ownerId = ownerId;
        this.title = title;
        this.callback = callback;
    }

    public StarGiftCallback(final TL_stars.TL_starGiftUnique gift, final String title, final CompletionRunnable callback, final int accountId, final long starId, final long ownerId) {
        this.kind = 1;
        this.gift = gift;
        this.title = title;
        this.callback = callback;
        this.accountId = accountId;
        this.starId = starId;
        this.ownerId = ownerId;
    }

    @Override
    public final void onResult(final Object o) {
        final byte kind = this.kind;
        final int accountId = this.accountId;
        final Object callback = this.callback;
        final Object title = this.title;
        final Object gift = this.gift;
        switch (kind) {
            case 0: {
                final ItemOptions dialogBuilder = (ItemOptions)gift;
                final ChatFragment3 baseFragment3 = (ChatFragment3)title;
                final RenderHost renderHost = (RenderHost)callback;
                final Integer n = (Integer)o;
                dialogBuilder.dismiss();
                final int intValue = n;
                final long starId = this.starId;
                final long ownerId = this.ownerId;
                // A result of 0 clears the saved mark if the pair is recorded and shows bulletin
                // 4; any other value is passed to update and shows bulletin 5. Either bulletin is
                // shown only when the fragment allows it.
                if (intValue == 0) {
                    if (MessagesController.get(accountId).isRecorded(starId, ownerId, null)) {
                        MessagesController.forAccount(accountId).markSaved(starId, ownerId, false);
                    }
                    if (BulletinFactory.canShow(baseFragment3)) {
                        BulletinFactory.create(baseFragment3, 4, n, renderHost).show();
                        break;
                    }
                }
                else {
                    MessagesController.forAccount(accountId).update(starId, n, ownerId);
                    if (BulletinFactory.canShow(baseFragment3)) {
                        BulletinFactory.create(baseFragment3, 5, n, renderHost).show();
                        break;
                    }
                }
                break;
            }
            default: {
                final TL_stars.StarGift tl_starGiftUnique = (TL_stars.TL_starGiftUnique)gift;
                final String s = (String)title;
                final CompletionRunnable completionRunnable = (CompletionRunnable)callback;
                // A false outcome only schedules a gift refresh with a message built from the
                // title; the completion callback is not run.
                if (!(boolean)o) {
                    StarGiftUtils.scheduleGiftRefresh(tl_starGiftUnique, LocaleController.formatString(2131748766, null, null, s));
                    break;
                }
                completionRunnable.run();
                AccountInstance.forAccount(accountId, false).setSlug(tl_starGiftUnique.slug);
                final long starId2 = this.starId;
                // A non-zero starId is stored and used in the message; zero falls back to storing
                // ownerId and restarting the wallet sync for the gift's address.
                if (starId2 != 0L) {
                    AccountInstance.forAccount(accountId, false).setStarId(starId2);
                    StarGiftUtils.scheduleGiftRefresh(tl_starGiftUnique, LocaleController.formatString(2131748809, null, null, s, WalletClient.format(accountId, starId2)));
                    break;
                }
                AccountInstance.forAccount(accountId, false).setStarId(this.ownerId);
                final WalletManager forAccount = WalletManager.forAccount(accountId);
                final String gift2 = tl_starGiftUnique.gift_address;
                final WalletActionTask wallet = forAccount.wallet;
                AndroidUtilities.check(wallet);
                forAccount.address = gift2;
                // The manager is reset to the new address, with no pending value and step 0,
                // before the helper, sync and refresh run.
                forAccount.pending = null;
                forAccount.step = 0;
                forAccount.getHelper().start();
                forAccount.getSync().run();
                forAccount.refresh();
                final int step = forAccount.step;
                final long[] delays_MS = WalletManager.DELAYS_MS;
                // The step is read back after refresh and caps the retries. At step 0 the wallet
                // task is scheduled after DELAYS_MS[0] and step becomes 1. From step 7 on nothing
                // more is scheduled, so only indexes 0 to 6 are used.
                if (step < 7) {
                    forAccount.step = step + 1;
                    AndroidUtilities.schedule(wallet, delays_MS[step]);
                }
                StarGiftUtils.scheduleGiftRefresh(tl_starGiftUnique, LocaleController.formatString(2131748810, null, null, s));
                break;
            }
        }
    }
}
