/*
 * Watches an input field and changes a companion label's text whenever the field switches between
 * empty and non-empty. The starting state is read from the field when the watcher is built, and
 * only afterTextChanged acts on edits. Both modes take the same path.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;

public final class EmptyTextWatcher implements TextWatcher {
    public final byte mode;
    public final TextView textView;
    /**
     * Last seen emptiness. Comparing against it means the label is rewritten only when the field
     * crosses between empty and non-empty, not on every keystroke.
     */
    public boolean wasEmpty;

    public EmptyTextWatcher(InputField field, TextView textView) {
        this.mode = (byte) 0;
        this.textView = textView;
        this.wasEmpty = TextUtils.isEmpty(field.getText());
    }

    /**
     * The extra byte only selects mode 1; its value is never read.
     */
    public EmptyTextWatcher(InputField field, TextView textView, byte unused) {
        this.mode = (byte) 1;
        this.textView = textView;
        this.wasEmpty = TextUtils.isEmpty(field.getText());
    }

    private final void onClear(int start, int before, int count, CharSequence text) {
    }

    private final void onDelete(int start, int before, int count, CharSequence text) {
    }

    private final void onInsert(int start, int before, int count, CharSequence text) {
    }

    private final void onReplace(int start, int before, int count, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                boolean isEmpty = TextUtils.isEmpty(editable);
                // For example, typing the first letter into an empty field flips isEmpty to false,
                // so the label is set once. A second letter leaves isEmpty unchanged, and nothing
                // happens.
                if (isEmpty != this.wasEmpty) {
                    this.wasEmpty = isEmpty;
                    // One string resource is shown while the field is empty, and the other once it
                    // holds text.
                    int textRes = 2131744573;
                    if (!isEmpty) {
                        textRes = 2131754429;
                    }
                    this.textView.setText(LocaleController.getString(textRes, null));
                    break;
                }
                break;
            // Any mode other than 0 runs the same steps as mode 0.
            default:
                boolean isEmpty2 = TextUtils.isEmpty(editable);
                if (isEmpty2 != this.wasEmpty) {
                    this.wasEmpty = isEmpty2;
                    int textRes2 = 2131744573;
                    if (!isEmpty2) {
                        textRes2 = 2131754429;
                    }
                    this.textView.setText(LocaleController.getString(textRes2, null));
                    break;
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        byte mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        byte mode = this.mode;
    }
}
