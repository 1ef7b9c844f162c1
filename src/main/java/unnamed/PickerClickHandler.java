/*
 * Opens a button editor for a block cell's page block, anchored at the clicked view, after closing
 * the fragment's other menus. Both action values run the same steps, and a missing delegate or
 * block makes the click do nothing.
 */
package unnamed;

import android.view.View;

public final class PickerClickHandler implements View.OnClickListener {
    public final byte action;
    public final BlockItemCell holder;

    public PickerClickHandler(BlockItemCell holder, byte action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        BlockItemCell holder = this.holder;
        switch (action) {
            case 0:
                BlockCellDelegate owner = holder.delegate;
                if (owner != null) {
                    PageBlockHolder blockHolder = holder.block;
                    if (blockHolder != null) {
                        // The cast requires the delegate to be a FragmentCellDelegate; any other
                        // BlockCellDelegate implementation throws ClassCastException here.
                        FragmentCellDelegate cellDelegate = (FragmentCellDelegate) owner;
                        BlockFragment fragment = cellDelegate.fragment;
                        fragment.closeMenus(false);
                        fragment.menuController.showFor(new PageButtonEditor(fragment, blockHolder, -1), view);
                        return;
                    }
                    return;
                }
                return;
            // Every action other than 0 lands here and repeats case 0 step for step, including the
            // -1 passed to the editor.
            default:
                BlockCellDelegate owner2 = holder.delegate;
                if (owner2 != null) {
                    PageBlockHolder blockHolder2 = holder.block;
                    if (blockHolder2 != null) {
                        FragmentCellDelegate cellDelegate2 = (FragmentCellDelegate) owner2;
                        BlockFragment fragment2 = cellDelegate2.fragment;
                        fragment2.closeMenus(false);
                        fragment2.menuController.showFor(new PageButtonEditor(fragment2, blockHolder2, -1), view);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
