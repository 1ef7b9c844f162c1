/*
 * Handles two events for a SelectionScreen host: a new item list arriving and a long press on a
 * hint entry. When items change, it stores the list and selection on the host. It then registers
 * each item's user, chat or encrypted chat with the account's MessagesController when its id is
 * not yet loaded or PlusSettings.alwaysReload is set, and finally clears the filter and refreshes.
 * A long press on an entry tagged with a user id opens a confirmation dialog whose OK button hands
 * that id to a DialogClickListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

public final class HintDeleteHandler implements
        ItemsListener,
        ActionTarget {
    public final SelectionScreen host;

    public HintDeleteHandler(SelectionScreen host) {
        this.host = host;
    }

    @Override
    public final void onItemsChanged(
            LongSparseArray selection,
            ArrayList resultMessage
    ) {
        // The account is read once from the host and used for every MessagesController lookup in
        // the loop.
        int currentAccount = host.currentAccount;
        host.items = resultMessage;
        host.selection = selection;
        for (int index = 0; index < host.items.size(); index++) {
            SelectionItem dialog = (SelectionItem) host.items.get(index);
            // An item is registered when its id is missing from loadedIds, or on every pass when
            // alwaysReload is true; objects of other types are skipped.
            if (!MessagesController.getInstance(currentAccount).loadedIds.contains(dialog.id) ||
                    PlusSettings.alwaysReload) {
                if ((dialog.object instanceof TLRPC.User)) {
                    MessagesController.getInstance(currentAccount).putUser(
                            (TLRPC.User) dialog.object,
                            true,
                            false
                    );
                } else if (dialog.object instanceof TLRPC.Chat) {
                    MessagesController.getInstance(currentAccount).putChat(
                            (TLRPC.Chat) dialog.object,
                            true
                    );
                } else if (dialog.object instanceof TLRPC.EncryptedChat) {
                    MessagesController.getInstance(currentAccount).putEncryptedChat(
                            (TLRPC.EncryptedChat) dialog.object,
                            true
                    );
                }
            }
        }
        // Runs after all items are registered, so filtering and refresh see their users and chats.
        host.applyFilter(null);
        host.refresh();
    }

    @Override
    public final boolean onLongClick(int position, View itemView) {
        // Without chat actions nothing happens, but the press is still reported as handled.
        ChatActions actions = host.chatActions;
        if (actions != null) {
            // The item view's tag must hold a Long user id, since it is unboxed directly.
            long topUserId = (Long) itemView.getTag();
            BaseFragment alertPresenter = actions.fragment;
            // No dialog is built when the fragment has no activity or the user is not found in its
            // MessagesController.
            if (alertPresenter.getParentActivity() != null) {
                TLRPC.User user = alertPresenter
                        .getMessagesController()
                        .getUser(
                                Long.valueOf(
                                        topUserId
                                )
                        );
                if (user != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            alertPresenter.getParentActivity()
                    );
                    builder.dialog.title = LocaleController.getString(
                            R.string.ChatHintsDelete, null
                    );
                    builder.dialog.message = AndroidUtilities.replaceTags(
                            LocaleController.formatString(
                                    R.string.ChatHintsDeleteAlert,
                                    "ChatHintsDeleteAlert", null,
                                    ContactsController.formatName(0, user.first_name, user.last_name)
                            )
                    );
                    // OK passes the actions and user id to a DialogClickListener of kind 2; Cancel
                    // has no listener and only closes the dialog.
                    builder.setPositiveButton(
                            LocaleController.getString(
                                    R.string.OK, null
                            ), new DialogClickListener(
                                    actions,
                                    topUserId, (byte) 2
                            )
                    );
                    builder.setNegativeButton(
                            LocaleController.getString(
                                    R.string.Cancel, null
                            ), null
                    );
                    alertPresenter.showDialog(
                            builder.dialog
                    );
                    // The positive button is looked up after showDialog and tinted with the delete
                    // color only when it exists.
                    TextView button = (TextView) builder.dialog.getButton(
                            DialogInterface.BUTTON_POSITIVE
                    );
                    if (button != null) {
                        ThemeUtils3.applyTextColor(
                                button,
                                Theme.deleteButtonColorKey,
                                alertPresenter.getResourceProvider()
                        );
                    }
                }
            }
        }
        // Always consumes the long press, whether or not a dialog appeared.
        return true;
    }
}
