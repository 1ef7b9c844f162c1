package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * A screen over a chat's messages, in plain form: an action bar with a back button over an empty
 * page. The built files only name its type (ModeLayoutManager and ValueHolder take it); its list,
 * selection and the other members that left-out callers use are not written.
 */
public class AnimatingPanel extends BaseFragment {

    @Override
    public View createView(Context context) {
        createBackActionBar(context);
        fragmentView = new FrameLayout(context);
        return fragmentView;
    }
}
