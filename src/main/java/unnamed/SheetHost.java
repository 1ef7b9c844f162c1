package unnamed;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The topics screen of a forum chat: the fragment that a forum chat opens in, built from the
 * chat's arguments like the other chat screens.
 */
public class SheetHost extends BaseFragment {

    public SheetHost(Bundle args) {
        super(args);
    }
}
