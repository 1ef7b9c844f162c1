/*
 * Lets a sticker set picker switch its recycler view between the primary and secondary adapters
 * stored in StickerSetState. The layout is repositioned only when the adapter actually changes.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class StickerAdapterSwitcher {
    public final StickerSetState host;
    public final StickerSetPickerCallback settings;

    public StickerAdapterSwitcher(StickerSetState stickerSetState, StickerSetPickerCallback stickerSetPickerCallback) {
        this.host = stickerSetState;
        this.settings = stickerSetPickerCallback;
    }

    public final int getSpanCount() {
        StickerSetState stickerSetState = this.host;
        // The span count always comes from the primary adapter, even while the secondary adapter
        // is shown.
        return stickerSetState.primaryAdapter.spanCount;
    }

    public final void switchAdapter(boolean useSecondary) {
        StickerSetState stickerSetState = this.host;
        StickerRecyclerView stickerRecyclerView = stickerSetState.recyclerView;
        if (useSecondary) {
            // Returning early when the requested adapter is already set skips both setAdapter and
            // the repositioning below.
            if (stickerRecyclerView.getAdapter() == stickerSetState.secondaryAdapter) {
                return;
            }
            stickerRecyclerView.setAdapter(stickerSetState.secondaryAdapter);
        } else {
            if (stickerRecyclerView.getAdapter() == stickerSetState.primaryAdapter) {
                return;
            }
            stickerRecyclerView.setAdapter(stickerSetState.primaryAdapter);
        }
        // An empty adapter is not repositioned. Otherwise the offset passed with position 0 is
        // dp(58) minus the top padding plus extraOffset. For example, padding 100 px and dp(58) of
        // 174 px at 3x density with extraOffset 0 give 74.
        if (stickerRecyclerView.getAdapter().getItemCount() > 0) {
            stickerSetState.layoutManager.h1(0, ((-stickerRecyclerView.getPaddingTop()) + AndroidUtilities.dp(58.0f)) + stickerSetState.extraOffset, false);
        }
    }
}
