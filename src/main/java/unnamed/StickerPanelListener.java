/*
 * Callbacks for a sticker panel: supplying an anchor view, selection with window insets, closing
 * and refreshing.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface StickerPanelListener {
    View getAnchorView();

    void onSelected(WindowInsetsCompat windowInsets);

    void onClose();

    void onRefresh();
}
