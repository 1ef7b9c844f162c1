package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The screen of one gift's resale offers, written in plain form: an action bar with a back
 * button, titled with the gift's name. It keeps the registry of live resale loaders, which each
 * loader joins when it is made.
 */
public class ResaleGiftsRegistry extends BaseFragment {

    /** The live resale loaders, held weakly; a loader prunes the collected ones as it joins. */
    public static final ArrayList<WeakReference<?>> activeLoaders = new ArrayList<>();

    /** The peer a bought gift goes to. */
    public final long dialogId;
    public final String giftName;
    public final long giftId;

    public ResaleGiftsRegistry(long dialogId, String giftName, long giftId, RenderHost resourceProvider) {
        this.dialogId = dialogId;
        this.giftName = giftName;
        this.giftId = giftId;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public View createView(Context context) {
        createBackActionBar(context);
        actionBar.setTitle(giftName);
        fragmentView = new FrameLayout(context);
        return fragmentView;
    }
}
