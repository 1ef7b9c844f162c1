/*
 * Editor action listener with two roles, chosen by the kind byte. Kind 0 lets a keyboard action
 * press the send screen's action button. Any other kind completes, validates and commits a
 * mnemonic word typed into a popup's field. The target is cast per branch, so it must match the
 * kind.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.telegram.ui.Wallet.WalletEngine2;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final byte kind;
    public final Object target;

    public EditorActionHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean enterKey;
        switch (kind) {
            case 0:
                WalletSendFragment sendFragment = (WalletSendFragment) target;
                // Only action id 6 on an active button is consumed; returning false lets the
                // editor apply its default handling.
                if (actionId != 6 || !sendFragment.actionButton.active) {
                    return false;
                }
                sendFragment.actionButton.performClick();
                return true;
            default:
                PopupHolder2 popupHolder2 = (PopupHolder2) target;
                EditText editText = popupHolder2.wordField;
                // The key codes treated as enter make a physical key behave like action id 5.
                if (keyEvent != null && (keyEvent.getKeyCode() == 66 || keyEvent.getKeyCode() == 160)) {
                    enterKey = true;
                } else {
                    enterKey = false;
                }
                if (actionId == 5 || enterKey) {
                    // Key events of another action, or cancelled ones, do nothing but are still
                    // consumed by the return true below.
                    if (keyEvent == null || keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                        // Input is normalized before matching, so " Aba " becomes "aba".
                        String input = editText.getText().toString().trim().toLowerCase();
                        boolean empty = input.isEmpty();
                        if (empty || !popupHolder2.isWordValid()) {
                            // Complete the input to the first mnemonic word it is a prefix of
                            String word = null;
                            if (!empty) {
                                // The first wordlist entry in list order that starts with the
                                // input wins, so with abandon before ability, ab completes to
                                // abandon. Empty input never searches and is marked as an error.
                                for (String candidate : WalletEngine2.getMnemonicWordlist()) {
                                    if (candidate.startsWith(input)) {
                                        word = candidate;
                                        break;
                                    }
                                }
                            }

                            if (word != null) {
                                editText.setText(word);
                                editText.setSelection(word.length());
                                popupHolder2.setError(false);
                                popupHolder2.commitWord();
                                Runnable runnable = popupHolder2.onWordCommitted;
                                if (runnable != null) {
                                    // The callback is posted to the field's queue, so it runs
                                    // after this handler returns.
                                    editText.post(runnable);
                                }

                            } else {
                                popupHolder2.setError(true);
                            }
                        } else {
                            popupHolder2.setError(false);
                            popupHolder2.commitWord();
                            Runnable runnable2 = popupHolder2.onWordCommitted;
                            if (runnable2 != null) {
                                editText.post(runnable2);
                            }
                        }
                    }
                    return true;
                }
                return false;
        }
    }
}
