package unnamed;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

public interface StickerPanelListener {
    View getAnchorView();

    void onSelected(WindowInsetsCompat windowInsets);

    void onClose();

    void onRefresh();
}
