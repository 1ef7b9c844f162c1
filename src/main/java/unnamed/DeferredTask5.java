/*
 * Runnable whose type byte picks one action on a TopUpOptionsController: clearing its loading
 * flags, calling reload or update(false), or, by default, starting a load on the account's storage
 * queue.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.MessagesStorage;

public final class DeferredTask5 implements Runnable {
    public final byte type;
    public final TopUpOptionsController controller;

    public DeferredTask5(TopUpOptionsController controller, byte type) {
        super();
        this.type = type;
        this.controller = controller;
    }

    @Override
    public void run() {
        TopUpOptionsController value;
        switch(this.type) {
            case 0: {
                // Type 0 clears both flags; type 1 clears only loading.
                controller.loading = false;
                controller.loaded = false;
                return;
            }
            case 1: {
                controller.loading = false;
                return;
            }
            case 2: {
                controller.reload();
                return;
            }
            case 3: {
                controller.update(false);
                return;
            }
            default: {
                value = this.controller;
                // Does nothing while a load is already running; loading is set before posting, so
                // a second run cannot start another load.
                if(!value.loading) {
                    value.loading = true;
                    // The storage task gets a copy of the options list, so later changes to
                    // controller.options do not reach it.
                    final ArrayList stars_top_up_options = new ArrayList<>(this.controller.options);
                    final MessagesStorage storage = MessagesStorage.getInstance(this.controller.currentAccount);
                    final GiftAction giftAction = new GiftAction(this.controller, storage, stars_top_up_options, (byte) 8);
                    storage.storageQueue.postRunnable(giftAction);
                    return;
                }
            }
        }
    }
}
