/*
 * Handles one click whose behaviour is chosen by the action byte. Actions 0 and 1 open the
 * fragment's pending URL after hiding the keyboard. Action 2 pastes the first clipboard item into
 * the input field, or marks pasting unavailable. Any other value calls the fragment's
 * action-button handler.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class ClipboardClickListener implements View.OnClickListener {
    public final byte action;
    public final UrlParser fragment;

    public ClipboardClickListener(UrlParser fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Nothing happens when no URL is pending.
                if (fragment.pendingUrl != null) {
                    AndroidUtilities.hideKeyboard(fragment.inputField);
                    fragment.openUrl(fragment.pendingUrl, null);
                }
                break;
            case 1:
                if (fragment.pendingUrl != null) {
                    AndroidUtilities.hideKeyboard(fragment.inputField);
                    fragment.openUrl(fragment.pendingUrl, null);
                }
                break;
            case 2:
                // This needs a non-null parent activity, because the system service is fetched
                // from it.
                ClipboardManager clipboardManager = (ClipboardManager)fragment.getParentActivity().getSystemService("clipboard");

                // When there is no clip, the paste button is refreshed as unavailable and the
                // click ends here, so the field is left unchanged.
                if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
                    fragment.canPaste = false;
                    fragment.updatePasteButton(true);
                    return;
                }

                ClipData pcd = clipboardManager.getPrimaryClip();
                if (pcd == null || pcd.getItemCount() == 0) {
                    fragment.canPaste = false;
                    fragment.updatePasteButton(true);
                    return;
                }

                ClipData.Item clipboardItem = pcd.getItemAt(0);
                // coerceToText also turns items that hold a URI or an intent into text, so those
                // can be pasted too.
                CharSequence text = clipboardItem.coerceToText(fragment.getParentActivity());
                if (!TextUtils.isEmpty(text)) {
                    fragment.inputField.setText(text.toString().trim());
                    // The caret moves to the end of the pasted, trimmed text.
                    fragment.inputField.setSelection(fragment.inputField.length());
                } else {
                    fragment.canPaste = false;
                    fragment.updatePasteButton(true);
                }
                break;
            // Every action value other than 0, 1 and 2 ends up here.
            default:
                fragment.onActionButtonClick();
        }
    }
}
