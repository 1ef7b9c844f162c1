package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;

/**
 * A text field for captions and titles, themed through the given render host.
 */
public class CaptionEditText extends EditTextBoldCursor {

    public final RenderHost resourcesProvider;
    private boolean allowNewlines = true;
    private boolean centerEmptyHint;
    private boolean accentHint;
    private int textColorKey = Theme.key_windowBackgroundWhiteBlackText;

    public CaptionEditText(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (allowNewlines) {
                    return null;
                }
                for (int i = start; i < end; i++) {
                    if (source.charAt(i) == '\n') {
                        StringBuilder kept = new StringBuilder(end - start);
                        for (int j = start; j < end; j++) {
                            char c = source.charAt(j);
                            if (c != '\n') {
                                kept.append(c);
                            }
                        }
                        return kept;
                    }
                }
                return null;
            }
        }});
    }

    /** Takes the focus, so that a selection set right after it shows the cursor. */
    public void prepareSelection() {
        if (!isFocused()) {
            requestFocus();
        }
    }

    /** Focuses the field and opens the keyboard. */
    public void activate() {
        requestFocus();
        AndroidUtilities.showKeyboard(this);
    }

    /** Without newlines, typed and pasted line breaks are dropped. */
    public void setAllowNewlines(boolean allowNewlines) {
        this.allowNewlines = allowNewlines;
    }

    /** An empty field shows its hint centred. */
    public void setCenterEmptyHint(boolean centerEmptyHint) {
        this.centerEmptyHint = centerEmptyHint;
        updateText();
    }

    /** A locked field cannot be focused or edited. */
    public void setLocked(boolean locked) {
        setFocusable(!locked);
        setFocusableInTouchMode(!locked);
        setCursorVisible(!locked);
        if (locked) {
            clearFocus();
        }
    }

    public void setTextColorKey(int key) {
        textColorKey = key;
        updateColors();
    }

    /** The hint takes the accent colour instead of the text colour. */
    public void setAccentHint(boolean accentHint) {
        this.accentHint = accentHint;
        updateColors();
    }

    public void updateColors() {
        int textColor = Theme.getColor(textColorKey, resourcesProvider);
        setTextColor(textColor);
        setCursorColor(textColor);
        setHintTextColor(accentHint ? Theme.getColor(Theme.key_featuredStickers_addButton, resourcesProvider) : (textColor & 0x00ffffff) | 0x5c000000);
    }

    /** Places the text, or the hint of an empty field, by the current settings. */
    public void updateText() {
        int horizontal = centerEmptyHint && length() == 0 ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        setGravity(horizontal | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
    }
}
