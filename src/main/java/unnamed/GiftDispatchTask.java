/*
 * A Runnable that stores a callback, a context and a gift, and passes all three to
 * GiftSender.dispatch only when run is invoked.
 */
package unnamed;

import android.content.Context;

import org.telegram.tgnet.tl.TL_stars;

public final class GiftDispatchTask implements Runnable {
    public final byte kind;
    public final Context context;
    public final RenderHost callback;
    public final TL_stars.StarGift gift;

    public GiftDispatchTask(Context context, RenderHost callback, TL_stars.StarGift gift, byte b) {
        this.kind = b;
        this.context = context;
        this.callback = callback;
        this.gift = gift;
    }

    @Override
    public final void run() {
        // The case 0 branch and the default branch make the same call, so every kind value
        // dispatches the same way.
        switch (this.kind) {
            default: {
                GiftSender.dispatch(this.callback, this.context, this.gift);
                return;
            }
            case 0: {
                GiftSender.dispatch(this.callback, this.context, this.gift);
            }
        }
    }

}
