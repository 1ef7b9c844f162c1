package unnamed;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Action-bar item handler of the screens that pass themselves with a kind. Id -1 is the back
 * button and closes the screen; on the name screen (kind 19) id 1 is the done item, which saves
 * the name before closing.
 */
public final class ActionBarClickListener2 extends Callback8 {
    public final BaseFragment owner;
    public final byte kind;

    public ActionBarClickListener2(BaseFragment owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAction(int id) {
        if (kind == 19 && id == 1) {
            ((EditNameFragment) owner).saveName();
            owner.finishFragment();
        } else if (id == -1) {
            owner.finishFragment();
        }
    }
}
