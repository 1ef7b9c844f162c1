/*
 * Screen built around two RecyclerListViews inside a themed FrameLayout: stickersList is shown at
 * start, while selectedList and its empty-state text sit in a hidden bottom container, and a
 * hidden 64dp footer holds a clickable hint. createView builds that tree, posts
 * hideProgressRunnable with a 500 ms delay and sends a TL_channels_getInactiveChannels request
 * whose reply goes to RequestCallback. Theme changes flow through onThemeColorsChanged into
 * updateColors and updateColorFilter, which keep the last applied colours in fields to skip
 * repeated work.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadialProgressView;
import org.telegram.ui.Components.RecyclerListView;

public final class InactiveChannelsFragment extends BaseFragment {
    /**
     * Backs selectedList, while stickersAdapter backs stickersList.
     */
    public Adapter adapter;
    public StickersAdapter stickersAdapter;
    public RecyclerListView stickersList, selectedList;
    /**
     * Read back from the "type" argument in createView, falling back to 0 when the key is absent.
     */
    public int type;
    public boolean lastDarkMode;
    /**
     * lastFilterColor is the selector colour colorFilter was built from; lastTextColor and
     * lastDarkMode record what updateColors last applied to the hint background, starting at 0 and
     * false.
     */
    public int lastFilterColor, lastTextColor;
    public final ArrayList stickerItems = new ArrayList<>();
    public final ArrayList selectedItems = new ArrayList<>();
    public final HashSet selectedIds = new HashSet<>();
    public TextView hintView;
    public ValueAnimator animator;
    public EmptyTextView emptyView;
    public RadialProgressView progressView;
    /**
     * 64dp converted to pixels once, when the fragment is constructed.
     */
    public final int padding = AndroidUtilities.dp(64.0F);
    /**
     * Multiply filter shared by every matching cell; updateColorFilter rebuilds it only when the
     * selector colour changes.
     */
    public PorterDuffColorFilter colorFilter;
    public FrameLayout bottomContainer;
    public int pendingRequests;
    public float progressValue;
    /**
     * Posted on the UI thread with a 500 ms delay from createView.
     */
    public final HideProgressRunnable hideProgressRunnable = new HideProgressRunnable(this, (byte) 14);
    public SearchHelper searchHelper;
    public DetachableView footerView;

    /**
     * Both lists get these same two listener instances, each built with this fragment.
     */
    public final ItemClickListener clickListener = new ItemClickListener(this, (byte) 27);
    public final DispatchAdapter longClickListener = new DispatchAdapter(this, (byte) 0);

    /**
     * Stores the type in the arguments bundle under "type" so createView can read it back; the
     * parent constructor receives null.
     */
    public InactiveChannelsFragment(int type) {
        super(null);
        arguments = BundleUtils.bundleWithInt(type, "type");
    }

    /**
     * The hint background is recoloured only when the background colour or the theme's dark flag
     * differs from the last call, so switching to a dark theme with an unchanged colour still
     * triggers it. The second call, with true, applies the ripple colour derived from that same
     * colour. The progress colour is set on every call. Both views are null until createView runs,
     * so an earlier call changes nothing.
     */
    public final void updateColors() {
        if (hintView != null) {
            int color = Theme.getColor(null, Theme.keyBackground, false);
            if (color != lastTextColor || lastDarkMode != Theme.currentTheme.isDark()) {
                lastDarkMode = Theme.currentTheme.isDark();
                lastTextColor = color;
                Theme.setDrawableColor(hintView.getBackground(), color, false);
                Theme.setDrawableColor(hintView.getBackground(), DrawableFactory.getRippleColor(color), true);
            }
        }
        RadialProgressView view = progressView;
        if (view != null) {
            view.setProgressColor(Theme.getColor(null, Theme.keyProgress, false));
        }
    }

    @Override
    public final void addThemeColorKeys(HashSet set) {
        // Parent keys go in first; keys already present are ignored by the HashSet.
        super.addThemeColorKeys(set);
        set.add(Theme.keyWindowBackgroundWhite);
        set.add(Theme.keyButtonText);
        set.add(Theme.keyWindowBackgroundWhiteBlueHeader);
        set.add(Theme.keySwitchTrackBlueThumb);
        set.add(Theme.keyCheckbox);
        set.add(Theme.keyCheckboxDisabled);
        set.add(Theme.keyCheckboxCheck);
        set.add(Theme.keyChatStatus);
        set.add(Theme.keyDivider);
        set.add(Theme.keyDialogButtonSelector);
        set.add(Theme.keyFeaturedStickersUnread);
        set.add(Theme.keyWindowBackgroundWhiteBlueButton);
        set.add(Theme.keyActionBarDefaultSubmenuBackground);
        set.add(Theme.keyActionBarIcon);
        set.add(Theme.keyActionBarSelector);
        set.add(Theme.keyWindowBackgroundWhiteGrayText4);
        set.add(Theme.keyWindowBackgroundWhiteBlackText);
        set.add(Theme.keyEmptyListPlaceholder);
        set.add(Theme.keyWindowBackgroundWhiteInputField);
        set.add(Theme.keyWindowBackgroundWhiteInputFieldActivated);
        set.add(Theme.keyInputFieldBorder);
    }

    /**
     * The filter is rebuilt only when none exists or the selector colour has changed; otherwise
     * the one instance is shared by every child. Only ShadowSectionCell children with a BackgroundDrawable
     * are recoloured. Any exception is logged rather than thrown.
     */
    public final void updateColorFilter() {
        try {
            // Nothing happens until createView has created stickersList.
            if (stickersList != null) {
                int color = Theme.getColor(null, Theme.keyActionBarSelector, false);
                if (colorFilter == null || lastFilterColor != color) {
                    lastFilterColor = color;
                    colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
                }
                for (int a = 0; a < stickersList.getChildCount(); a++) {
                    View v = stickersList.getChildAt(a);
                    // The background colour comes from the action-bar icon key, while the inner
                    // drawable, when present, takes the shared selector filter; invalidate makes
                    // the cell redraw with both.
                    if ((v instanceof ShadowSectionCell) && (v.getBackground() instanceof BackgroundDrawable)) {
                        Theme.setBackgroundDrawableColor(v.getBackground(), Theme.getColor(null, Theme.keyActionBarIcon, false), false);
                        Drawable drawable = ((BackgroundDrawable) v.getBackground()).innerDrawable;
                        if (drawable != null) {
                            drawable.setColorFilter(colorFilter);
                        }
                        v.invalidate();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public final View createView(Context context) {
        // Reads back the value stored by the constructor, or 0 if the key is missing.
        type = arguments.getInt("type", 0);
        actionBar.setBackButtonImage(2131231368);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString(2131747716, null));
        actionBar.setActionBarMenuOnItemClick(new ActionBarResultCallback(this, (byte) 9));
        // Adds menu item 0 and turns it into a search field served by SearchListener; one string
        // resource is used as both content description and hint.
        ActionBarMenu item = actionBar.createMenu().addItem(0, 2131232866);
        item.enableSearch();
        item.searchListener = new SearchListener(this);
        item.setContentDescription(LocaleController.getString(2131743993, null));
        item.setSearchFieldHint(LocaleController.getString(2131743993, null));
        FrameLayout stickersLayout = new FrameLayout(context);
        // Assigned before the children are added because the theme background call and the return
        // value both go through fragmentView.
        fragmentView = stickersLayout;
        stickersList = new RecyclerListView(context, null);
        stickersList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        stickersAdapter = new StickersAdapter(this);
        stickersList.setAdapter(stickersAdapter);
        stickersList.setClipToPadding(false);
        // Local copy of the field; the same click and long-click listeners are attached to both
        // lists below.
        ItemClickListener clickListener = this.clickListener;
        stickersList.setOnItemClickListener(clickListener);
        stickersList.setOnItemLongClickListener(longClickListener);
        selectedList = new RecyclerListView(context, null);
        selectedList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        adapter = new Adapter(this);
        selectedList.setAdapter(adapter);
        selectedList.setOnItemClickListener(clickListener);
        selectedList.setOnItemLongClickListener(longClickListener);
        selectedList.setOnScrollListener(new ScrollListener(this, (byte) 9));
        // The empty-state text lives in bottomContainer next to selectedList and is switched to
        // its text state at once.
        emptyView = new EmptyTextView(context, null);
        emptyView.setShowAtCenter(true);
        emptyView.setText(LocaleController.getString(2131746684, null));
        emptyView.showEmptyText();
        progressView = new RadialProgressView(context, null);
        // Added first, so the FrameLayout draws it beneath the lists; it is sized to wrap its
        // content.
        stickersLayout.addView(progressView, LayoutHelper.createFrame(-2.0f, -2));
        // The adapter is cleared here but only notified once the layout is assembled further down.
        stickersAdapter.clearItems();
        progressView.setVisibility(View.GONE);
        stickersLayout.addView(stickersList);
        bottomContainer = new FrameLayout(context);
        bottomContainer.addView(selectedList);
        bottomContainer.addView(emptyView);
        // Hidden at start, leaving stickersList as the visible list.
        bottomContainer.setVisibility(View.GONE);
        stickersLayout.addView(bottomContainer);
        stickersAdapter.notifyItemsChanged();
        // Progress restarts at 0 each time the view is created.
        progressValue = 0f;

        // The delayed runnable is posted before the request goes out, so its 500 ms count starts
        // ahead of the network call.
        AndroidUtilities.runOnUIThread(hideProgressRunnable, 500L);
        TLRPC.TL_channels_getInactiveChannels req = new TLRPC.TL_channels_getInactiveChannels();
        getConnectionsManager().sendRequest(req, new RequestCallback(this, (byte) 19));
        View view = fragmentView;
        int key_actionBarDefault = Theme.keyActionBarHeader;
        ThemeUtils3.applyThemeBackground(key_actionBarDefault, null, view);
        footerView = new DetachableView(context, (byte) 18);
        footerView.setWillNotDraw(false);
        hintView = new TextView(context);
        TextView hint = hintView;
        ThemeUtils3.setTextColorKey(hint, Theme.keyTitle, null);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextSize(1, 14.0F);
        hintView.setTypeface(AndroidUtilities.getTypeface());
        hintView.setBackground(DrawableFactory.createRoundDrawable(Theme.keyBackground, 4.0f));
        // 64dp tall, full width and pinned to the bottom of the root layout.
        stickersLayout.addView(footerView, LayoutHelper.createFrameParamsWithGravity(-1, 64, Gravity.BOTTOM));
        int actionBarDefault = key_actionBarDefault;
        ThemeUtils3.applyThemeBackground(actionBarDefault, null, footerView);
        // The hint fills the footer, inset 16dp at the sides and 12dp at top and bottom.
        footerView.addView(hint, LayoutHelper.createFrame(-1, -1.0f, 0, 16.0f, 12.0f, 16.0f, 12.0f));
        // 8 is View.GONE, so the footer starts hidden.
        footerView.setVisibility(8);
        hintView.setOnClickListener(new ActionClickListener6(this, (byte) 24));
        return fragmentView;
    }

    @Override
    public final ArrayList getThemeDescriptions() {
        // The checkbox text and three checkbox colour keys are declared identically for
        // stickersList and selectedList, so both lists restyle alike.
        ArrayList list = new ArrayList();
        list.add(new ThemeDescription((View) actionBar, 134217728, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionCallback) null, Theme.keyActionBarBackground));
        list.add(new ThemeDescription((View) actionBar, 67108864, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionCallback) null, Theme.keyActionBarTitle));
        list.add(new ThemeDescription(stickersList, 4, new Class[]{CheckBoxCell.class}, new String[]{"textView"}, null, null, Theme.keyListText));
        list.add(new ThemeDescription(stickersList, 4, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, Theme.keyCheckBoxFirst));
        list.add(new ThemeDescription(stickersList, 4, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, Theme.keyCheckBoxSecond));
        list.add(new ThemeDescription(stickersList, 4, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, Theme.keyCheckBoxThird));
        list.add(new ThemeDescription(selectedList, 4, new Class[]{CheckBoxCell.class}, new String[]{"textView"}, null, null, Theme.keyListText));
        list.add(new ThemeDescription(selectedList, 4, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, Theme.keyCheckBoxFirst));
        list.add(new ThemeDescription(selectedList, 4, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, Theme.keyCheckBoxSecond));
        // One delegate instance serves both hintView entries added below.
        ThemeDelegate delegate = new ThemeDelegate(this, (byte) 22);
        list.add(new ThemeDescription(selectedList, 4, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, Theme.keyCheckBoxThird));
        int key_chat_emptyViewText = Theme.keyEmptyText;
        list.add(new ThemeDescription((View) emptyView, 4, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionCallback) null, key_chat_emptyViewText));
        int key_drawable = Theme.keyBackground;
        list.add(new ThemeDescription((View) hintView, 0, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionCallback) delegate, key_drawable));
        int key_dialogFloatingButton = Theme.keyButtonText;
        list.add(new ThemeDescription((View) hintView, 0, (Class[]) null, (Paint) null, (Drawable[]) null, (ThemeDescriptionCallback) delegate, key_dialogFloatingButton));
        return list;
    }

    @Override
    public final void onThemeColorsChanged() {
        // The parent runs first, then the hint and progress colours, then the cell filter; any
        // exception is logged rather than passed on to the theme change.
        try {
            super.onThemeColorsChanged();
            updateColors();
            updateColorFilter();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
