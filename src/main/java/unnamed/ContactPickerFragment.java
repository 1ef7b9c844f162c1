/*
 * Shows messages that carry a link, loaded by a local loader and, while a query is set, filtered
 * and joined with a second loader's results. The user can pick one link or select several
 * messages. A tap outside selection mode closes the screen and hands the link to onPick. A long
 * tap, or a tap while the action mode is shown, toggles the message id in selectedIds, which
 * drives the counter, the action mode and the single-item action button. submitSelection deletes
 * the selected ids in the user's own dialog and drops them from both loaders, and
 * sendSingleSelection acts only on exactly one selection.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.NumberTextView;

public final class ContactPickerFragment extends DevSettingsFragment {

    public final DoneCallback onDone;
    public final PickCallback onPick;

    /**
     * Built with a null first argument and the current account. Its items and endReached feed the
     * unfiltered list; it is loaded in onFragmentCreate and destroyed in onFragmentDestroy.
     */
    public final ItemLoader localLoader = new ItemLoader(null, currentAccount, new LoaderCallback(this, (byte) 16));
    /**
     * Only read here: the query branch of buildSettingsItems dereferences it directly, while
     * submitSelection tolerates null.
     */
    public ItemLoader remoteLoader;

    /**
     * Case-insensitive match that succeeds when the query begins the title or follows a space or a
     * dot inside it. It is tried first on the lowercased strings and again after
     * normalizeForSearch, and a null on either side never matches. For example, a title "my blog"
     * and the query "Blog" match through the space rule.
     */
    public static boolean matchesQuery(String title, String q) {
        if (title == null || q == null) return false;
        String a = title.toLowerCase();
        String b = q.toLowerCase();
        if (a.startsWith(b) || TextSearch.containsPrefixed(" ", b, a) || TextSearch.containsPrefixed(".", b, a)) return true;
        a = AndroidUtilities.normalizeForSearch(a);
        b = AndroidUtilities.normalizeForSearch(b);
        return a.startsWith(b) || a.contains(" " + b) || a.contains("." + b);
    }

    /**
     * Message ids, not links, of the selected rows; its size drives the counter and the action
     * mode.
     */
    public final HashSet<Integer> selectedIds = new HashSet<>();
    /**
     * Links of the rows considered in the last build, reset each time buildSettingsItems runs.
     */
    public final HashSet<String> visibleIds = new HashSet<>();
    public ActionBarMenu searchItem;
    /**
     * Current search text; empty or null selects the unfiltered branch.
     */
    public String query;


    @Override
    public final void buildSettingsItems(ArrayList<ItemHolder3> items, BaseSearchFragment adapter) {
        visibleIds.clear();

        // Without a query, every local item with a usable link is shown unfiltered.
        if (TextUtils.isEmpty(query)) {
            ArrayList<MessageObject> arr = localLoader.items;
            for (int i = 0, size = arr.size(); i < size; i++) {
                MessageObject m = arr.get(i);
                // Rows are keyed by the message's link, and messages whose link is empty are
                // dropped.
                String id = MessageKeys.getLink(m);
                // Skip hashtags, cashtags and mentions
                if (TextUtils.isEmpty(id) || id.startsWith("#") || id.startsWith("$") || id.startsWith("@")) continue;

                visibleIds.add(id);
                ItemHolder3 h = ItemHolder3.of(WebPagePreviewBinder.class);
                h.style = 3;
                h.accent = false;
                h.object = m;
                h.setChecked(isSelected(m));
                items.add(h);
            }

            // While the loader has not reached its end, three placeholder rows of 32 units stand
            // in for further pages.
            if (!localLoader.endReached) {
                items.add(ItemHolder3.placeholder(items.size(), 32));
                items.add(ItemHolder3.placeholder(items.size(), 32));
                items.add(ItemHolder3.placeholder(items.size(), 32));
            }

        } else {
            // Loaded items filtered by the query
            ArrayList<MessageObject> localList = localLoader.items;
            for (int i = 0, size = localList.size(); i < size; i++) {
                MessageObject m = localList.get(i);
                String id = MessageKeys.getLink(m);
                if (TextUtils.isEmpty(id) || id.startsWith("#") || id.startsWith("$") || id.startsWith("@")) continue;

                // This is added before the query check, so links of local items that fail the
                // filter are still recorded.
                visibleIds.add(id);

                // The link is matched in its cleaned form. The site name comes from the message's
                // web page or, failing that, from the preview cache keyed by the cleaned link; the
                // page title comes only from the web page.
                String mainTitle = AndroidUtilities.cleanLink(id, true);
                PreviewInfo info   = WebPageCache.getInstance().get(mainTitle);
                TLRPC.WebPage wp   = (m.messageOwner != null && m.messageOwner.media != null) ? m.messageOwner.media.webpage : null;

                String siteTitle = (wp != null && !TextUtils.isEmpty(wp.site_name))
                        ? wp.site_name
                        : (info != null && !TextUtils.isEmpty(info.siteName))
                            ? info.siteName : null;

                String pageTitle = (wp != null && !TextUtils.isEmpty(wp.title)) ? wp.title : null;

                // A local item stays only if any of its three titles matches the query.
                if (!matchesQuery(mainTitle, query) && !matchesQuery(siteTitle, query) && !matchesQuery(pageTitle, query)) continue;

                String searchQuery = query;
                ItemHolder3 h = ItemHolder3.of(WebPagePreviewBinder.class);
                h.style = 3;
                h.accent = false;
                h.object = m;
                // Search rows also carry the query text.
                h.query = searchQuery;
                h.setChecked(isSelected(m));

                items.add(h);
            }

            // Items of the search loader
            ArrayList<MessageObject> remoteList = remoteLoader.items;
            // Second-loader items are added after the local matches, without the title filter.
            for (int i = 0, size = remoteList.size(); i < size; i++) {
                MessageObject m = remoteList.get(i);
                String id = MessageKeys.getLink(m);
                if (TextUtils.isEmpty(id) || id.startsWith("#") || id.startsWith("$") || id.startsWith("@")) continue;

                visibleIds.add(id);
                String searchQuery = query;
                ItemHolder3 h = ItemHolder3.of(WebPagePreviewBinder.class);
                h.style = 3;
                h.accent = false;
                h.object = m;
                h.query = searchQuery;
                h.setChecked(isSelected(m));
                items.add(h);
            }

            if (!remoteLoader.endReached) {
                items.add(ItemHolder3.placeholder(items.size(), 32));
                items.add(ItemHolder3.placeholder(items.size(), 32));
                items.add(ItemHolder3.placeholder(items.size(), 32));
            }
        }

        // A closing shadow row is added only when at least one row exists.
        if (!items.isEmpty())
            items.add(ItemHolder3.shadow(null));
    }

    @Override
    public final void onSettingClick(ItemHolder3 holder, View view) {
        if (holder.instanceOf(WebPagePreviewBinder.class)) {
            // While the action mode is shown, taps change the selection instead of picking.
            if (actionBar.isActionModeShown()) {
                toggleSelection(holder, view);
                return;
            }
            // The screen is closed before the link is passed to onPick.
            finishFragment();
            String id = MessageKeys.getLink((MessageObject) holder.object);
            onPick.onPicked(id);
        }
    }



    public NumberTextView counterView;
    public ActionBarMenu actionButton;

    @Override
    public final View createView(Context context) {
        // Builds on the base layout, then restyles the action bar and adds the selection action
        // mode, the search field and the empty view.
        fragmentView = super.createView(context);

        ThemeUtils3.setBackgroundColor(Theme.key_actionBarBackground, getResourceProvider(), actionBar);
        actionBar.setActionModeColor(Theme.getColor(null, Theme.key_actionBarBackground, false));
        actionBar.setBackButtonImage(2131231368);

        ThemeUtils.setColor(actionBar, 5, Theme.key_actionBarItems, getResourceProvider());
        ThemeUtils.setColor(actionBar, 3, Theme.key_actionBarAccent, getResourceProvider());
        ThemeUtils.setColor(actionBar, 1, Theme.key_actionBarItems, getResourceProvider());
        ThemeUtils.setItemsColor(actionBar, Theme.key_actionBarItems, getResourceProvider(), true);
        actionBar.setCastShadows(true);

        actionBar.setActionBarMenuOnItemClick(new ActionBarClickListener(this, (byte) 7));

        BaseView titleFrame = actionBar.createActionMode(null);

        // Selection counter; it fills the remaining width of the action mode after a 65-unit left
        // margin and swallows all touches.
        counterView = new NumberTextView(titleFrame.getContext());
        counterView.setTextSize(18);
        counterView.setTypeface(AndroidUtilities.getBoldTypeface());
        counterView.setTextColor(getThemedColor(Theme.key_actionModeCounter));
        counterView.setOnTouchListener((s, e) -> true);

        LinearLayout.LayoutParams lp = LayoutHelper.createLinear(
        1f,
        0,
        -1,
        65, 0, 0);
        titleFrame.addView(counterView, lp);

        // Kept in actionButton so toggleSelection can show it only when exactly one item is
        // selected.
        actionButton = titleFrame.addItemWithWidth(2131296697, 2131232526,
                AndroidUtilities.dp(54),
                LocaleController.getString(2131754873, null));
        titleFrame.addItemWithWidth(2131296693, 2131232359,
                AndroidUtilities.dp(54),
                LocaleController.getString(2131751060, null));

        searchItem = actionBar.createMenu()
                .addItem(0, 2131232866, getResourceProvider());

        searchItem.enableSearch();
        searchItem.listener = new AnimatedTransition(this);
        searchItem.setSearchFieldHint(LocaleController.getString(2131743993, null));
        searchItem.setContentDescription(LocaleController.getString(2131743993, null));

        EditTextBoldCursor field = searchItem.getSearchField();
        ThemeUtils3.setTextColor(field, Theme.key_actionBarItems, getResourceProvider());
        ThemeUtils3.setHintColor(field, Theme.key_searchHint, getResourceProvider());
        ThemeUtils3.setCursorColor(field, Theme.key_actionBarItems, getResourceProvider());

        listView.addOnScrollListener(new ListScrollListener(this, (byte) 6));

        // Empty view with its progress indicator off and no subtitle, attached as the list's empty
        // view.
        EmptyStateView emptyView = new EmptyStateView(context, null, 1, null);
        String text = LocaleController.getString(2131740411, null);
        emptyView.titleView.setText(text);
        emptyView.subtitleView.setVisibility(View.GONE);

        emptyView.showProgress(false, false);
        emptyView.setAnimateLayoutChange(true);

        ((FrameLayout) fragmentView).addView(emptyView, LayoutHelper.createFrame(-1, -1));
        listView.setEmptyView(emptyView);

        return fragmentView;
    }

    @Override
    public final boolean onSettingLongClick(ItemHolder3 holder, View view) {
        if (holder.instanceOf(WebPagePreviewBinder.class)) {
            // A long tap on a link row always toggles selection and consumes the event; other rows
            // return false.
            toggleSelection(holder, view);
            return true;
        }
        return false;
    }



    public final void toggleSelection(ItemHolder3 holder, View view) {
        ListItemView cell = (ListItemView) view;
        final MessageObject message = (MessageObject) holder.object;
        // Flips membership of the message id; for a null message only the cell's check mark
        // changes.
        boolean selected = isSelected(message);
        if (selected) {
            if (message != null) selectedIds.remove(message.getId());
            cell.setChecked(false);
        } else {
            if (message != null) selectedIds.add(message.getId());
            cell.setChecked(true);
        }

        counterView.setNumber(selectedIds.size(), true);
        // The action mode stays open exactly while something is selected.
        if (selectedIds.isEmpty()) {
            actionBar.hideActionMode();
        } else {
            actionBar.showActionMode(null, null);
        }
        AndroidUtilities.setVisibleAnimated(actionButton, selectedIds.size() == 1, true);
    }


    public final void sendSingleSelection() {
        // Does nothing unless exactly one message is selected.
        if (selectedIds.size() != 1) return;

        int from = currentAccount;
        long did = UserConfig.getInstance(from).getSelfId();

        // The id is read before finishFragment. After onDone, the delayed runnable gets the user's
        // own dialog id and this message id 80 ms later.
        Integer mid = selectedIds.iterator().next();

        finishFragment();

        if (onDone != null) onDone.run();

        AndroidUtilities.runOnUIThread(new ActionRunnable8(did, mid, (byte) 0), 80);
        
    }


    @Override
    public final boolean isLightStatusBar() {
        // Reports a light status bar when the action bar background's luminance is above 0.721.
        return AndroidUtilities.computeLuminance(getThemedColor(Theme.key_actionBarBackground)) > 0.721f;
    }


    public final boolean isSelected(MessageObject msg) {
        // Null messages count as unselected.
        if (msg == null) return false;
        Integer id = msg.getId();
        return selectedIds.contains(id);
    }

    public final void submitSelection(HashSet<Integer> ids) {
        // Deletion targets the dialog whose id is the current account's own user id.
        long did = UserConfig.getInstance(currentAccount).getSelfId();

        ArrayList<Integer> ordered = new ArrayList<>(ids);

            MessagesController controller2 = MessagesController.getInstance(currentAccount);
            controller2.deleteMessages(ordered, null, null, did, 0, true, 0);

            // Each loader receives its own copy of the ids, and the selection is cleared after
            // they are removed.
            ArrayList<Integer> idsCopy = new ArrayList<>(ids);

            localLoader.remove(idsCopy);      
            if (remoteLoader != null) remoteLoader.remove(new ArrayList<>(ids));
            selectedIds.clear();
            actionBar.hideActionMode();

            listView.adapter.update(true);
        
    }

    @Override
    public final boolean onFragmentCreate() {
        // Local loading starts before the base class finishes creating the fragment.
        localLoader.load();
        return super.onFragmentCreate();
    }

    @Override
    public final void onFragmentDestroy() {
        super.onFragmentDestroy();
        localLoader.destroy();
    }

    @Override
    public final void onThemeColorsChanged() {
        // Errors while recoloring are logged rather than thrown; the fields are null-checked
        // because only createView sets them.
        try {
            super.onThemeColorsChanged();
            if (actionBar != null) {
                actionBar.setActionModeColor(Theme.getColor(null, Theme.key_actionBarBackground, false));
            }
            if (counterView != null) {
                counterView.setTextColor(getThemedColor(Theme.key_actionModeCounter));
            }
            if(searchItem != null) {
                if(searchItem.getSearchField() != null) {
                    searchItem.getSearchField().setCursorColor(getThemedColor(Theme.key_actionBarItems));
                }
            }
        } catch (Exception e) {
            FileLog.error(e);
        }
    }

    
    /**
     * Both callbacks are fixed at construction; onDone may be null, as sendSingleSelection checks.
     */
    public ContactPickerFragment(DoneCallback onDone, PickCallback onPick) {
        this.onDone = onDone;
        this.onPick = onPick;
    }

}
