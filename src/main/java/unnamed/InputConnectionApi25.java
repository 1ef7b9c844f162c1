package unnamed;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * The input connection that {@link InputConnectionFactory} hands out from API 25 on: content that
 * the keyboard commits goes to the listener first, and to the wrapped connection when the listener
 * does not take it.
 */
public final class InputConnectionApi25 extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener listener;

    public InputConnectionApi25(InputConnection target, InputConnectionCompat.OnCommitContentListener listener) {
        super(target, false);
        this.listener = listener;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        if (listener.onCommitContent(InputContentInfoCompat.wrap(inputContentInfo), flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
