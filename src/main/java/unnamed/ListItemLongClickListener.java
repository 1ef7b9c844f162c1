/*
 * Handles long presses on rows of a settings list. Row 0 and section shadows are ignored, and
 * while the search adapter is shown any long press offers to clear the search. Otherwise the row
 * position picks the response. A few rows get dedicated dialogs or actions, and every other row
 * gets an options dialog whose entries map to action codes handled by ListOptionsClickListener.
 * Most dialogs also offer to copy a link built from a fixed prefix and the row's key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Cells.ShadowSectionCell;

public final class ListItemLongClickListener implements ActionTarget {

    /**
     * Supplies the list view, the adapter, the row positions, the titles and dialog display to
     * every branch.
     */
    public final SettingItemIds fragment;
    public final Context context;

    public ListItemLongClickListener(SettingItemIds fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final boolean onItemLongClick(int position, View view) {
        // Returning false leaves the press unconsumed.
        if (position == 0) {
            return false;
        }

        if (view instanceof ShadowSectionCell) {
            return false;
        }

        // This is checked before any row-position branch. While the search adapter is attached,
        // every long press opens only the clear-search prompt, whatever its row.
        if (SettingItemIds.getListView(fragment).getAdapter() == SettingItemIds.getSearchAdapter(fragment)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
            builder.dialog.title = LocaleController.getString(2131689472, "AppName");
            builder.dialog.message = LocaleController.getString(2131751633, "ClearSearch");
            builder.setPositiveButton(LocaleController.getString(2131751678, "ClearButton").toUpperCase(), new LayoutLineDrawer(this, (byte) 28));
            builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
            fragment.showDialog(builder.dialog);
            return true;
        }

        // Without a parent activity, the press is left unconsumed and no dialog or screen is
        // built.
        if (fragment.getParentActivity() == null) return false;

        // A view tag, when present, replaces the lowercased row title as the link suffix and
        // becomes the options dialog title. With no tag the text is empty.
        String customText = view.getTag() != null ? view.getTag().toString() : "";
        String itemKey = fragment.getItemTitle(position).toLowerCase();
        // textToCopy prefers the tag, while generalMsg always uses the title key. For title "Foo"
        // and tag "bar", their suffixes are "bar" and "foo".
        String textToCopy = MathUtils2.concatTwo("https://t.me/examplechannel/", TextUtils.isEmpty(customText) ? itemKey : customText);
        String generalMsg = MathUtils2.concatTwo("https://t.me/examplechannel/", itemKey);

        // One editor is created per long press and handed to the picker listeners; it is not
        // applied here.
        SharedPreferences.Editor editor = PlusSettings.plusConfigPrefs.edit();

        if (position == SettingItemIds.getFirstActionRow(fragment)) {
            ActivityUtils.show(fragment.getParentActivity(), null, new Fragment2(this, (byte) 8), true, true);
            return true;
        } else if (position == SettingItemIds.getScopedStorageRow(fragment)) {
            // Resets the scoped storage migration state in the "systemConfig" preferences: the
            // finished flag to false and the count to 0. Each change is applied separately.
            SharedPreferences sharedPreferences = org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("systemConfig", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("migration_to_scoped_storage_finished", false).apply();
            sharedPreferences.edit().putInt("migration_to_scoped_storage_count", 0).apply();
            return true;
        } else if (position == SettingItemIds.getDoubleTapRow(fragment)) {
            // The four action pickers share one shape. Each has an item list whose choice goes to
            // a listener with the shared editor and a mode byte, a Cancel button, and a neutral
            // Copy Link button that is given the title-based link.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.dialog.title = LocaleController.getString(2131743782, "SelectDoubleTapAction");
            CharSequence[] values = PlusSettings.getReactionMenuItems();
            builder.setItems(values, new OptionSelectListener(this, editor, (byte) 1));
            builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
            builder.setNeutralButton(LocaleController.getString(2131751277, "CopyLink"), new CopyLinkClickListener(this, generalMsg, (byte) 2));
            AlertDialog d = builder.show();
            // The long-click listener gets textToCopy, which prefers the view tag, unlike the
            // title-only link given to the click listener.
            d.c(-3).setOnLongClickListener(new CopyLinkLongClickListener(this, textToCopy, builder, (byte) 2));
            return true;
        } else if (position == SettingItemIds.getSwipeLeftRow(fragment)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.dialog.title = LocaleController.getString(2131742185, "SwipeLeftAction");
            CharSequence[] values = PlusSettings.getMessageMenuItems();
            builder.setItems(values, new OptionSelectListener(this, editor, (byte) 2));
            builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
            builder.setNeutralButton(LocaleController.getString(2131751277, "CopyLink"), new CopyLinkClickListener(this, generalMsg, (byte) 3));
            AlertDialog d = builder.show();
            d.c(-3).setOnLongClickListener(new CopyLinkLongClickListener(this, textToCopy, builder, (byte) 3));
            return true;
        } else if (position == SettingItemIds.getSwipeRightRow(fragment)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.dialog.title = LocaleController.getString(2131742180, "SwipeRightAction");
            CharSequence[] values = PlusSettings.getMessageMenuItemsWithNone();
            builder.setItems(values, new OptionSelectListener(this, editor, (byte) 0));
            builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
            builder.setNeutralButton(LocaleController.getString(2131751277, "CopyLink"), new CopyLinkClickListener(this, generalMsg, (byte) 0));
            AlertDialog d = builder.show();
            d.c(-3).setOnLongClickListener(new CopyLinkLongClickListener(this, textToCopy, builder, (byte) 0));
            return true;
        } else if (position == SettingItemIds.getDirectShareRow(fragment)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.dialog.title = LocaleController.getString(2131743783, "SelectDirectShareButtonAction");
            CharSequence[] values = PlusSettings.getMessageMenuItemsAlt();
            // Unlike the other pickers, this listener also receives the row position.
            builder.setItems(values, new DialogClickListener2(this, editor, position, (byte) 1));
            builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
            builder.setNeutralButton(LocaleController.getString(2131751277, "CopyLink"), new CopyLinkClickListener(this, generalMsg, (byte) 1));
            AlertDialog d = builder.show();
            d.c(-3).setOnLongClickListener(new CopyLinkLongClickListener(this, textToCopy, builder, (byte) 1));
            return true;
        } else if (position == SettingItemIds.getRemoveAdsRow(fragment)) {
            // Shows the remove-ads sheet for the current user of this fragment's account.
            fragment.showDialog(new RemoveAdsFragment(fragment, UserConfig.getInstance(SettingItemIds.getAccountId(fragment)).getCurrentUser(), true));
            return true;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());

            ArrayList<CharSequence> items = new ArrayList<>();
            ArrayList<Integer> actions = new ArrayList<>();

            // customText is never null at this point, so only emptiness matters; an untagged row
            // gets no dialog title.
            if (customText != null && !customText.isEmpty()) {
                builder.dialog.title = customText;
            }

            // Labels go into items and action codes into actions, and ListOptionsClickListener
            // receives both. The codes used are Copy Link 0, Share Link 2, Copy Key 4, then
            // optionally Delete 3, Reset 1, Reset Pinned 6 and Force debug 7.
            AnimationMath.addOption("CopyLink", 2131751277, items, 0, actions);
            AnimationMath.addOption("ShareLink", 2131743547, items, 2, actions);
            AnimationMath.addOption("CopyKey", 2131751278, items, 4, actions);

            if (position == SettingItemIds.getDeleteRow(fragment)) {
                AnimationMath.addOption("Delete", 2131751060, items, 3, actions);
            }

            // Reset needs a tag, and on the reset row it is offered only in debug builds.
            if ((customText != null && !customText.isEmpty()) && (position != SettingItemIds.getResetRow(fragment) || BuildFlags.debugBuild)) {
                AnimationMath.addOption("Reset", 2131744322, items, 1, actions);
            }

            if (position == SettingItemIds.getResetPinnedRow(fragment)) {
                AnimationMath.addOption("ResetPinnedSettings", 2131744293, items, 6, actions);
            }

            if (position == SettingItemIds.getForceDebugRow(fragment)) {
                // The Force debug entry is added directly rather than through addOption, with code
                // 7.
                org.telegram.messenger.a.k();
                items.add("Force debug");
                actions.add(7);
            }

            // The listener gets the code list along with the key, the tag and the position of the
            // row.
            builder.setItems(items.toArray(new CharSequence[items.size()]), new ListOptionsClickListener(this, actions, itemKey, customText, position));
            fragment.showDialog(builder.dialog);

            return true;
        }
    }
}
