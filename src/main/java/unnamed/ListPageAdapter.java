package unnamed;

import java.util.ArrayList;

public final class ListPageAdapter extends StickerSetLoader {
    public final ActionBarDialog owner;

    public ListPageAdapter(ActionBarDialog actionBarDialog, int index, ArrayList items) {
        super(actionBarDialog, index, items);
        // Set right after super; overrides run by the superclass constructor see it unset.
        this.owner = actionBarDialog;
    }
}
