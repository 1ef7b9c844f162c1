/*
 * Waits for the star-gifts-loaded notification and delivers the gift with the stored id to the
 * callback once that gift can be found. The fired flag and the observers array are one-element
 * holders supplied by the caller. They let this observer mark itself done and unregister the
 * delegate held in observers[0].
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_stars;

public final class GiftReceivedObserver implements NotificationCenter.NotificationCenterDelegate {

    public final AccountInstance controller;
    public final boolean[] fired;
    public final long giftId;
    public final NotificationCenter.NotificationCenterDelegate[] observers;
    public final ThemeConfig callback;

    public GiftReceivedObserver(
            AccountInstance controller,
            boolean[] fired,
            long giftId,
            NotificationCenter.NotificationCenterDelegate[] observers,
            ThemeConfig callback
    ) {
        this.controller = controller;
        this.fired = fired;
        this.giftId = giftId;
        this.observers = observers;
        this.callback = callback;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object[] args) {
        // Other notification ids are ignored, and so is every notification after fired is set.
        if (this.fired[0] || id != NotificationCenter.starGiftsLoaded) return;

        AccountInstance c = this.controller;

        TL_stars.StarGift gift = c.getStarGift(this.giftId);

        // A gift that is still missing leaves the observer registered for the next load.
        if (gift == null) return;

        // The flag is set before the observer is removed and the callback runs, so a re-entrant
        // notification returns early.
        this.fired[0] = true;

        NotificationCenter.getInstance(c.currentAccount)
                .removeObserver(this.observers[0], NotificationCenter.starGiftsLoaded);

        this.callback.accept(gift);
    }
}
