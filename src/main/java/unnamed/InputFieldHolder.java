package unnamed;

import org.telegram.ui.Components.EditTextBoldCursor;

/** The holder of an AnimatedInputLayout's input field. */
public class InputFieldHolder {
    public EditTextBoldCursor inputField;
}
