package unnamed;

import android.text.InputFilter;

/**
 * Helper that adds or removes a text view's emoji processing (input filter and transformation).
 */
public abstract class TextInputHelperBase {
    public abstract InputFilter[] filterInputs(InputFilter[] filters);

    public abstract void onEnabledChanged(boolean enabled);

    public abstract void setEnabledState(boolean enabled);
}
