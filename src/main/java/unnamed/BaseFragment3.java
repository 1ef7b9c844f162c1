package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

/**
 * A bottom sheet over a fragment that shows a list under an action bar. The subclass supplies the
 * list's adapter, made while this constructor runs, and the title.
 */
public abstract class BaseFragment3 extends BottomSheet {

    public final BaseFragment baseFragment;
    public final FrameLayout contentView;
    public final RecyclerListView listView;
    /** The same list as listView. */
    public final RecyclerListView recyclerListView;
    public final ActionBar actionBar;
    /** The account and the render host under the other names the subclasses read them by. */
    public final int accountIndex;
    public final int accountId;
    public final RenderHost renderHost;
    public final RenderHost resourceProvider;
    /** The sheet's horizontal background padding, the same on both sides. */
    public int sidePadding;
    public int horizontalPadding;
    /** The part of the screen above the list when the sheet opens. */
    public float topPadding;
    public boolean showHandle;
    /** The space kept above the list, in px. */
    public int topOffset;
    /** Whether the sheet may grow to the full height. */
    public boolean allowExpand = true;
    /** How much the window behind is dimmed, under either name; unset (-1) keeps the default. */
    public float dimAmount = -1;
    public float dimAlpha = -1;

    public BaseFragment3(Context context, BaseFragment baseFragment, boolean needFocus, boolean hasFixedSize, RenderHost resourcesProvider) {
        this(context, baseFragment, needFocus, hasFixedSize, 0, resourcesProvider);
    }

    public BaseFragment3(BaseFragment baseFragment, boolean needFocus, boolean hasFixedSize, RenderHost resourcesProvider) {
        this(baseFragment.getParentActivity(), baseFragment, needFocus, hasFixedSize, 0, resourcesProvider);
    }

    public BaseFragment3(int style, RenderHost resourcesProvider, Context context, boolean needFocus) {
        this(context, null, needFocus, false, 0, style, resourcesProvider);
    }

    public BaseFragment3(Context context, BaseFragment baseFragment, boolean needFocus, boolean hasFixedSize, int actionBarType, RenderHost resourcesProvider) {
        this(context, baseFragment, needFocus, hasFixedSize, actionBarType, 0, resourcesProvider);
    }

    private BaseFragment3(Context context, BaseFragment baseFragment, boolean needFocus, boolean hasFixedSize, int actionBarType, int style, RenderHost resourcesProvider) {
        super(style, resourcesProvider, context, needFocus);
        this.baseFragment = baseFragment;
        currentAccount = baseFragment != null ? baseFragment.getCurrentAccount() : UserConfig.selectedAccount;
        accountIndex = accountId = currentAccount;
        renderHost = resourceProvider = resourcesProvider;
        contentView = new FrameLayout(context);
        listView = recyclerListView = new RecyclerListView(context, resourcesProvider);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setHasFixedSize(hasFixedSize);
        actionBar = new ActionBar(context, resourcesProvider);
        contentView.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.addView(actionBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCustomView(contentView);
        listView.setAdapter(createAdapter(listView));
        updateTitle();
    }

    // The list's adapter under the names the subclasses override: createAdapter hands on to
    // createListAdapter.
    public RecyclerView.Adapter createAdapter(RecyclerListView listView) {
        return createListAdapter(listView);
    }

    public RecyclerView.Adapter createListAdapter(RecyclerListView listView) {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        float dim = dimAmount >= 0 ? dimAmount : dimAlpha;
        if (dim >= 0 && getWindow() != null) {
            getWindow().setDimAmount(dim);
        }
    }

    /** Colours the sheet's content by a theme key. */
    public void setBackgroundKey(int key) {
        contentView.setBackgroundColor(Theme.getColor(key, resourcesProvider));
    }

    /** Applies the title and the paddings after the subclass has set them. */
    public void setupSheet() {
        updateTitle();
        updateLayout();
    }

    public void initSheet() {
        setupSheet();
    }

    public void updateLayout() {
        contentView.setPadding(contentView.getPaddingLeft(), topOffset, contentView.getPaddingRight(), contentView.getPaddingBottom());
    }

    public void updateAdapter() {
        if (listView.getAdapter() != null) {
            listView.getAdapter().notifyDataSetChanged();
        }
    }

    public CharSequence getTitle() {
        return null;
    }

    public void updateTitle() {
        actionBar.setTitle(getTitle());
    }
}
