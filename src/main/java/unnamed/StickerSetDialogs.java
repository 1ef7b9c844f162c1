/*
 * Builds and shows three sticker-set dialogs: a PagedBottomSheet with a SessionSink panel, a
 * two-button alert whose positive action wraps onClick, and a single-field text dialog that either
 * prefills an existing set title or starts empty. The alert helpers follow one order: set title,
 * message, view and buttons on AlertDialog.Builder, show, then adjust views that exist only after
 * showing. Results reach callers only through the callback objects attached to buttons and the
 * editor.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.NumberTextView;

public abstract class StickerSetDialogs {

    /**
     * Uses the selected account. If dialog already has a visibleDialog, the sheet shows itself;
     * otherwise it is handed to dialog.showDialog.
     */
    public static void showStickerSetDialog(TLRPC.TL_messages_stickerSet stickerSet, e dialog, RenderHost renderHost) {
        int currentAccount = UserConfig.selectedAccount;
        Context context = dialog.getContext();
        PagedBottomSheet sheet = new PagedBottomSheet(renderHost, context, true, false);
        sheet.statusPanel = new SessionSink(currentAccount, context, stickerSet);
        if (dialog.visibleDialog != null) {
            sheet.show();
        } else {
            dialog.showDialog(sheet);
        }
    }

    /**
     * Does nothing for a null set. CallbackHost receives onClick and the set; the negative button
     * has no listener.
     */
    public static void showRemoveSetConfirm(TLRPC.StickerSet stickerSet, RenderHost renderHost, Context context, Runnable onClick) {
        if (stickerSet == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(0, renderHost, context);
        builder.dialog.title = LocaleController.getString(2131742742, null);
        AlertDialog alertDialog = builder.dialog;
        alertDialog.message = LocaleController.getString(2131742743, null);
        builder.setPositiveButton(LocaleController.getString(2131751060, null), new CallbackHost(onClick, stickerSet, (byte) 17));
        builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
        alertDialog.show();

        // -1 selects the positive button
        TextView buttonView = (TextView) alertDialog.getButton(-1);
        // The button is looked up after show(); if it is null, its text color is left unchanged.
        if (buttonView != null) {
            ThemeUtils3.applyTextColor(buttonView, Theme.removeTextKey, renderHost);
        }
    }

    /**
     * The entered text reaches biConsumerCallback only through ActionCallback, which also gets the
     * input, the context and whether a set was given.
     */
    public static void showRenameSetDialog(TLRPC.StickerSet stickerSet, RenderHost renderHost, Context context, BiConsumerCallback biConsumerCallback) {
        // A null stickerSet means a new set is being named
        AlertDialog.Builder builder = new AlertDialog.Builder(0, renderHost, context);

        int titleRes;
        // The title resource depends on whether a set was given; the positive button label below
        // switches on the same test.
        if (stickerSet != null) {
            titleRes = 2131750576;
        } else {
            titleRes = 2131746830;
        }
        builder.dialog.title = LocaleController.getString(titleRes, null);

        AlertDialog alertDialog = builder.dialog;
        alertDialog.message = LocaleController.getString(2131742747, null);
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(AndroidUtilities.dp(24.0F), 0, AndroidUtilities.dp(20.0F), 0);
        FixedHeightEditText nameInput = new FixedHeightEditText(context);

        ThemeUtils3.applyTextColor(nameInput, Theme.dialogTextKey, renderHost);
        // 16385 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_FLAG_CAP_SENTENCES (16384).
        nameInput.setInputType(16385);
        nameInput.setTextSize(1, 16.0F);

        ThemeUtils3.applyTextColor(nameInput, Theme.dialogTextKey, renderHost);
        ThemeUtils3.applyColor(nameInput, 36, Theme.cursorKey, renderHost);
        ThemeUtils3.applyColor(nameInput, 35, Theme.hintKey, renderHost);

        nameInput.setSingleLine(true);
        nameInput.setFocusable(true);
        // Input is capped at 50 characters, the counter's starting value, before TextInputFilter
        // runs.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new TextInputFilter(nameInput, (byte) 2)});
        ThemeUtils3.setLineColors(nameInput, Theme.lineKey, Theme.lineActiveKey, Theme.lineErrorKey, renderHost);
        // 6 is IME_ACTION_DONE, which is delivered to the editor action listener attached after
        // show.
        nameInput.setImeOptions(6);
        nameInput.setBackground(null);
        nameInput.requestFocus();
        // Leaves room for the character counter on the side it is drawn
        nameInput.setPadding(AndroidUtilities.dp(LocaleController.isRTL ? 28.0F : 0.0F), 0, AndroidUtilities.dp(!LocaleController.isRTL ? 28.0F : 0.0F), 0);
        frame.addView(nameInput);

        NumberTextView counterView = new NumberTextView(context);
        counterView.setCenterAlign(true);
        counterView.setTextSize(15);
        counterView.setNumber(50, false);
        counterView.setTextColor(Theme.getColor(null, Theme.counterTextKey, false));
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO.
        counterView.setImportantForAccessibility(2);
        // Gravity 3 is LEFT and 5 is RIGHT, each combined with 0x10 CENTER_VERTICAL. The counter
        // thus sits on the side the input padding leaves free: left in RTL, right otherwise.
        frame.addView(counterView, LayoutHelper.createFrame(26, 20.0F, (LocaleController.isRTL ? 3 : 5) | 0x10, 0.0F, 2.0F, 4.0F, 0.0F));

        // Added before setText below, so a prefilled title also passes through the watcher.
        nameInput.addTextChangedListener(new CounterTextWatcher(counterView, nameInput));

        if (stickerSet != null) {
            nameInput.setText(stickerSet.title);
            // Places the cursor at the end of the prefilled title.
            nameInput.setSelection(stickerSet.title.length());
        }

        builder.setView(frame);
        alertDialog.customViewOffset = 4;

        // Positive button
        builder.setPositiveButton(LocaleController.getString(stickerSet != null ? 2131750723 : 2131751254, null), new ActionCallback(nameInput, biConsumerCallback, context, stickerSet != null));

        // Negative button
        builder.setNegativeButton(LocaleController.getString(2131752291, null), new DispatchingCallback3(nameInput, (byte) 14));

        AlertDialog dialog = builder.show();
        dialog.autoDismiss = false;

        // Attached after builder.show(), since the listener needs the built dialog.
        nameInput.setOnEditorActionListener(new EditorActionListener(dialog, (byte) 1));
    }
}
