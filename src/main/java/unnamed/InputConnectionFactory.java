package unnamed;

import android.os.Build;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public abstract class InputConnectionFactory {

    public static InputConnection wrap(
            InputConnection inputConnection,
            EditorInfo editorInfo,
            InputListener inputListener) {
        if (editorInfo == null) {
            TaggedAdapter.failNull("editorInfo must be non-null");
            return null;
        }
        if (Build.VERSION.SDK_INT >= 25) {
            return new InputConnectionApi25(inputConnection, inputListener);
        }
        return EditorFields.getMimeTypes(editorInfo).length == 0
                ? inputConnection
                : new InputConnectionLegacy(inputConnection, inputListener);
    }
}
