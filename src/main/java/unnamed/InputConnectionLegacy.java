package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * The input connection that {@link InputConnectionFactory} hands out before API 25, when the editor
 * takes content: keyboards commit content there as a private command (the support library's
 * commit-content command, under its androidx or its older name); the command's content goes to the
 * listener, whose answer is sent back through the command's result receiver. Other private
 * commands go to the wrapped connection.
 */
public final class InputConnectionLegacy extends InputConnectionWrapper {
    private static final String PREFIX = "androidx.core.view.inputmethod.InputConnectionCompat.";
    private static final String INTEROP_PREFIX = "android.support.v13.view.inputmethod.InputConnectionCompat.";

    public final InputConnectionCompat.OnCommitContentListener listener;

    public InputConnectionLegacy(InputConnection target, InputConnectionCompat.OnCommitContentListener listener) {
        super(target, false);
        this.listener = listener;
    }

    @Override
    public boolean performPrivateCommand(String action, Bundle data) {
        if (data == null) {
            return super.performPrivateCommand(action, data);
        }
        String prefix;
        if ((PREFIX + "COMMIT_CONTENT").equals(action)) {
            prefix = PREFIX;
        } else if ((INTEROP_PREFIX + "COMMIT_CONTENT").equals(action)) {
            prefix = INTEROP_PREFIX;
        } else {
            return super.performPrivateCommand(action, data);
        }
        ResultReceiver resultReceiver = data.getParcelable(prefix + "CONTENT_RESULT_RECEIVER");
        boolean result = false;
        try {
            Uri contentUri = data.getParcelable(prefix + "CONTENT_URI");
            ClipDescription description = data.getParcelable(prefix + "CONTENT_DESCRIPTION");
            Uri linkUri = data.getParcelable(prefix + "CONTENT_LINK_URI");
            int flags = data.getInt(prefix + "CONTENT_FLAGS");
            Bundle opts = data.getParcelable(prefix + "CONTENT_OPTS");
            if (contentUri != null && description != null) {
                result = listener.onCommitContent(new InputContentInfoCompat(contentUri, description, linkUri), flags, opts);
            }
        } finally {
            if (resultReceiver != null) {
                resultReceiver.send(result ? 1 : 0, null);
            }
        }
        return result;
    }
}
