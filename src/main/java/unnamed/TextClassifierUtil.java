/*
 * Gets the text classifier for a view's context and falls back to TextClassifier.NO_OP when the
 * TextClassificationManager service is unavailable.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public abstract class TextClassifierUtil {

    public static TextClassifier getTextClassifier(TextView view) {
        TextClassificationManager tcm = view.getContext().getSystemService(TextClassificationManager.class);
        if (tcm != null) {
            return tcm.getTextClassifier();
        }
        return TextClassifier.NO_OP;
    }
}
