/*
 * Edit text tied to an EditNameFragment; it returns that fragment's resourceProvider as its
 * resources provider.
 */
package unnamed;

import android.content.Context;

import org.telegram.ui.Components.EditTextBoldCursor;

public final class ThemedEditText
extends EditTextBoldCursor {
    public final byte type;
    public final EditNameFragment fragment;

    public ThemedEditText(EditNameFragment editNameFragment, Context context, byte by) {
        super(context);
    
        this.type = by;
        this.fragment = editNameFragment;
    }

    @Override
    public RenderHost getResourcesProvider() {
        // The type 0 case and the fallback return the same provider, so every type value gives the
        // same result.
        switch (this.type) {
            case 0: {
                return this.fragment.resourceProvider;
            }
        }
        return this.fragment.resourceProvider;
    }
}
