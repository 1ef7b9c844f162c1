package unnamed;

import java.util.List;

/**
 * Callback for receiving loaded items.
 */
public interface ItemCallback2 {
    /**
     * Delivers the loaded items together with the player and action arguments that requested them.
     */
    void onItems(final AudioPlayer player, final ActionArgs args, final List items);
}
