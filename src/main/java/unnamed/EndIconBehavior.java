/*
 * End-icon delegate for a TextInputLayout whose setUpIcon clears the end icon according to a mode
 * byte. Mode 0 removes the click and long-click listeners. Any other mode removes the click
 * listener, the drawable and the content description.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class EndIconBehavior
        extends EndIconDelegate {
    public final byte endIconMode;

    public EndIconBehavior(TextInputLayout inputLayout, byte endIconMode) {
        super(inputLayout);
        this.endIconMode = endIconMode;
    }

    @Override
    public void setUpIcon() {
        switch (endIconMode) {
            case 0:
                textInputLayout.setEndIconOnClickListener(null);
                textInputLayout.setEndIconOnLongClickListener(null);
                break;
            default:
                textInputLayout.setEndIconOnClickListener(null);
                textInputLayout.setEndIconDrawable(null);
                textInputLayout.setEndIconContentDescription(null);
                break;
        }
    }
}
