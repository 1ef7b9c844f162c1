/*
 * Base class for end-icon behaviours of a TextInputLayout. The constructor captures the layout,
 * its context and its end-icon button, and subclasses provide setUpIcon.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {
    public final Context context;
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton endIconView;

    public EndIconDelegate(TextInputLayout inputLayout) {
        textInputLayout = inputLayout;
        context = inputLayout.getContext();
        // Looks up the end-icon button by its material id; the result is null if the layout holds
        // no such view.
        endIconView = inputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
    }

    public abstract void setUpIcon();

    /**
     * By default every end-icon mode is accepted, and subclasses may override this to refuse some
     * modes.
     */
    public boolean canApply(int endIconMode) {
        return true;
    }
}
