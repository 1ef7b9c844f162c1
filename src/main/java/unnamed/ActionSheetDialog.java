/*
 * A sheet built on BaseFragment3 for a parent fragment, showing a titled list whose adapter is a
 * BaseSearchFragment bound to the parent's account. The constructor stores the account and title,
 * runs the base sheet setup and applies layout options. It then refreshes the title and adapter
 * and attaches a click handler that carries the supplied ImageHolder.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.RecyclerListView;

public final class ActionSheetDialog extends BaseFragment3 {
    public BaseSearchFragment listAdapter;
    public final int currentAccount;
    public final String title;

    public ActionSheetDialog(BaseFragment dialog, String title, ImageHolder holder) {
        super(dialog, true, false, dialog.getResourceProvider());
        FrameLayout frameLayout = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());

        // createAdapter reads currentAccount, so it is assigned before initSheet and the refresh
        // calls.
        currentAccount = dialog.getCurrentAccount();
        this.title = title;
        initSheet();
        topPadding = 0.6f;
        showHandle = true;
        stickyHeader = true;
        updateTitle();
        updateAdapter();
        recyclerListView.setPadding(sidePadding, 0, sidePadding, 0);
        // Clicks go to an ItemClickHandler that is given this sheet, the holder and the selector
        // byte 3.
        recyclerListView.setOnItemClickListener(new ItemClickHandler(this, holder, (byte) 3));
    }

    @Override
    public final CharSequence getTitle() {
        return this.title;
    }

    @Override
    public final RecyclerListAdapter createAdapter(RecyclerListView listView) {
        Context context = getContext();
        byte anObject = 1;
        SheetCallback defActionProvider = new SheetCallback(this, anObject);
        ThemeResources actionProvider = resourcesProvider;
        // The new adapter is kept in listAdapter as well as returned, and showChecks is turned off
        // right after it is built.
        listAdapter = new BaseSearchFragment(listView, context, currentAccount, 0, false, defActionProvider, actionProvider);
        listAdapter.showChecks = false;

        return listAdapter;
    }
}
