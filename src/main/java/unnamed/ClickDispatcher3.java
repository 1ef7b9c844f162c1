/*
 * One click listener class serves three buttons of a ResaleGiftsRegistry: the kind byte picks
 * which options chooser opens, and the stored Context is passed through to it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ClickDispatcher3 implements View.OnClickListener {
    public final Context context;
    public final byte kind;
    public final ResaleGiftsRegistry presenter;

    public ClickDispatcher3(ResaleGiftsRegistry resaleGiftsRegistry, Context context2, byte b) {
        this.kind = b;
        this.presenter = resaleGiftsRegistry;
        this.context = context2;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.kind;
        Context context2 = this.context;
        ResaleGiftsRegistry resaleGiftsRegistry = this.presenter;
        // Kind 0 opens sort options and kind 1 opens model options. Every other value opens
        // backdrop options.
        switch (b) {
            case 0:
                resaleGiftsRegistry.showSortOptions(context2);
                return;
            case 1:
                resaleGiftsRegistry.showModelOptions(context2);
                return;
            default:
                resaleGiftsRegistry.showBackdropOptions(context2);
                return;
        }
    }
}
