/*
 * Click handler for a PopupHolder2's text field: mode 0 pastes clipboard text into it, and any
 * other mode clears it.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

public final class PasteOrClearClickListener implements View.OnClickListener {
    public final byte mode;
    public final PopupHolder2 host;

    public PasteOrClearClickListener(PopupHolder2 host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                EditText editText = host.editText;
                try {
                    // "clipboard" is the Context.CLIPBOARD_SERVICE name. A missing service or an
                    // empty clipboard ends the click without changing the field, and any exception
                    // below is swallowed the same way.
                    ClipboardManager clipboard = (ClipboardManager) host.getContext().getSystemService("clipboard");
                    if (clipboard == null || !clipboard.hasPrimaryClip()) {
                        break;
                    }
                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip != null) {
                        if (clip.getItemCount() > 0) {
                            // Only the first clip item's text is used, trimmed of surrounding
                            // whitespace. The caret moves to its end, and host.callback runs only
                            // after a successful paste.
                            CharSequence text = clip.getItemAt(0).getText();
                            if (text != null) {
                                editText.setText(text.toString().trim());
                                editText.setSelection(editText.getText().length());
                                if (host.callback != null) {
                                    host.callback.run();
                                }
                            }
                        }
                    }
                } catch (Exception e) {}
                break;
            default:
                EditText editTextClear = host.editText;
                // Clearing does not run host.callback and puts the caret at 0.
                editTextClear.setText("");
                editTextClear.setSelection(0);
                break;
        }
    }
}
