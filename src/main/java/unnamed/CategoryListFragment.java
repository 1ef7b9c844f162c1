/*
 * Shows the account's chat categories in a draggable list and runs the edits on them: creating,
 * renaming, deleting, picking members, adding shortcuts, turning a category into a chat folder,
 * and exporting or importing the whole set as an XML properties file. Persistence goes through
 * CategoryStore, whose static categoryMap and per-account preferences hold the data. After a
 * change the fragment either calls listViewAdapter.refresh() or clears and reloads the store.
 * Opening a category's chats or starting multi-select changes global Theme tab settings, so
 * shouldRestore tells onFragmentDestroy to put those settings and the folder list back.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Listener objects built with this fragment (ActionBarClickListener2, ItemClickListener,
 * CategoryOptionsListener, CategoryNameListener and others) receive it as an argument so they can
 * call the public methods below.
 */
public final class CategoryListFragment extends BaseFragment
        implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Single chat to file into the chosen category in add mode. It is read from the "did" argument
     * only when "add" is true, and saveCategory sets it back to 0 once used.
     */
    public long dialog_id;
    public RecyclerListView listView;
    public EmptyTextView emptyView;
    public MapAdapter listViewAdapter;
    /**
     * True when the fragment was opened with the "add" argument. It schedules a delayed action in
     * onFragmentCreate and is cleared by showCategoryNameDialog.
     */
    public boolean add;
    /**
     * Several chats to file into one category. It is built from the "arrayIds" argument only in
     * add mode with no "did", and saveCategory uses it only when it holds more than one id.
     */
    public ArrayList<Long> arrayIds;
    public TextView showCategoriesIcon;
    public ActionBarMenu menu;
    /**
     * Theme.tabsType to write back in onFragmentDestroy.
     */
    public int savedTabsSetting = Theme.tabsType;
    /**
     * Theme.hideTabs as it was at construction. openCategoryChats and onFragmentDestroy write it
     * back.
     */
    public final boolean defaultHideTabs = Theme.hideTabs;
    /**
     * Latest snapshot from CategoryStore.getCategories, replaced on each categoriesUpdated
     * notification of type 0, 1 or 2.
     */
    public Map categories = new LinkedHashMap<>();
    /**
     * Category count recorded when the name dialog opens. didReceivedNotification compares it with
     * the new snapshot to decide whether a refresh is needed.
     */
    public int categoryCount;
    /**
     * Set once the user opens a category's chats or starts multi-select, since both change global
     * tab state. onFragmentDestroy restores that state only when this flag is set.
     */
    public boolean shouldRestore;
    /**
     * Folder list as it was at creation. It is used to refill MessagesController.folderList on
     * destroy if that list has shrunk.
     */
    public ArrayList savedDialogs;
    /**
     * Both constructors set this to true, so createView attaches the drag helper and skips the
     * long-click listener.
     */
    public final boolean dragEnabled;
    /**
     * Folder id passed to loadDialogs when a category member has no known name. Both constructors
     * set it to -1.
     */
    public final int dialogsFolderId;

    /**
     * Passes null arguments to BaseFragment, so onFragmentCreate skips add-mode parsing.
     */
    public CategoryListFragment() {
        super(null);
        dragEnabled = true;
        dialogsFolderId = -1;
    }

    /**
     * The arguments may carry "add", "did" and "arrayIds", which onFragmentCreate reads.
     */
    public CategoryListFragment(final Bundle args) {
        super(args);
        dragEnabled = true;
        dialogsFolderId = -1;
    }

    /**
     * Registers for categoriesUpdated, parses the add-mode arguments, loads the store and takes a
     * copy of the folder list, then returns true.
     */
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        NotificationCenter.getInstance(currentAccount).addObserver(this,
                NotificationCenter.categoriesUpdated);
        // The condition short-circuits: dialog_id is read only when add is true, and arrayIds is
        // built only when that id is 0. For example, add=true, did=0 and arrayIds {5, 9} give
        // arrayIds [5, 9]; with did=7 arrayIds stays null.
        if (arguments != null && (add = getArguments().getBoolean("add", false))
                && (dialog_id = getArguments().getLong("did", 0L)) == 0L) {
            arrayIds = new ArrayList<>();
            long[] longArray = getArguments().getLongArray("arrayIds");
            // A one-element array leaves arrayIds empty. This matches saveCategory, which uses the
            // batch only when it holds more than one id.
            if (longArray != null && longArray.length > 1) {
                for (long dialogId : longArray) {
                    arrayIds.add(dialogId);
                }
            }
        }
        // Loaded before any dialog or handler reads categoryMap.
        CategoryStore.getInstance(currentAccount).loadCategories();
        // Copied into a new list, so later changes to folderList do not alter the copy.
        savedDialogs = new ArrayList<>();
        savedDialogs.addAll(MessagesController.getInstance(currentAccount)
                .folderList);
        int size = savedDialogs.size();
        // In add mode, a DelayedActionRunnable with code 0 runs 500 ms later on the UI thread.
        if (add) {
            AndroidUtilities.runOnUIThread(new DelayedActionRunnable(this, (byte) 0), 500L);
        }
        return true;
    }

    /**
     * Always unregisters the observer. Global tab and folder state is restored only when this
     * fragment changed it.
     */
    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        NotificationCenter.getInstance(currentAccount).removeObserver(this,
                NotificationCenter.categoriesUpdated);
        if (shouldRestore) {
            int size = savedDialogs.size();
            // The list is refilled only if it now holds fewer entries than the copy. For example,
            // 3 saved and 2 left clears the list and adds back the 3; an equal or larger list is
            // left as it is.
            if (MessagesController.getInstance(currentAccount).folderList
                    .size() < size) {
                MessagesController.getInstance(currentAccount).folderList
                        .clear();
                MessagesController.getInstance(currentAccount).folderList
                        .addAll(savedDialogs);
            }
            // The sync and the settingsChanged notification run whenever shouldRestore is set,
            // even if the folder list was not refilled.
            MessagesController.getInstance(currentAccount).syncFolders(null);
            NotificationCenter.getInstance(currentAccount)
                    .postNotification(NotificationCenter.settingsChanged, Boolean.TRUE);
            Theme.hideTabs = defaultHideTabs;
            // savedTabsSetting holds the value from creation unless openCategoryChats saved it
            // while category tabs show.
            Theme.tabsType = savedTabsSetting;
        }
    }

    /**
     * Refreshes the adapter, if it exists yet, each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        int size = savedDialogs.size();
        size = MessagesController.getInstance(currentAccount).folderList.size();
        if (listViewAdapter != null) {
            listViewAdapter.refresh();
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, final Object... args) {
        if (id == NotificationCenter.categoriesUpdated) {
            // The unboxing cast throws ClassCastException if the first argument is not an Integer.
            final int type = (Integer) args[0];
            if (type == 0 || type == 1 || type == 2) {
                categories = CategoryStore.getCategories(currentAccount);

                // Check if there are any changes
                if (categoryCount != categories.size() || type == 1) {
                    if (listViewAdapter != null) {
                        listViewAdapter.refresh();
                    }
                }
            }
        }
    }

    /**
     * Builds the screen: a themed action bar with an overflow menu, then a frame holding the empty
     * view, the category list with drag support, and the action bar. The action bar is added last
     * so it is drawn above the list.
     */
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        // With a custom theme, the back icon is a copy of the resource tinted with the icon color,
        // used instead of the plain back image.
        if (Theme.customThemeEnabled) {
            actionBar.setBackgroundColor(Theme.actionBarColor);
            actionBar.setTitleColor(Theme.actionBarTitleColor);
            Drawable drawable = getParentActivity().getResources()
                    .getDrawable(R.drawable.ic_ab_back);
            drawable.setColorFilter(Theme.actionBarIconColor, PorterDuff.Mode.MULTIPLY);
            actionBar.setBackButtonDrawable(drawable);
            actionBar.H(Theme.actionBarIconColor, false);
        }
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString(R.string.Categories, "Categories"));
        // Menu clicks go to ActionBarClickListener2 with code 18. The item ids passed below (0, 2,
        // 4, 5, 6) identify the entries.
        actionBar.setActionBarMenuOnItemClick(new ActionBarClickListener2(this, (byte) 18));

        // The local name menu hides the field of the same name until this.menu is assigned on the
        // next lines.
        final TagClickListener menu = actionBar.u();
        if (Theme.customThemeEnabled) {
            Drawable drawable = getParentActivity().getResources()
                    .getDrawable(R.drawable.ic_ab_other);
            drawable.setColorFilter(Theme.actionBarIconColor, PorterDuff.Mode.MULTIPLY);
            // With a custom theme, item 0 gets the tinted overflow drawable; otherwise it is added
            // with the plain resource.
            menu.setItemDrawable(0, drawable);
        } else {
            menu.addItem(0, R.drawable.ic_ab_other);
        }

        // Item 2 becomes the submenu that holds the category-icon toggle and the export and import
        // entries.
        this.menu = menu.addItem(2, R.drawable.ic_ab_menu);
        showCategoriesIcon = this.menu.addTextItem(
                LocaleController.getString(R.string.ShowCategoriesIcon, "ShowCategoriesIcon"), 4,
                196.0F);
        // A DelayedActionRunnable with code 1 runs 500 ms later, after showCategoriesIcon has been
        // assigned.
        AndroidUtilities.runOnUIThread(new DelayedActionRunnable(this, (byte) 1), 500L);

        this.menu.addSubItem(5, LocaleController.getString(R.string.ExportCategories,
                "ExportCategories"));
        this.menu.addSubItem(6, LocaleController.getString(R.string.ImportCategories,
                "ImportCategories"));

        FrameLayout frameLayout = new FrameLayout(context);
        fragmentView = frameLayout;
        frameLayout.setBackgroundColor(
                Theme.customThemeEnabled ? Theme.prefsBackgroundColor
                        : Theme.getColor(null, Theme.keyWindowBackground, false));

        // The empty view is added before the list so it sits underneath. setEmptyView on the list
        // then switches between the two.
        emptyView = new EmptyTextView(context, null);
        emptyView.setText(LocaleController.getString(R.string.CacheEmpty, "CacheEmpty"));
        frameLayout.addView(emptyView, LayoutHelper.createFrame(-1.0F, -1));
        emptyView.showEmptyText();

        listView = new RecyclerListView(context, null);
        listView.setFocusable(true);
        listView.setEmptyView(emptyView);
        // Orientation 1 is vertical, and the layout is not reversed.
        listView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, 1, false));

        listViewAdapter = new MapAdapter(this, context);
        // Drag-to-reorder works through CategoryDragCallback, which acts on the adapter.
        if (dragEnabled) {
            ItemTouchAttacher itemTouchHelper = new ItemTouchAttacher(
                    new CategoryDragCallback(listViewAdapter));
            itemTouchHelper.attachToRecyclerView(listView);
        }
        frameLayout.addView(listView, LayoutHelper.createFrame(-1.0F, -1));

        listView.setAdapter(listViewAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this, (byte) 8));
        // This branch is never reached while dragEnabled is true, and both constructors set it to
        // true.
        if (!dragEnabled) {
            listView.setOnItemLongClickListener(new TrackHolder(this, (byte) 4));
        }
        frameLayout.addView(actionBar);
        return fragmentView;
    }

    /**
     * Opens a sheet of actions titled with the category name. CategoryOptionsListener gets the
     * category and its list position to handle the chosen entry.
     */
    public void showCategoryOptions(int position, final String cat) {
        if (getParentActivity() == null) {
            return;
        }
        ChoiceSheet sheet = ViewUtils2.createDialog(getParentActivity(), false,
                1, null);
        sheet.title = cat;
        sheet.bigTitle = false;
        // The entries are in the same order as the what codes in onCategoryAction. The second
        // entry is null for an empty category, which keeps later entries at their indexes instead
        // of shifting them.
        CharSequence[] items = new CharSequence[]{
                LocaleController.getString(R.string.EditCategoryName, "EditCategoryName"),
                CategoryStore.getCategoryCount(currentAccount, cat) > 0 ? LocaleController
                        .getString(R.string.EditCategoryList, "EditCategoryList") : null,
                LocaleController.getString(R.string.Delete, "Delete"),
                LocaleController.getString(R.string.SelectMultipleChats, "SelectMultipleChats"),
                LocaleController.getString(R.string.AddShortcut, "AddShortcut"),
                LocaleController.getString(R.string.CreateFolderFromCategory,
                        "CreateFolderFromCategory"),
        };
        CategoryOptionsListener listener = new CategoryOptionsListener(this, cat, position);
        sheet.items = items;
        sheet.itemsListener = listener;
        showDialog(sheet);
    }

    /**
     * Dispatches on what: 0 rename, 1 edit the member list, 2 confirm deletion, 3 multi-select
     * chats into the category, 4 shortcut, 5 create a chat folder. Any other value does nothing.
     */
    public void onCategoryAction(int what, final String category) {
        if (what == 0) {
            showCategoryNameDialog(category);
        } else if (what == 1) {
            if (getParentActivity() == null) {
                return;
            }
            // The member dialog ids. Each one gets a row that starts ticked, and the Save button
            // keeps only the rows still ticked.
            final ArrayList<Long> arrayIds = CategoryStore
                    .getCategoryItems(currentAccount, category);
            int N = arrayIds.size();
            boolean[] check = new boolean[N];
            final ActionDelegate delegate = new ActionDelegate(getParentActivity());
            String title = LocaleController.getString(R.string.EditCategoryList,
                    "EditCategoryList") + " " + category;
            ChoiceSheet sheet = (ChoiceSheet) delegate.sheet;
            sheet.title = title;
            sheet.bigTitle = false;
            sheet.applyTopPadding = false;
            sheet.applyBottomPadding = false;
            ScrollView scrollView = new ScrollView(getParentActivity());
            scrollView.setFillViewport(true);
            int backgroundKey = Theme.keyWindowBackground;
            scrollView.setTag(Integer.valueOf(backgroundKey));
            scrollView.setBackgroundColor(
                    Theme.customThemeEnabled ? Theme.dialogBackgroundColor
                            : Theme.getColor(null, backgroundKey, false));
            LinearLayout linearLayout = new LinearLayout(getParentActivity());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(linearLayout, new FrameLayout.LayoutParams(-1, -2));
            for (int a = 0; a < N; a++) {
                Long did = arrayIds.get(a);
                long dialogId = did;
                // Users are looked up by the raw id. Negative ids are chats, looked up by the
                // positive value; for example, -123 calls getChat(123).
                TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(did);
                TLRPC.Chat chat = dialogId < 0L ? MessagesController.getInstance(currentAccount)
                        .getChat(-dialogId) : null;
                final TLRPC.Dialog dialog = (TLRPC.Dialog) getMessagesController().dialogsById
                        .f(dialogId);
                String name = null;
                String info = "";
                // Mark chats that live outside the main list
                if (dialog != null && dialog.folder_id != 0) {
                    // Folder 2 gets the "[H] " prefix and any other non-zero folder gets "[A] ".
                    info = dialog.folder_id == 2 ? "[H] " : "[A] ";
                }
                if (user != null) {
                    name = new StringBuilder(info).append(
                            UserUtils.getFullDisplayName(user)).toString();
                } else if (chat != null) {
                    name = new StringBuilder(info).append(chat.title).toString();
                }
                // A peer with no known user or chat shows its numeric id and starts a dialogs load
                // for dialogsFolderId. One load is requested per unnamed member.
                if (name == null) {
                    name = "" + arrayIds.get(a);
                    MessagesController.getInstance(currentAccount)
                            .loadDialogs(dialogsFolderId, -1, 200, true, null);
                }
                // The rows share the check array that the Save button reads, and each row carries
                // its index as its tag.
                check[a] = true;
                OverlayRenderer2 cell = new OverlayRenderer2(getParentActivity(), 1);
                cell.setTag(Integer.valueOf(a));
                cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
                linearLayout.addView(cell,
                        LayoutHelper.createLinear(-1, -2));
                cell.setCheckContent(name, "", check[a], true, false);
                cell.setTextColor(
                        Theme.customThemeEnabled ? Theme.dialogTextColor
                                : Theme.getColor(null, Theme.keyDialogText, false));
                cell.setOnClickListener(new ToggleCheckListener(check, (byte) 0));
            }
            // Save passes N, check and this same arrayIds list to saveSelectedDialogs, which edits
            // the list in place.
            final ActionButtonView actionView = new ActionButtonView(1, null,
                    getParentActivity());
            actionView.setBackgroundDrawable(Theme.getSelectorDrawable(false));
            actionView.setTextOnly(
                    LocaleController.getString(R.string.Save, "Save").toUpperCase());
            actionView.setTextColor(Theme.getColor(null, Theme.keyDialogButton, false));
            actionView.setOnClickListener(new SaveSelectedDialogsListener(this,
                    delegate, N, check, arrayIds, category));

            linearLayout.addView(actionView,
                    LayoutHelper.createLinear(-1, -2, 83));

            ChoiceSheet dialogSheet = (ChoiceSheet) delegate.sheet;
            dialogSheet.customView = scrollView;
            showDialog(dialogSheet);
        } else if (what == 2) {
            if (getParentActivity() == null) {
                return;
            }
            // Deletion needs confirmation. DeleteCategoryListener runs only on the positive
            // button.
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            String title = LocaleController.getString(R.string.Categories, "Categories");
            AlertDialogWindow dialog = builder.dialog;
            dialog.title = title;
            dialog.message = category;
            builder.setPositiveButton(LocaleController.getString(R.string.Delete, "Delete"),
                    new DeleteCategoryListener(this, category, (byte) 11));
            builder.setNegativeButton(LocaleController.getString(R.string.Cancel, "Cancel"), null);
            showDialog(dialog);
        } else if (what == 3) {
            // Multi-select sets hideTabs from the stored "hideTabs" preference, so shouldRestore
            // is set first to have onFragmentDestroy undo it.
            shouldRestore = true;
            Theme.hideTabs = PlusSettings.plusConfigPrefs.getBoolean("hideTabs", false);
            Bundle args = GeneralUtils.createFlagsBundle("onlySelect", "multiSelection",
                    true, true);
            args.putString("category", category);
            presentFragment(new AnimatedPanel(args));
        } else if (what == 4) {
            CategoryStore.createShortcut(currentAccount, category);
        } else if (what == 5) {
            if (getParentActivity() == null) {
                return;
            }
            final ArrayList<Long> arrayIds = CategoryStore
                    .getCategoryItems(currentAccount, category);
            // An empty category creates no folder.
            if (arrayIds.size() == 0) {
                return;
            }

            final ArrayList filters = getMessagesController().dialogFilters;
            int size = filters.size();
            // Stops with a message if an enabled filter of type 0 already has the category's name.
            for (int i = 0; i < size; i++) {
                DialogState foundFilter = (DialogState) filters.get(i);
                if (foundFilter.enabled && foundFilter.type == 0
                        && category.equals(foundFilter.name)) {
                    ActivityUtils.showMessage("Filter already exists");
                    return;
                }
            }

            final AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            String title = LocaleController
                    .getString(R.string.CreateFolderFromCategory, "CreateFolderFromCategory");
            AlertDialogWindow dialog = builder.dialog;
            dialog.title = title;
            dialog.message = category;
            // MultiCallback2 gets the category name and its ids, and runs only when OK is pressed.
            builder.setPositiveButton(LocaleController.getString(R.string.OK, "OK"),
                    new MultiCallback2(this, category, arrayIds, (byte) 15));
            builder.setNegativeButton(LocaleController.getString(R.string.Cancel, "Cancel"), null);
            showDialog(dialog);
        }

    }

    /**
     * Closes the checklist and drops unticked ids. The remaining ids are stored as one
     * comma-separated string; if none remain, the category is removed. Either way the adapter is
     * refreshed.
     */
    public void saveSelectedDialogs(ActionDelegate delegate, int N, boolean[] check,
            ArrayList<Long> arrayIds, String category) {
        if (visibleDialog != null) {
            visibleDialog.dismiss();
        }
        ((ChoiceSheet) delegate.sheet).dismiss();
        // a indexes check while k indexes the shrinking list, and each removal steps k back by
        // one. For ids [10, 20, 30] with check [true, false, true], a=1 removes 20 at k=1 and k
        // drops to 0, so at a=2, k=1 points at 30 in [10, 30].
        for (int a = 0, k = 0; a < N; a++, k++) {
            if (!check[a]) {
                // get(k) returns a Long, so this call resolves to remove(Object), not remove(int).
                arrayIds.remove(arrayIds.get(k--));
            }
        }
        if (!arrayIds.isEmpty()) {
            // List.toString gives "[10, 30]", and stripping the brackets stores "10, 30".
            final String text = arrayIds.toString().replace("[", "").replace("]", "");
            CategoryStore.saveCategory(currentAccount, category, text);
        } else {
            CategoryStore.removeCategory(currentAccount, category);
        }
        if (listViewAdapter != null) {
            listViewAdapter.refresh();
        }
    }

    /**
     * An empty category opens straight into multi-select, with tab visibility at its creation-time
     * value. A non-empty one opens its chats with hideTabs set to showCategoryTabs, and when that
     * is true the current tabsType is saved and forced to 0.
     */
    public void openCategoryChats(final String category) {
        shouldRestore = true;
        Bundle args = ListUtils.createBundle("category", category);
        if (CategoryStore.getCategoryCount(currentAccount, category) == 0) {
            args.putBoolean("onlySelect", true);
            args.putBoolean("multiSelection", true);
            Theme.hideTabs = defaultHideTabs;
        } else {
            Theme.hideTabs = Theme.showCategoryTabs;
            if (Theme.showCategoryTabs) {
                savedTabsSetting = Theme.tabsType;
                Theme.tabsType = 0;
            }
        }
        presentFragment(new AnimatedPanel(args));
    }

    /**
     * A null category means adding a new one; otherwise the category is renamed. The method clears
     * add and records categoryCount for didReceivedNotification's change check.
     */
    public void showCategoryNameDialog(final String category) {
        add = false;
        categoryCount = CategoryStore.getCategories(currentAccount).size();
        // Adding stops at 20 categories. Renaming is allowed at any count.
        if (category == null && categoryCount >= 20) {
            ActivityUtils.showAlert(getParentActivity(), LocaleController
                    .getString(R.string.MaxNumberOfCategoriesReached,
                            "MaxNumberOfCategoriesReached"));
            return;
        }

        View view = LayoutInflater.from(getParentActivity())
                .inflate(R.layout.alert_city_category_name_layout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setView(view);

        final EditText editText = (EditText) view.findViewById(R.id.name_field);
        // Names are limited to 32 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        editText.setHint(LocaleController.getString(R.string.EnterName, "EnterName"));
        if (category != null) {
            editText.setText(category);
            // Places the cursor after the existing name.
            editText.setSelection(category.length());
        }
        editText.setTextColor(Theme.customThemeEnabled ? Theme.dialogTextColor
                : Theme.getColor(null, Theme.keyText, false));
        AndroidUtilities.setCursorColor(editText, Theme.customThemeEnabled ? Theme.dialogTextColor
                : Theme.getColor(null, Theme.keyText, false));
        editText.setHintTextColor(Theme.customThemeEnabled ? Theme.dialogHintColor
                : Theme.getColor(null, Theme.keyHintText, false));
        editText.setBackgroundDrawable(Theme.createEditTextDrawable(getParentActivity(), false));
        if (Theme.customThemeEnabled) {
            editText.getBackground()
                    .setColorFilter(Theme.dialogAccentColor, PorterDuff.Mode.SRC_IN);
        }

        AlertDialogWindow dialog = builder.dialog;
        dialog.title = category != null ? LocaleController
                .getString(R.string.EditCategoryName, "EditCategoryName")
                : LocaleController.getString(R.string.AddCategory, "AddCategory");
        // CategoryNameListener mode 0 handles the entered name together with the original
        // category, which may be null.
        builder.setPositiveButton(LocaleController.getString(R.string.OK, "OK"),
                new CategoryNameListener(this, editText, category, (byte) 0));
        builder.setNegativeButton(LocaleController.getString(R.string.Cancel, "Cancel"), null);
        showDialog(dialog);
    }

    /**
     * Prefills the field with "categories" for account 0, or with the account number appended for
     * other accounts, for example "categories2". CategoryNameListener mode 1 receives the entered
     * value.
     */
    public void showRenameDialog() {
        View view = LayoutInflater.from(getParentActivity())
                .inflate(R.layout.alert_city_category_name_layout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setView(view);

        final EditText editText = (EditText) view.findViewById(R.id.name_field);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        editText.setHint(LocaleController.getString(R.string.EnterName, "EnterName"));
        final String category = currentAccount == 0 ? "categories" : "categories"
                + currentAccount;
        editText.setText(category);
        editText.setSelection(category.length());
        editText.setTextColor(Theme.customThemeEnabled ? Theme.dialogTextColor
                : Theme.getColor(null, Theme.keyText, false));
        AndroidUtilities.setCursorColor(editText, Theme.customThemeEnabled ? Theme.dialogTextColor
                : Theme.getColor(null, Theme.keyText, false));
        editText.setHintTextColor(Theme.customThemeEnabled ? Theme.dialogHintColor
                : Theme.getColor(null, Theme.keyHintText, false));
        editText.setBackgroundDrawable(Theme.createEditTextDrawable(getParentActivity(), false));
        if (Theme.customThemeEnabled) {
            editText.getBackground()
                    .setColorFilter(Theme.dialogAccentColor, PorterDuff.Mode.SRC_IN);
        }

        AlertDialogWindow dialog = builder.dialog;
        dialog.title =
                LocaleController.getString(R.string.EditCategoryName, "EditCategoryName");
        builder.setPositiveButton(LocaleController.getString(R.string.OK, "OK"),
                new CategoryNameListener(this, editText, category, (byte) 1));
        builder.setNegativeButton(LocaleController.getString(R.string.Cancel, "Cancel"), null);
        showDialog(dialog);
    }

    /**
     * Writes all entries of the account's category preferences, plus the current user id, to
     * dialogName.cat as an XML Properties file, then offers that file through a share chooser. The
     * id key is removed again at the end.
     */
    public void exportCategories(final String catTitle, final String dialogName) {
        // The preferences XML for catTitle is looked for in shared_prefs, found by replacing
        // "files" in the files-directory path. If that file does not exist, only an error alert is
        // shown.
        File file = new File(
                org.telegram.messenger.ApplicationLoader.getFilesDirectory().getAbsolutePath().replace("files", "shared_prefs")
                        + "/" + catTitle + ".xml");
        SharedPreferences preferences = CategoryStore
                .getInstance(currentAccount).preferences;
        // uid is 0 when "uid" already exists and -1 otherwise. The user id is written under "uid"
        // if that key is absent and under "id" if it is present, and the final remove deletes
        // whichever key was written.
        int uid = preferences.contains("uid") ? 0 : -1;
        final SharedPreferences.Editor editor = preferences.edit();
        // apply() updates the in-memory preferences at once, so getAll() below already includes
        // the id.
        editor.putLong(uid == -1 ? "uid" : "id",
                UserConfig.getInstance(currentAccount)
                        .getCurrentUser().id).apply();
        if (file.exists()) {
            File outFile = new File(FileLoader.getDirectory(4),
                    dialogName.concat(".cat"));
            FileOutputStream in = null;
            int accId = currentAccount;
            Map<String, ?> preferencesMap = CategoryStore.getInstance(accId).preferences.getAll();
            Properties properties = new Properties();
            for (Map.Entry<String, ?> entry : preferencesMap.entrySet()) {
                // Values are turned into strings with toString(); for example, a long 42 is
                // written as "42".
                properties.setProperty(entry.getKey(),
                        entry.getValue().toString());
            }
            boolean saved = false;
            try {
                in = new FileOutputStream(outFile);
                // The XML comment holds the account index and the user id.
                properties.storeToXML(in, "account:" + accId + "/id:" + UserConfig
                        .getInstance(accId).getCurrentUser().id);
                in.close();
                saved = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // closeQuietly runs on both the success path and the failure path; on success the
                // stream has already been closed above.
                CategoryStore.closeQuietly(in);
            }
            // Only share the file when it was written
            if (saved) {
                try {
                    final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/*");
                    // From API 24 the file is shared as a FileProvider content URI with read
                    // permission granted. If building that URI throws, or on older versions, a
                    // file URI is used instead.
                    if (Build.VERSION.SDK_INT >= 24) {
                        try {
                            org.telegram.messenger.a.d();
                            sendIntent.putExtra(Intent.EXTRA_STREAM,
                                    FileProvider.getUriForFile(getParentActivity(),
                                            "org.telegram.plus" + ".provider",
                                            outFile));
                            sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } catch (Exception e) {
                            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outFile));
                        }
                    } else {
                        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outFile));
                    }
                    // Request code 500 tags the chooser result.
                    startActivityForResult(
                            Intent.createChooser(sendIntent, LocaleController.getString(
                                    R.string.ExportCategories, "ExportCategories")),
                            500);
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
        } else {
            ActivityUtils.showAlert(getParentActivity(),
                    "Error getting file" + "\n" + file.getAbsoluteFile());
        }
        editor.remove(uid != -1 ? "id" : "uid").apply();
    }

    /**
     * Restores a .cat export. filePath decides only whether the file is accepted; the file
     * catTitle is copied over the account's preferences XML by Utilities.v and read back as
     * Properties. Only when the stored owner id matches the current user are all preferences
     * replaced and CategoryStore reloaded.
     */
    public void importCategories(final String filePath, final String catTitle) {
        // The extension is the piece after the first dot; for example, "backup.cat" gives "cat"
        // and "a.b.cat" gives "b". A file with no cat extension is ignored with no message.
        final String[] sp = filePath.split("\\.");
        final String extension = sp.length > 1 ? sp[1] : null;
        if (extension != null && extension.contains("cat")) {
            // The target name matches the per-account preferences file: "categories.xml" for
            // account 0 and "categories1.xml" for account 1.
            String fileName = "categories" + (currentAccount > 0 ? Integer.valueOf(currentAccount) : "");
            File whatFolder = new File(Utilities.A(), fileName.concat(".xml"));
            // The copied file is used only when Utilities.v returns 4. Any other result falls
            // through to the failure toast.
            int result = Utilities.v(new File(catTitle), whatFolder, false);
            final File orgFile = result != 4 ? null : whatFolder;
            if (orgFile != null && orgFile.exists()) {
                int account = currentAccount;
                String absolutePath = orgFile.getAbsolutePath();
                boolean succ = false;
                FileInputStream stream = null;
                try {
                    stream = new FileInputStream(new File(absolutePath));
                    Properties properties = new Properties();
                    properties.loadFromXML(stream);
                    // "uid" is checked before "id", the two keys that export may write for the
                    // owner.
                    String property = properties.getProperty("uid", null);
                    if (property == null) {
                        property = properties.getProperty("id", null);
                    }
                    // Only restore categories exported by the same user
                    if (property != null) {
                        long id = UserConfig.getInstance(account).getCurrentUser().id;
                        if (Long.parseLong(property) == id) {
                            Enumeration<Object> keys = properties.keys();
                            SharedPreferences.Editor editor = CategoryStore
                                    .getInstance(account).preferences.edit();
                            // Clearing first makes the import a full replacement rather than a
                            // merge. The owner-id key is imported along with the categories.
                            editor.clear();
                            while (keys.hasMoreElements()) {
                                String key = (String) keys.nextElement();
                                editor.putString(key, properties.getProperty(key));
                                // commit() inside the loop writes to disk after each key.
                                editor.commit();
                            }
                            succ = true;
                        }
                    }
                } catch (IOException e) {
                    // reported below as a failed restore
                } finally {
                    CategoryStore.closeQuietly(stream);
                }
                if (succ) {
                    // Drops the cached map and resets the loaded flag before reloading from the
                    // restored preferences.
                    CategoryStore.loaded = false;
                    CategoryStore.categoryMap.clear();
                    CategoryStore.getInstance(account).loadCategories();
                    // Success returns here. Every other path inside the cat branch reaches the
                    // failure toast, including an IOException.
                    ResourceUtils2.showToast(null, R.string.done, getParentActivity(), 1);
                    return;
                }
            }
            Toast.makeText(getParentActivity(),
                    LocaleController.formatString(R.string.ImportCategoriesRestoreFailed, null,
                            null, catTitle),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * There are three paths. A non-null oldCategory is a rename (an empty one only reloads).
     * Otherwise a pending dialog_id, or an arrayIds batch of more than one, is filed into
     * newCategory. Otherwise newCategory is created empty and its chats are opened.
     */
    public void saveCategory(String oldCategory, String newCategory) {
        if (oldCategory != null) {
            int account = currentAccount;
            if (!oldCategory.isEmpty()) {
                if (CategoryStore.categoryMap == null) {
                    CategoryStore.getInstance(account).loadCategories();
                }
                // The rename keeps the members by moving the map value from the old key to the new
                // one.
                String items = (String) CategoryStore.categoryMap.remove(oldCategory);
                CategoryStore.categoryMap.put(newCategory, items);
                String stored = CategoryStore.getInstance(account).preferences
                        .getString(oldCategory, null);
                // The stored preference value is kept. If it is missing or empty, it becomes the
                // last index plus a comma; for example, 6 entries after the put gives "5,".
                String value = stored == null || stored.isEmpty()
                        ? CategoryStore.categoryMap.size() - 1 + "," : stored;
                SharedPreferences.Editor editor = CategoryStore.getInstance(account)
                        .preferences.edit();
                editor.remove(oldCategory);
                editor.putString(newCategory, value);
                editor.apply();
            }
            int reloadAccount = currentAccount;
            // After a rename, the static cache is cleared and rebuilt from preferences.
            CategoryStore.loaded = false;
            CategoryStore.categoryMap.clear();
            CategoryStore.getInstance(reloadAccount).loadCategories();
            return;
        }
        // Zeroed after use, so later calls go on to the arrayIds or create path.
        if (dialog_id != 0L) {
            CategoryStore.addCategoryItem(currentAccount, newCategory, dialog_id);
            dialog_id = 0L;
        } else {
            if (arrayIds != null && arrayIds.size() > 1) {
                for (int a = 0; a < arrayIds.size(); a++) {
                    CategoryStore.addCategoryItem(currentAccount, newCategory,
                            arrayIds.get(a));
                }
            } else {
                int account = currentAccount;
                if (!newCategory.isEmpty()) {
                    // Loads the store first if the static map has not been created yet.
                    if (CategoryStore.categoryMap == null) {
                        CategoryStore.getInstance(account).loadCategories();
                    }
                    // A new category starts with an empty member string in memory, and its
                    // preference value is its index plus a comma; for example, "3," when it
                    // becomes the fourth entry.
                    CategoryStore.categoryMap.put(newCategory, "");
                    CategoryStore.getInstance(account).preferences.edit()
                            .putString(newCategory, CategoryStore.categoryMap.size() - 1 + ",")
                            .apply();
                }
                // The new category is empty, so openCategoryChats goes straight into multi-select.
                openCategoryChats(newCategory);
            }
        }
        if (listViewAdapter != null) {
            listViewAdapter.refresh();
        }
    }

    /**
     * Removes the category from the store, then refreshes the list if the adapter exists.
     */
    public void removeCategory(final String category) {
        CategoryStore.removeCategory(currentAccount, category);
        if (listViewAdapter != null) {
            listViewAdapter.refresh();
        }
    }

    /**
     * Pairs each view, or each cell class inside the list, with the theme key that colors one of
     * its properties, chosen by the flag value. The two locals let a key be reused in a second
     * entry.
     */
    @Override
    public ArrayList<ThemeDescription> getThemeDescriptions() {
        int actionBarBackgroundKey;
        int progressKey;
        ThemeDescription[] descriptions = {
                // General
                new ThemeDescription(listView, 16,
                        new Class[]{TextCheckCell.class}, (Paint) null, (Drawable[]) null,
                        (ThemeDescriptionDelegate) null, Theme.keyCellBackground),
                new ThemeDescription(fragmentView, 1,
                        null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null,
                        Theme.keyWindowBackground),
                new ThemeDescription(listView, 32,
                        new Class[]{ProgressCell.class, PlaceholderView.class},
                        (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null,
                        Theme.keyShadow),

                // Action Bar
                new ThemeDescription(actionBar, 1, null, (Paint) null, (Drawable[]) null,
                        (ThemeDescriptionDelegate) null,
                        actionBarBackgroundKey = Theme.keyActionBarBackground),
                new ThemeDescription(listView, 32768,
                        null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null,
                        actionBarBackgroundKey),
                new ThemeDescription(actionBar, 64,
                        null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null,
                        Theme.keyActionBarIcon),
                new ThemeDescription(actionBar, 128, null, (Paint) null, (Drawable[]) null,
                        (ThemeDescriptionDelegate) null, Theme.keyActionBarSelector),
                new ThemeDescription(actionBar, 256, null, (Paint) null, (Drawable[]) null,
                        (ThemeDescriptionDelegate) null, Theme.keyActionBarTitle),

                // Settings
                new ThemeDescription(listView, 4096,
                        null, (Paint) null, (Drawable[]) null, (ThemeDescriptionDelegate) null,
                        Theme.keyListSelector),
                new ThemeDescription(listView, 0, new Class[]{View.class},
                        Theme.dividerPaint, null, null, Theme.keyDivider),
                new ThemeDescription(emptyView, 4, null, (Paint) null, (Drawable[]) null,
                        (ThemeDescriptionDelegate) null, Theme.keyEmptyListText),
                new ThemeDescription(emptyView, 2048, null, (Paint) null, (Drawable[]) null,
                        (ThemeDescriptionDelegate) null, progressKey = Theme.keyProgress),
                new ThemeDescription(listView, 0,
                        new Class[]{ProgressCell.class}, new String[]{"progressBar"}, null, null,
                        progressKey),
                new ThemeDescription(listView, 0,
                        new Class[]{TextCheckCell.class}, new String[]{"textView"}, null, null,
                        Theme.keyText),
                new ThemeDescription(listView, 0,
                        new Class[]{TextCheckCell.class}, new String[]{"valueTextView"}, null, null,
                        Theme.keyValueText),
                new ThemeDescription(listView, 0,
                        new Class[]{TextCheckCell.class}, new String[]{"checkBox"}, null, null,
                        Theme.keySwitchTrack),
                new ThemeDescription(listView, 0,
                        new Class[]{TextCheckCell.class}, new String[]{"checkBox"}, null, null,
                        Theme.keySwitchTrackChecked),};
        // Returned as a new ArrayList, so the caller can modify it.
        return new ArrayList<>(Arrays.asList(descriptions));
    }

}
