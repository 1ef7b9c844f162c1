/*
 * Shows a menu as a list and turns a submenu into a modal list dialog. The adapter is created
 * lazily and refreshed whenever the menu is attached or updated. A click on a list row is passed
 * back to the menu as an item action, and submenu opening and menu closing are reported to the
 * optional callback.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ListMenuPresenter implements MenuPresenter, AdapterView.OnItemClickListener {

    public Context context;
    public LayoutInflater inflater;
    public MenuBuilder menu;
    public ExpandedMenuView menuView;
    public MenuItemAdapter adapter;

    public ItemStateListener callback;

    /**
     * The inflater comes from the same wrapper, so the views it inflates use that wrapper's theme.
     */
    public ListMenuPresenter(ContextWrapper context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Switches to the new context only when a context is already set, and creates an inflater only
     * if none exists; the adapter, if present, is refreshed so the list shows the new menu.
     */
    @Override public void initForMenu(Context context, MenuBuilder menu) {
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        this.menu = menu;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void updateMenuView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void setCallback(ItemStateListener cb) {
        throw null;
    }

    /**
     * Returns false without showing anything when the submenu has no visible items; otherwise it
     * builds, configures and shows a dialog and returns true.
     */
    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        if (!subMenu.hasVisibleItems()) {
            return false;
        } else {
            SubMenuHelper menuHelper = new SubMenuHelper();
            menuHelper.subMenu = subMenu;
            AlertDialogBuilder builder = new AlertDialogBuilder(subMenu.context, (byte) 1);
            // The child presenter gets the dialog builder's themed context, so its rows match the
            // dialog rather than the parent menu.
            menuHelper.presenter = new ListMenuPresenter(((AlertDialogParams) builder.params).context);
            // The helper is the child's callback, so closing the submenu from inside the dialog
            // reaches the helper.
            menuHelper.presenter.callback = menuHelper;
            subMenu.addMenuPresenter(menuHelper.presenter, subMenu.context);
            ListMenuPresenter presenter = menuHelper.presenter;
            MenuItemAdapter adapter;
            // Reuses the child's adapter if it already exists; otherwise it creates one bound to
            // the child presenter.
            if (presenter.adapter != null) {
                adapter = presenter.adapter;
            } else {
                presenter.adapter = new MenuItemAdapter(presenter);
                adapter = presenter.adapter;
            }
            AlertDialogParams params = ((AlertDialogParams) builder.params);
            params.listAdapter = adapter;
            params.neutralButtonListener = menuHelper;
            View headerView = subMenu.headerView;
            // A custom header view takes the place of the icon and title; they are used only when
            // there is no header view.
            if (headerView != null) {
                params.customView = headerView;
            } else {
                params.icon = subMenu.headerIcon;
                params.title = subMenu.headerTitle;
            }
            params.selectedItemsHolder = menuHelper;
            menuHelper.dialog = builder.create();
            menuHelper.dialog.setOnDismissListener(menuHelper);
            // Marks the window as an application-attached dialog and flips the input-method focus
            // flag before show(), because the window attributes must be set before it appears.
            WindowManager.LayoutParams lp = menuHelper.dialog.getWindow().getAttributes();
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            menuHelper.dialog.show();
            // The caller is told which submenu opened only after the dialog is visible.
            if (callback != null) {
                callback.isSelectable(subMenu);
            }
            return true;
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.setSelected(menu, allMenusAreClosing);
        }
    }

    @Override public boolean flagActionItems() {
        return false;
    }

    @Override public boolean expandItemActionView(ItemData item) {
        return false;
    }

    @Override public boolean collapseItemActionView(ItemData item) {
        return false;
    }

    /**
     * Maps the clicked row to its menu item through the adapter and runs it with this presenter
     * and no flags.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        menu.performItemAction(
                adapter.getItem(position),
                this,
                0);
    }
}
