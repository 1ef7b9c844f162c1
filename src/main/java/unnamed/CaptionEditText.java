package unnamed;

import android.content.Context;

import org.telegram.ui.Components.EditTextBoldCursor;

/**
 * A text field for captions and titles, themed through the given render host.
 */
public class CaptionEditText extends EditTextBoldCursor {

    public final RenderHost resourcesProvider;

    public CaptionEditText(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    /** Takes the focus, so that a selection set right after it shows the cursor. */
    public void prepareSelection() {
        if (!isFocused()) {
            requestFocus();
        }
    }
}
