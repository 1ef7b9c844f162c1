/*
 * Search adapter variant whose mode byte changes two behaviours of BaseSearchFragment. Mode 0
 * makes isEnabled return false for every row. Mode 1 gives the dark background key a fixed colour
 * and resolves all other keys through Theme with resourcesProvider. Any other mode keeps the base
 * behaviour for both methods.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class ModeAwareView extends BaseSearchFragment {
    public final byte mode;

    public ModeAwareView(RecyclerListView listView, Context context, int first, int second, boolean flag, BiConsumerCallback callback, RenderHost renderHost, byte mode) {
        super(listView, context, first, second, flag, callback, renderHost);
        this.mode = mode;
    }

    @Override
    public final boolean isEnabled(ViewHolder holder) {
        switch (mode) {
            case 0:
                return false;
            default:
                return super.isEnabled(holder);
        }
    }

    @Override
    public final int getThemedColor(int key) {
        switch (mode) {
            case 1:
                return key == Theme.key_darkBackground ? -15921907 : Theme.getColor(key, this.resourcesProvider);
            default:
                return super.getThemedColor(key);
        }
    }
}
