/*
 * Handles a group call's menu actions by id, each branch acting on the CallActivity directly. The
 * actions toggle join-muted, share a link, switch stream mode, show confirmation and title-edit
 * dialogs, change which menu items are visible, flip saved settings and pick the audio output
 * route. Dialogs are built with AlertDialog.Builder, coloured with the call theme keys after
 * show(), and their buttons delegate to small listener objects that hold this listener or the
 * input field. An id with no branch does nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;

public final class VoipMenuListener extends Callback8 {
    public final CallActivity callActivity;
    /**
     * Used only as the context of the audio route bottom sheet.
     */
    public final LaunchActivity launchActivity;

    public VoipMenuListener(CallActivity callActivity, LaunchActivity launchActivity) {
        this.callActivity = callActivity;
        this.launchActivity = launchActivity;
    }

    @Override
    public final void onAction(int i) {
        int i2;
        String str;
        String string;
        // Id -1 is handled like the back button.
        if (i == -1) {
            this.callActivity.onBackPressed();
        } else if (i == 1) {
            // The flag is changed on the local call object first, and updateJoinMuted then acts on
            // the new value; id 2 does the same with true.
            this.callActivity.groupCall.call.join_muted = false;
            this.callActivity.updateJoinMuted();
        } else if (i == 2) {
            this.callActivity.groupCall.call.join_muted = true;
            this.callActivity.updateJoinMuted();
        } else if (i == 3) {
            this.callActivity.shareLink(false);
        } else if (i == 12) {
            this.callActivity.setStreamMode(true);
        } else if (i == 13) {
            this.callActivity.setStreamMode(false);
        } else if (i == 4) {
            // Confirmation dialog; channel chats get their own title and message strings.
            AlertDialog.Builder alertDialog$Builder = new AlertDialog.Builder(this.callActivity.getContext());
            if (ChatObject.isChannel(this.callActivity.chat)) {
                alertDialog$Builder.dialog.title = LocaleController.getString(2131741157, null);
                alertDialog$Builder.dialog.message = LocaleController.getString(2131741158, null);
            } else {
                alertDialog$Builder.dialog.title = LocaleController.getString(2131741050, null);
                alertDialog$Builder.dialog.message = LocaleController.getString(2131741051, null);
            }
            AlertDialog alertDialogBase = alertDialog$Builder.dialog;
            alertDialogBase.accentColorKey = Theme.keyVoipAccent;
            // The positive button hands off to MenuActionCallback with this listener. The negative
            // button has no listener, so it only closes the dialog.
            alertDialog$Builder.setPositiveButton(LocaleController.getString(2131741052, null), new MenuActionCallback(this));
            alertDialog$Builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
            alertDialogBase.setBackgroundColor(Theme.getColor(null, Theme.keyVoipDialogBackground, false));
            alertDialogBase.show();
            // The button with id -1, the positive button, is looked up after show() and recoloured
            // with the danger text key; the null check skips recolouring when none is returned.
            TextView textView = (TextView) alertDialogBase.getButton(-1);
            if (textView != null) {
                ThemeUtils3.bindTextColor(textView, Theme.keyVoipDangerText, null);
            }
            alertDialogBase.setTextColor(Theme.getColor(null, Theme.keyVoipSecondaryText, false));
        } else if (i == 9) {
            // Reuses the sound button's own click handling instead of repeating it here.
            this.callActivity.soundButton.callOnClick();
        } else if (i == 5) {
            GroupCall groupCall = this.callActivity.groupCall;
            // While recording is active, this action asks to stop it. Otherwise it opens a panel,
            // presented with mode 2 in landscape and shown normally in portrait.
            if (groupCall.recordingActive) {
                // The video flag is captured now, so the stop task uses the value from when the
                // menu was tapped even if it changes while the dialog is open.
                boolean recordVideoActive = groupCall.call.record_video_active;
                AlertDialog.Builder alertDialog$Builder2 = new AlertDialog.Builder(this.callActivity.getContext());
                AlertDialog alertDialogBase2 = alertDialog$Builder2.dialog;
                alertDialogBase2.accentColorKey = Theme.keyVoipAccent;
                alertDialogBase2.title = LocaleController.getString(2131740979, null);
                if (ChatObject.isChannel(this.callActivity.chat)) {
                    alertDialog$Builder2.dialog.message = LocaleController.getString(2131741128, null);
                } else {
                    alertDialog$Builder2.dialog.message = LocaleController.getString(2131740980, null);
                }
                // SetStateTask gets the captured video flag and runs when the positive button is
                // pressed.
                alertDialog$Builder2.setPositiveButton(LocaleController.getString(2131742720, null), new SetStateTask(this, recordVideoActive, (byte) 7));
                alertDialog$Builder2.setNegativeButton(LocaleController.getString(2131752291, null), null);
                AlertDialog alertDialogBase3 = alertDialog$Builder2.dialog;
                alertDialogBase3.setBackgroundColor(Theme.getColor(null, Theme.keyVoipDialogBackground, false));
                alertDialogBase3.show();
                alertDialogBase3.setTextColor(Theme.getColor(null, Theme.keyVoipText, false));
                return;
            }
            PanelOwner panelOwner = new PanelOwner(this, this.callActivity.getContext(), this.callActivity.chat, this.callActivity.delegate);
            if (this.callActivity.isLandscape()) {
                panelOwner.present(2);
                return;
            }
            panelOwner.show();
        } else if (i == 7) {
            // Switches the menu to its permission step: the everyone and admin items become
            // visible and every other listed item is hidden.
            this.callActivity.changingPermissions = true;
            this.callActivity.everyoneItem.setVisibility(0);
            this.callActivity.adminItem.setVisibility(0);
            this.callActivity.editTitleItem.setVisibility(8);
            this.callActivity.recordItem.setVisibility(8);
            this.callActivity.screenItem.setVisibility(8);
            this.callActivity.permissionItem.setVisibility(8);
            this.callActivity.inviteItem.setVisibility(8);
            this.callActivity.soundItem.setVisibility(8);
            this.callActivity.noiseItem.setVisibility(8);
            this.callActivity.leaveItem.setVisibility(8);
            this.callActivity.soundDivider.setVisibility(8);
            this.callActivity.screenShareItem.setVisibility(8);
            this.callActivity.shareItem.setVisibility(8);
            this.callActivity.liveCaptionsItem.setVisibility(8);
            ActionBarMenu actionBarMenu = this.callActivity.otherItem;
            PopupWindow popupWindow = actionBarMenu.popupWindow;
            // An open popup is remeasured to at most the display width minus 40 dp and at most the
            // display height (Integer.MIN_VALUE is AT_MOST mode). updatePopup then resizes it for
            // the new set of items.
            if (popupWindow != null && popupWindow.isShowing()) {
                View popupLayout = actionBarMenu.popupLayout;
                Point point = AndroidUtilities.displaySize;
                popupLayout.measure(ActionNames.measureSpecMinusDp(40.0f, point.x, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(point.y, Integer.MIN_VALUE));
                actionBarMenu.updatePopup(true, true);
            }
        } else if (i == 6) {
            // Reset each time the title dialog is opened.
            this.callActivity.titleSaved = false;
            EditTextBoldCursor editTextBoldCursor = new EditTextBoldCursor(this.callActivity.getContext());
            editTextBoldCursor.setBackgroundDrawable(Theme.createEditTextDrawable(this.callActivity.getContext(), true));
            AlertDialog.Builder alertDialog$Builder3 = new AlertDialog.Builder(this.callActivity.getContext());
            AlertDialog alertDialogBase4 = alertDialog$Builder3.dialog;
            alertDialogBase4.accentColorKey = Theme.keyVoipAccent;
            if (ChatObject.isChannel(this.callActivity.chat)) {
                alertDialogBase4.title = LocaleController.getString(2131741127, null);
            } else {
                alertDialogBase4.title = LocaleController.getString(2131740978, null);
            }
            alertDialogBase4.autoDismiss = false;
            // The cancel button gets a CursorCallback that holds the input field.
            alertDialog$Builder3.setNegativeButton(LocaleController.getString(2131752291, null), new CursorCallback(editTextBoldCursor, (byte) 2));
            LinearLayout linearLayout = new LinearLayout(this.callActivity.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            alertDialog$Builder3.setView(linearLayout);
            editTextBoldCursor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            ThemeUtils3.bindTextColor(editTextBoldCursor, Theme.keyVoipText, null);
            // setMaxLines, setLines and setSingleLine together keep the field to one row.
            editTextBoldCursor.setMaxLines(1);
            editTextBoldCursor.setLines(1);
            editTextBoldCursor.setInputType(16385);
            editTextBoldCursor.setGravity(51);
            editTextBoldCursor.setSingleLine(true);
            editTextBoldCursor.setImeOptions(6);
            TLRPC.Chat chat = this.callActivity.chat;
            // With no chat the hint is the empty string; otherwise it is the chat's title.
            if (chat != null) {
                str = chat.title;
            } else {
                str = "";
            }
            editTextBoldCursor.setHint(str);
            ThemeUtils3.bindHintColor(editTextBoldCursor, Theme.keyVoipHint, null);
            ThemeUtils3.bindColor(editTextBoldCursor, 30, Theme.keyVoipText, null);
            editTextBoldCursor.setCursorSize(AndroidUtilities.dp(20.0f));
            editTextBoldCursor.setCursorWidth(1.5f);
            editTextBoldCursor.setPadding(0, AndroidUtilities.dp(4.0f), 0, 0);
            linearLayout.addView(editTextBoldCursor, LayoutHelper.createLinear(-1, 36, 51, 24, 6, 24, 0));
            // Keyboard editor actions are routed through DialogEditorActionListener, which holds
            // the builder.
            editTextBoldCursor.setOnEditorActionListener(new DialogEditorActionListener(alertDialog$Builder3, (byte) 1));
            editTextBoldCursor.addTextChangedListener(new MaxLengthWatcher(editTextBoldCursor, (byte) 1));
            // An existing call title pre-fills the field, with the cursor after its last
            // character. A null or empty title leaves the field empty, so only the hint shows.
            if (!TextUtils.isEmpty(this.callActivity.groupCall.call.title)) {
                editTextBoldCursor.setText(this.callActivity.groupCall.call.title);
                editTextBoldCursor.setSelection(editTextBoldCursor.length());
            }
            // TitleSaveListener holds this listener, the field and the builder, so it can read the
            // entered text when the save button is pressed.
            alertDialog$Builder3.setPositiveButton(LocaleController.getString(2131744115, null), new TitleSaveListener(this, editTextBoldCursor, alertDialog$Builder3, (byte) 0));
            AlertDialog alertDialogBase5 = alertDialog$Builder3.dialog;
            alertDialogBase5.setBackgroundColor(Theme.getColor(null, Theme.keyVoipInputDialogBackground, false));
            alertDialogBase5.setOnShowListener(new DialogShowListener(this, alertDialogBase5, editTextBoldCursor, (byte) 0));
            alertDialogBase5.setOnDismissListener(new DismissKeyboardListener(editTextBoldCursor, (byte) 1));
            alertDialogBase5.show();
            alertDialogBase5.setTextColor(Theme.getColor(null, Theme.keyVoipText, false));
            // Focus is requested only after show(), once the dialog holding the field is on
            // screen.
            editTextBoldCursor.requestFocus();
        } else if (i == 8) {
            // The chat id is passed negated, and the sheet reports back through
            // MenuActionCallback.
            ChatLinkSheet.show(this.callActivity.getContext(), -this.callActivity.getChatId(), this.callActivity.currentAccount, null, 2, this.callActivity.themeDelegate, new MenuActionCallback(this));
        } else if (i == 14) {
            // The new value is the opposite of what LiveCaptions reports now. After the write,
            // isEnabled() is read again, and that second reading drives the checkbox, the subtitle
            // and updateCaptions, so the UI follows whatever LiveCaptions then reports.
            boolean enable = !LiveCaptions.isEnabled();
            MessagesController.getMainSettings().edit().putBoolean("asr_live_captions", enable).apply();
            boolean enabled = LiveCaptions.isEnabled();
            this.callActivity.captionsCheck.setChecked(enabled, true);
            MenuSubItem captionsItem = this.callActivity.liveCaptionsItem;
            if (enabled) {
                i2 = 2131743209;
            } else {
                i2 = 2131743210;
            }
            captionsItem.setSubtext(LocaleController.getString(i2, null));
            this.callActivity.updateCaptions();
        } else if (i == 11) {
            // The global flag flips first, is saved, and is then applied to the running call
            // service if there is one; with no service only the saved flag changes.
            SharedConfig.noiseSuppression = !SharedConfig.noiseSuppression;
            SharedPreferences.Editor edit = MessagesController.getMainSettings().edit();
            edit.putBoolean("noiseSupression", SharedConfig.noiseSuppression);
            edit.apply();
            VoIPService sharedInstance = VoIPService.getSharedInstance();
            if (sharedInstance != null) {
                sharedInstance.setNoiseSupressionEnabled(SharedConfig.noiseSuppression);
            }
        } else if (i == 10) {
            VoIPService sharedInstance2 = VoIPService.getSharedInstance();
            if (sharedInstance2 != null) {
                // Three parallel lists: option labels, icon resource ids, and the audio route code
                // for each option. Entries at the same index belong together.
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                // The first option goes into the label and icon lists through addOption, and its
                // route code 0 is appended right after.
                AnimationMath.addOption(null, 2131741174, arrayList, 2131232787, arrayList2);
                arrayList3.add(0);
                // Earpiece option with route code 1; its label and icon depend on whether a wired
                // headset is plugged in.
                if (sharedInstance2.hasEarpiece()) {
                    int i3 = 2131741176;
                    if (!sharedInstance2.isHeadsetPlugged()) {
                        i3 = 2131741175;
                    }
                    arrayList.add(LocaleController.getString(i3, null));
                    int i4 = 2131232785;
                    if (sharedInstance2.isHeadsetPlugged()) {
                        i4 = 2131232783;
                    }
                    arrayList2.add(Integer.valueOf(i4));
                    arrayList3.add(1);
                }
                // Bluetooth option with route code 2, labelled with the connected device's name,
                // or with a fallback string when the name is null.
                if (sharedInstance2.isBluetoothHeadsetConnected()) {
                    if (sharedInstance2.currentBluetoothDeviceName != null) {
                        string = sharedInstance2.currentBluetoothDeviceName;
                    } else {
                        string = LocaleController.getString(2131741178, null);
                    }
                    arrayList.add(string);
                    arrayList2.add(2131232782);
                    arrayList3.add(2);
                }
                int size = arrayList.size();
                CharSequence[] items = new CharSequence[size];
                int[] iArr = new int[size];
                // The icon list is indexed up to the label list's size, so both lists must gain
                // entries together.
                for (int i5 = 0; i5 < size; i5++) {
                    items[i5] = (CharSequence) arrayList.get(i5);
                    iArr[i5] = (Integer) arrayList2.get(i5);
                }
                BottomSheet bottomSheet = new BottomSheet(1, null, this.launchActivity, false);
                bottomSheet.setupLayout();
                bottomSheet.title = LocaleController.getString(2131740894, null);
                bottomSheet.bigTitle = true;
                // The click listener gets the route-code list, so a tapped row's index maps to its
                // route.
                SheetItemClickListener clickListener = new SheetItemClickListener(this, arrayList3, (byte) 6);
                bottomSheet.items = items;
                bottomSheet.itemIcons = iArr;
                bottomSheet.onClickListener = clickListener;
                bottomSheet.setBackgroundColor(Theme.getColor(null, Theme.keyVoipSheetBackground, false));
                bottomSheet.setNavigationBarColor(Theme.getColor(null, Theme.keyVoipSheetBackground, false));
                int selectedIndex;
                // Route 1 selects index 0, route 0 selects index 1, and any other route selects
                // index 2; for example, getCurrentAudioRoute() returning 0 highlights the second
                // row.
                if (sharedInstance2.getCurrentAudioRoute() == 1) {
                    selectedIndex = 0;
                } else if (sharedInstance2.getCurrentAudioRoute() == 0) {
                    selectedIndex = 1;
                } else {
                    selectedIndex = 2;
                }
                // Title and item colours are applied after show(); a null titleView is skipped.
                bottomSheet.show();
                int titleColor = Theme.getColor(null, Theme.keyVoipText, false);
                TextView textView2 = bottomSheet.titleView;
                if (textView2 != null) {
                    textView2.setTextColor(titleColor);
                }
                // The selected row gets the accent colour for text and icon and is flagged
                // selected; every other row gets the plain text colour.
                for (int i7 = 0; i7 < bottomSheet.itemViews.size(); i7++) {
                    BottomSheetCell cell = (BottomSheetCell) bottomSheet.itemViews.get(i7);
                    int color;
                    if (i7 == selectedIndex) {
                        color = Theme.getColor(null, Theme.keyVoipAccent, false);
                        cell.selected = true;
                    } else {
                        color = Theme.getColor(null, Theme.keyVoipText, false);
                    }
                    cell.setTextColor(color);
                    cell.setIconColor(color);
                    int selectorKey = Theme.keyVoipSecondaryText;
                    // Each row gets a ripple selector made from the secondary text colour at alpha
                    // 12. bindBackground is given the same selector plus a ColorSpec built from
                    // that key and alpha.
                    SafeRippleDrawable selector = Theme.createSelectorDrawable(ColorUtils2.withAlpha(Theme.getColor(null, selectorKey, false), 12), 2, -1);
                    ColorSpec rippleColor = ThemeUtils3.colorSpecWithAlpha(selectorKey, 12);
                    cell.setBackground(selector);
                    ThemeUtils3.bindBackground(cell, selector, null, rippleColor, null);
                }
            }
        }
    }
}
