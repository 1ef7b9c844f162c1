/*
 * Wraps an input connection so that committed rich content reaches the listener. API 25 and later
 * always wrap; earlier versions wrap only when the editor declares content MIME types and
 * otherwise return the connection unchanged.
 */
package unnamed;

import android.os.Build;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

public abstract class InputConnectionFactory {

    public static InputConnection wrap(
            InputConnection inputConnection,
            EditorInfo editorInfo,
            InputConnectionCompat.OnCommitContentListener inputListener) {
        if (editorInfo == null) {
            // A null editorInfo goes to failNull, and the method yields null if that call returns.
            TaggedAdapter.failNull("editorInfo must be non-null");
            return null;
        }
        if (Build.VERSION.SDK_INT >= 25) {
            return new InputConnectionApi25(inputConnection, inputListener);
        }
        // With zero declared MIME types the editor accepts no rich content, so no wrapper is
        // needed.
        return EditorInfoCompat.getContentMimeTypes(editorInfo).length == 0
                ? inputConnection
                : new InputConnectionLegacy(inputConnection, inputListener);
    }
}
