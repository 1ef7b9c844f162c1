package unnamed;

import android.view.View;

public interface StickerPanelListener {
    View getAnchorView();

    void onSelected(RootWindowInsets windowInsets);

    void onClose();

    void onRefresh();
}
