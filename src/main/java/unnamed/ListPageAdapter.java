package unnamed;

import java.util.ArrayList;

public final class ListPageAdapter extends StickerSetLoader {
    public final ActionBarDialog owner;

    public ListPageAdapter(ActionBarDialog actionBarDialog, int index, ArrayList items) {
        // Set before super so overrides run by the superclass constructor can see it.
        this.owner = actionBarDialog;
        super(actionBarDialog, index, items);
    }
}
