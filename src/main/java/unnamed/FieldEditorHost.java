/*
 * Lets callers reach an edit field's text, editor widget, text watchers, owning fragment,
 * readiness, bottom offset and visibility without knowing the host view.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.EditTextBoldCursor;

public interface FieldEditorHost {

    CharSequence getFieldText();

    void setFieldText(CharSequence cs);

    BaseFragment getParentFragment();

    Editable getEditText();

    void addTextWatcher(TextWatcher watcher);

    boolean isReady();

    EditTextBoldCursor getEditField();

    float getEditFieldBottomOffset();

    int getVisibility();
}
