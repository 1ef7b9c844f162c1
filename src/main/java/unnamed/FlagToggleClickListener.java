/*
 * Click handler that toggles one filter flag inside a flag group of a SavedStarGiftList, then runs
 * a follow-up action. The groups are the low four bits (mask 15) and bits 8–9 (mask 768). A group
 * can never be left empty. The list is reset only when its filter really changes.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.TLObject;

public final class FlagToggleClickListener implements View.OnClickListener {

    public final SavedStarGiftList target;
    public final short flags;
    public final Runnable action;

    public FlagToggleClickListener(SavedStarGiftList target, int flags, Runnable action) {
        this.target = target;
        this.flags = (short) flags;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        SavedStarGiftList target = this.target;
        // Calling getClass throws NullPointerException right away when target is null.
        target.getClass();
        short flags = this.flags;
        int mask;
        // The group is chosen by which range the clicked flags fall in. Flags outside both ranges
        // give mask 0, so the filter cannot change.
        if ((flags & 0xf) != 0) {
            mask = 15;
        } else if ((flags & 0x300) != 0) {
            mask = 768;
        } else {
            mask = 0;
        }
        int current = target.filterFlags & mask;
        // Example: group bits 0b0011 with flag 0b0001 clear to 0b0010. Group bits 0b0001 with flag
        // 0b0001 reach 0 and become 15 & ~1 = 14.
        int toggled = TLObject.setFlag(current, flags, !TLObject.hasFlag(current, flags));
        // clearing the last flag of a group selects all the other flags of that group
        if (toggled == 0) {
            toggled = mask & ~flags;
        }
        int oldFilter = target.filterFlags;
        // Bits outside the group are kept, and the group's bits are replaced by the toggled value.
        int newFilter = (~mask & oldFilter) | toggled;
        if (oldFilter != newFilter) {
            target.filterFlags = newFilter;
            target.reset(true);
        }
        // The action runs after every click, whether or not the filter changed.
        this.action.run();
    }
}
