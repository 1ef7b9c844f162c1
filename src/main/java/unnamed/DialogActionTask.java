/*
 * Carries one deferred action against a ChatActivity, chosen by a byte code fixed at construction,
 * and performs it when run. Each case does one of three things: calls a single fragment method,
 * presents a new fragment, or reads and writes fragment fields and shared preference state
 * directly. The task keeps no state of its own beyond the code and the fragment. Every case
 * touches views or fragment state, so it is meant to run where the fragment's UI is reachable.
 * Codes without a case fall to the default branch, which presents a ContactsFragment exactly as
 * code 5 does.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.FiltersSetupActivity;
import org.telegram.ui.ThemeActivity;
import org.telegram.ui.UserInfoActivity;

public final class DialogActionTask implements Runnable
{
    /**
     * Selects the branch in run; only codes 0 to 28 have their own case.
     */
    public final byte action;
    public final ChatActivity fragment;

    public DialogActionTask(ChatActivity chat, byte action)
    {
        this.action = action;
        this.fragment = chat;
    }

    // Runs the deferred fragment action selected by the action code.
    @Override
    public final void run()
    {
        switch (action)
        {
            case 0:
                try
                {
                    // Prefers launching the installed companion package. When the package manager
                    // finds no launch intent, it falls back to a store details intent. Both paths
                    // use request code 503, so the fragment sees the same result code either way.
                    Intent intent = fragment.getParentActivity().getPackageManager().getLaunchIntentForPackage("com.example.telegram.themes");

                    if (null == intent)
                    {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.telegram.themes"));
                    }

                    fragment.startActivityForResult(intent, 503);
                }
                catch (Exception caught)
                {
                    Exception e = caught;

                    // If starting the first intent throws, a second attempt opens the web store
                    // page, so a device without a store app can still reach the listing. The
                    // original exception is logged whether or not that attempt succeeds.
                    try
                    {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.telegram.themes"));
                        fragment.startActivityForResult(intent, 503);
                    }
                    catch (Exception ignored)
                    {
                        FileLog.e("tmessages", e);
                    }

                    FileLog.e("tmessages", e);
                }

                return;
            case 1:
                {
                    ChatActivity fragObj = this.fragment;

                    // Nothing happens unless the current folder is flagged as collapsed in
                    // dialogs. In that case collapseFolder is called with false and this fragment
                    // is closed.
                    if (fragObj.currentFolder.collapsed_in_dialogs)
                    {
                        fragObj.getMessagesController().collapseFolder(fragObj.currentFolderId, false);
                        fragObj.finishFragment();
                    }

                    return;
                }
            case 2:
                this.fragment.applyPendingChanges();
                return;
            case 3:
                this.fragment.reloadPendingDialogs();
                return;
            case 4:
                {
                    ChatActivity fragObj = this.fragment;
                    // The reset screen gets a bundle whose force_reset flag is false.
                    final Bundle args2 = BundleHelper.withBoolean("force_reset", false);
                    fragObj.presentFragment(new ResetFragment(args2));
                    return;
                }
            case 5:
                {
                    this.fragment.presentFragment(new ContactsFragment());
                    return;
                }
            case 6:
                this.fragment.updateProxyState();
                return;
            case 7:
                {
                    ChatActivity chat = this.fragment;

                    // The info dialog is skipped when it was already shown or the fragment has no
                    // activity. Only this path clears localFoldersDialogPending, so a dialog that
                    // is shown leaves the flag set.
                    if (LocalFolders.infoShown || chat.getParentActivity() == null)
                    {
                        chat.localFoldersDialogPending = false;
                        return;
                    }

                    try
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(chat.getParentActivity());
                        SpannableString message = new SpannableString(LocaleController.getString(2131747496, "LoadLocalFoldersInfo"));
                        AndroidUtilities.styleText(message, 15, false, true);
                        builder.dialog.message = message;
                        // Both buttons get null listeners, so any button handling rests on the
                        // show listener and close listener attached below.
                        builder.setPositiveButton(LocaleController.getString(2131746266, "OK").toUpperCase(), null);
                        builder.setNegativeButton(LocaleController.getString(2131754429, "Add").toUpperCase(), null);
                        final Dialog alertDialog = builder.dialog;
                        // The dialog cannot be dismissed by back or by a touch outside, so the
                        // user has to press a button.
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);

                        alertDialog.setOnShowListener(new DialogShowListener(chat, alertDialog, (byte)1));

                        chat.showDialog(alertDialog, false, new DialogCloseListener(chat, (byte)1), false);

                        // The non-cancelable flags are applied again to whatever dialog the
                        // fragment now tracks as visible, but only when one exists.
                        if (null != chat.visibleDialog)
                        {
                            chat.visibleDialog.setCancelable(false);
                            chat.visibleDialog.setCanceledOnTouchOutside(false);
                        }
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }

                    return;
                }
            case 8:
                this.fragment.refreshFilterTabs();
                return;
            case 9:
                {
                    ChatActivity fragObj = this.fragment;
                    fragObj.presentFragment(new UserInfoActivity());
                    return;
                }
            case 10:
                {
                    ChatActivity chat = this.fragment;
                    ArrayList<Long> ids = chat.selectedDialogIds;
                    // sendingSelected is set before the delegate and empty checks, so it changes
                    // even when nothing is sent.
                    chat.sendingSelected = true;
                    if (null == chat.sendDelegate || ids.isEmpty())
                    {
                        return;
                    }

                    ArrayList arr = new ArrayList<>();

                    // Wraps each selected dialog id in a key with a zero second part; ids [5, 9]
                    // become keys (5, 0) and (9, 0).
                    for (int a = 0; a < ids.size(); a++)
                    {
                        arr.add(DialogKey.of(ids.get(a), 0L));
                    }

                    // The comment text and the fragment's notify, schedule and flags settings are
                    // passed as they stand; this case keeps whatever sendNotify already holds.
                    chat.sendDelegate.didSelectDialogs(chat, arr, chat.commentView.getFieldText(), false, chat.sendNotify, chat.scheduleDate, chat.sendFlags, null);
                    return;
                }
            case 11:
                {
                    ChatActivity chat = this.fragment;
                    ArrayList<Long> ids = chat.selectedDialogIds;
                    // Unlike code 10, this clears sendNotify and sendingSelected first, so the
                    // same selection is sent without notification.
                    chat.sendNotify = false;
                    chat.sendingSelected = false;
                    if (null == chat.sendDelegate || ids.isEmpty())
                    {
                        return;
                    }

                    ArrayList arr = new ArrayList<>();

                    for (int a = 0; a < ids.size(); a++)
                    {
                        arr.add(DialogKey.of(ids.get(a), 0L));
                    }

                    chat.sendDelegate.didSelectDialogs(chat, arr, chat.commentView.getFieldText(), false, chat.sendNotify, chat.scheduleDate, chat.sendFlags, null);
                    return;
                }
            case 12:
                this.fragment.checkUnreadState();
                return;
            case 13:
                {
                    ChatActivity chat = this.fragment;
                    // Folders are loaded synchronously before the fragment is told they are ready.
                    LocalFolders.load();
                    chat.onLocalFoldersLoaded();
                }
                return;
            case 14:
                this.fragment.updateDialogsView();
                return;
            case 15:
                {
                    ChatActivity fragObj = this.fragment;
                    // The field takes focus first so the keyboard opens for it.
                    fragObj.searchContainer.searchField.requestFocus();
                    AndroidUtilities.showKeyboard(fragObj.searchContainer.searchField);
                    return;
                }
            case 16:
                {
                    ChatActivity fragObj = this.fragment;
                    fragObj.getMessagesController().reloadFolder(fragObj.getFolderId(), false);
                    return;
                }
            case 17:
                {
                    ChatActivity fragObj = this.fragment;

                    // Sets the account-level click counter to 2 in memory and persists it with
                    // apply, which writes asynchronously. It then posts PlusSettingsTask code 2 to
                    // the background queue and redraws the dialogs list.
                    PreferencesHolder.plusDialogClickedAcc = 2;

                    SharedPreferences preferences = PreferencesHolder.preferences;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("plusDialogClickedAcc", PreferencesHolder.plusDialogClickedAcc);
                    editor.apply();
                    PlusSettingsTask dialogClick = new PlusSettingsTask((byte)2);
                    Utilities.backgroundQueue.postRunnable(dialogClick);
                    fragObj.updateDialogsView();
                }

                return;
            case 18:
                {
                    ChatActivity fragObj = this.fragment;

                    // Dismissing the hint turns the hint cell off and sets both click counters to
                    // 2, each persisted. The in-memory lastTime is set to the current time in the
                    // same expression that saves it. The value 720 is stored under intervalKey
                    // before PlusSettingsTask code 1 is posted to the background queue.
                    PreferencesHolder.showPlusHintDialogCell = false;
                    PreferencesHolder.saveBoolean("showPlusHintDialogCell", false);
                    PreferencesHolder.plusDialogClickedAcc = 2;
                    PreferencesHolder.plusDialogClicked = 2;
                    PreferencesHolder.saveInt(2, "plusDialogClicked");
                    SharedPreferences preferences = PreferencesHolder.preferences;
                    int clickedAcc = PreferencesHolder.plusDialogClickedAcc;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("plusDialogClickedAcc", clickedAcc);
                    editor.apply();
                    PreferencesHolder.saveLong(PreferencesHolder.lastTime = System.currentTimeMillis(), "lastTime");
                    PreferencesHolder.saveInt(720, PreferencesHolder.intervalKey);
                    Utilities.backgroundQueue.postRunnable(new PlusSettingsTask((byte)1));
                    fragObj.updateDialogsView();
                    return;
                }
            case 19:
                {
                    // The hint dialog may not exist, so it is dismissed only when present.
                    AlertDialog dialog = this.fragment.hintDialog;
                    if (null != dialog)
                    {
                        dialog.dismiss();
                    }

                    return;
                }
            case 20:
            {
                ChatActivity chat = this.fragment;
                if (null != chat.viewPages)
                {
                    // Each page's list is asked to lay out again before the fragment recomputes
                    // its list layout and invalidates the root view. When viewPages is null, only
                    // those last two steps run.
                    for (RecyclerHelper i : chat.viewPages)
                    {
                        i.listView.requestLayout();
                    }
                }

                chat.updateListLayout();
                View fragmentView = chat.fragmentView;
                if (fragmentView != null)
                {
                    fragmentView.invalidate();
                }

            }
            return;
            case 21:
                {
                    ChatActivity fragObj = this.fragment;
                    // Search mode is turned off unless the fragment was opened in initial mode 10.
                    if (fragObj.initialMode != 10)
                    {
                        fragObj.setSearchActive(false);
                    }

                    // An active search is closed by collapsing the search item; otherwise the
                    // content is shown directly with both flags true.
                    if (fragObj.searching && fragObj.getSearchHelper().isActive())
                    {
                        fragObj.searchItem.collapse();
                    }
                    else
                    {
                        fragObj.showContent(true, true);
                    }

                    return;
                }
            case 22:
                this.fragment.updateFloatingButton(false, true);
                return;
            case 23:
                this.fragment.updateDialogsView();
                return;
            case 24:
                this.fragment.presentFragment(new FiltersSetupActivity());
                return;
            case 25:
                this.fragment.presentFragment(new ThemeActivity(1));
                return;
            case 26:
            {
                ChatActivity fragObj = this.fragment;
                BotResultsStore storage = fragObj.getMessagesStorage();
                // The storage work is queued on the storage thread with code 12, and the toast is
                // shown at once without waiting for that work to finish.
                storage.storageQueue.postRunnable(new StorageRunnable(storage, (byte)12));
                UiUtils.showToast(null, 2131751110, fragObj.getParentActivity(), 0);
            }
            return;
            case 27:
            {
                ChatActivity fragObj = this.fragment;
                MessagesController mesCon = fragObj.getMessagesController();
                // Both caches of the account controller are emptied together.
                mesCon.primaryCache.clear();
                mesCon.secondaryCache.clear();
                return;
            }
            case 28:
            {
                ChatActivity fragObj = this.fragment;
                // Feeds a synthetic touch event built by createTouchEvent into the root view.
                fragObj.fragmentView.dispatchTouchEvent(AndroidUtilities.createTouchEvent());
                return;
            }
            default:
                // Unknown codes present the contacts screen, the same as code 5.
                this.fragment.presentFragment(new ContactsFragment());
        }
    }
}
