package unnamed;

import android.content.Context;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;

/**
 * A bottom sheet opened over a fragment.
 */
public class BaseFragment3 extends BottomSheet {

    public final BaseFragment baseFragment;

    public BaseFragment3(Context context, BaseFragment baseFragment, boolean needFocus, boolean hasFixedSize, RenderHost resourcesProvider) {
        super(0, resourcesProvider, context, needFocus);
        this.baseFragment = baseFragment;
    }
}
