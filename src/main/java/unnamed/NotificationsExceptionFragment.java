package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * One chat's notification settings, opened to add or edit a notification exception. Written in
 * the plain screen form: its "dialog_id" argument (a long) names the chat (callers also pass
 * "exception", which this form does not read), and it keeps the settings list's adapter and the
 * row positions that CallbackRunner refreshes. The rows themselves are not written in this
 * form: each row position stays -1 (not shown) and the adapter stays null, so a refresh finds
 * nothing to update.
 */
public class NotificationsExceptionFragment extends BaseFragment {
    public long dialogId;
    public RecyclerView.Adapter adapter;
    public int primaryRow = -1;
    public int secondaryRow = -1;
    public int tertiaryRow = -1;
    public int extraRow = -1;

    public NotificationsExceptionFragment(Bundle args, RenderHost resourceProvider) {
        super(args);
        this.resourceProvider = resourceProvider;
    }

    @Override
    public boolean onFragmentCreate() {
        dialogId = arguments != null ? arguments.getLong("dialog_id", 0) : 0;
        if (dialogId == 0) {
            return false;
        }
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        createBackActionBar(context);
        fragmentView = new FrameLayout(context);
        return fragmentView;
    }
}
