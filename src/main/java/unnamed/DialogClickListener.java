/*
 * Click handler for an ActionSheet2 whose kind byte picks the action. Kind 0 hides the keyboard
 * and dismisses the sheet. Kinds 1 and 2 forward the click to the button layout. Any other kind
 * runs the sheet's main action, chosen by the premium requirement, the sheet type, boost mode and
 * the current selection.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.PremiumPreviewFragment;

public final class DialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        ActionSheet2 sheet = this.dialog;
        switch(kind) {
            case 0:
                // The keyboard is hidden for the focused view before the sheet is dismissed.
                AndroidUtilities.hideKeyboard(sheet.getFocusedView());
                sheet.dismiss();
                break;
            case 1:
                // The click goes to the secondary text when the layout has a secondary button,
                // otherwise to the container.
                if (!sheet.buttonLayout.hasSecondary) {
                    sheet.buttonLayout.container.performClick();
                    break;
                } else {
                    sheet.buttonLayout.secondaryText.performClick();
                    break;
                }
            case 2:
                if (!sheet.buttonLayout.hasSecondary) {
                    sheet.buttonLayout.container.performClick();
                    break;
                } else {
                    sheet.buttonLayout.secondaryText.performClick();
                    break;
                }
            default:
                int type = sheet.type;
                HashSet selected = sheet.selectedChats;
                // A sheet that needs premium opens PremiumPreviewFragment full screen from its
                // parent fragment. Without a parent fragment, the click does nothing.
                if (sheet.requiresPremium) {
                    BaseFragment parentFragment = sheet.parentFragment;
                    if (parentFragment == null) {
                        return;
                    }

                    SheetParams params = new SheetParams();
                    params.fullScreen = true;
                    parentFragment.showAsSheet(new PremiumPreviewFragment(0, "invite_privacy"), params);
                } else if (type != 19 && type != 32 && !sheet.isBoostMode()) {
                    // For types 11 and 34, an empty selection just dismisses the sheet. Otherwise
                    // finishSelection is called with a null list.
                    if (type == 11 || type == 34) {
                        if (selected.isEmpty()) {
                            sheet.dismiss();
                            break;
                        }

                        sheet.finishSelection((ArrayList)null);
                        break;
                    }

                    // For the remaining types, an empty selection makes the click do nothing.
                    if (!selected.isEmpty()) {
                        if (type == 2) {
                            // Each selected chat is copied into a list and handed to
                            // onChatsSelected.
                            ArrayList chats = new ArrayList();

                            for (Object chat : selected) {
                                chats.add((TLRPC.Chat)chat);
                            }

                            sheet.onChatsSelected(chats);
                        } else if (type == 5) {
                            // The current account's own user is looked up so it can be passed with
                            // the chats to the positive-button action.
                            TLRPC.User user = MessagesController.getInstance(sheet.currentAccount).getUser(UserConfig.getInstance(sheet.currentAccount).getClientUserId());
                            ArrayList chats = new ArrayList();

                            for (TLRPC.Chat chat : (HashSet<TLRPC.Chat>)selected) {
                                chats.add(chat);
                            }

                            Context context = sheet.getContext();
                            RenderHost resourcesProvider = sheet.resourcesProvider;
                            AlertDialog.Builder builder = new AlertDialog.Builder(0, resourcesProvider, context);
                            String title = LocaleController.formatPluralString(chats.size(), "LeaveCommunities");
                            AlertDialog alert = builder.dialog;
                            alert.title = title;
                            // With exactly one chat, the message names that chat's title. With
                            // more, it uses the plural alert text.
                            if (chats.size() == 1) {
                                alert.message = AndroidUtilities.replaceTags(LocaleController.formatString(2131752052, "ChannelLeaveAlertWithName", null, ((TLRPC.Chat)chats.get(0)).title));
                            } else {
                                alert.message = AndroidUtilities.replaceTags(LocaleController.formatString(2131751787, "ChatsLeaveAlert", null));
                            }

                            builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
                            builder.setPositiveButton(LocaleController.getString(2131741030, null), new SheetDialogActions(sheet, chats, user, (byte)1));
                            alert.show();
                            // The positive button (-1 is DialogInterface.BUTTON_POSITIVE) is
                            // fetched after show and tinted with the destructive colour if it
                            // exists.
                            TextView button = (TextView)alert.getButton(-1);
                            if (button != null) {
                                ThemeUtils3.setTextColor(button, Theme.key_destructiveText, sheet.resourcesProvider);
                            }
                        }
                    }
                } else {
                    BoostSlotSelector slots = sheet.boostSlots;
                    // With a slot assigned, the container click runs first. boostSlots is then
                    // read again rather than reusing slots.
                    if (slots.assigned) {
                        sheet.buttonLayout.container.callOnClick();
                        slots = sheet.boostSlots;
                        if (slots.hasBoostHere && slots.locked) {
                            // The follow-up task waits 300 ms when multipleMatches is set,
                            // otherwise it runs with no delay.
                            AndroidUtilities.runOnUIThread(new ChatActionTask3(sheet, (byte)1), slots.multipleMatches ? 300L : 0L);
                        }
                    } else if (slots.hasBoostHere && BoostConfig.isAvailable() && !sheet.boostSlots.disabled) {
                        BoostAlerts.showFor(sheet.boostStatus, sheet);
                    } else {
                        sheet.dismiss();
                    }
                }
        }

    }

    public final byte kind;
    public final ActionSheet2 dialog;

    public DialogClickListener(ActionSheet2 dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
