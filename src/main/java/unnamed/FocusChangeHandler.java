/*
 * Routes one focus-change callback to one of six behaviours picked by kind, casting target to the
 * type that behaviour needs. Kind and target must match, or the cast fails when focus changes.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import org.telegram.messenger.AndroidUtilities;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final byte kind;
    public final Object target;

    public FocusChangeHandler(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        byte kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ClearableTextField clearableTextField = (ClearableTextField) obj;
                clearableTextField.textLayout.setEndIconActivated(hasFocus);
                // Only losing focus hides the icon and clears iconShown; gaining focus just
                // activates the end icon.
                if (!hasFocus) {
                    clearableTextField.updateIconVisibility(false);
                    clearableTextField.iconShown = false;
                    return;
                }
                return;
            case 1:
                FocusedField focusedField = (FocusedField) obj;
                focusedField.focused = hasFocus;
                // Focus is recorded first so refresh sees the new state; refresh runs only while
                // the field is active.
                if (focusedField.active) {
                    focusedField.refresh();
                    return;
                }
                return;
            case 2:
                FocusState focusState = (FocusState) obj;
                focusState.focused = hasFocus;
                if (focusState.active) {
                    focusState.refresh();
                }
                // Unlike kind 1, this kind always reports the change through onFocusChanged,
                // whether active or not.
                focusState.onFocusChanged(hasFocus);
                return;
            case 3:
                if (hasFocus) {
                    Dialog dialog = ((DialogHolder) obj).dialog;
                    if (dialog != null) {
                        // Mode 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, making the keyboard show
                        // while the field has focus; a missing dialog is skipped.
                        dialog.getWindow().setSoftInputMode(5);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                SearchView searchView = (SearchView) obj;
                // Forwards the event to the listener stored in the search view's v0 field, passing
                // the search view instead of the focused child.
                View.OnFocusChangeListener listener = searchView.v0;
                if (listener != null) {
                    listener.onFocusChange(searchView, hasFocus);
                    return;
                }
                return;
            default:
                if (hasFocus) {
                    MediaSearchSheet mediaSearchSheet = (MediaSearchSheet) obj;
                    mediaSearchSheet.searchFieldFocused = true;
                    TopSmoothScroller topSmoothScroller = new TopSmoothScroller(mediaSearchSheet.getContext(), 2);
                    topSmoothScroller.mode = 1;
                    // The scroll target sits below the status bar and action bar, minus 1dp.
                    topSmoothScroller.offset = AndroidUtilities.statusBarHeight + org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight() - AndroidUtilities.dp(1.0f);
                    ((androidx.recyclerview.widget.LinearLayoutManager) mediaSearchSheet.listView.getLayoutManager()).v0(topSmoothScroller);
                    return;
                }
                return;
        }
    }
}
