/*
 * Text watcher for the authorization form, with behaviour chosen by the kind byte. Kind 0 watches
 * a code field and presses the next button as soon as the entered code reaches the expected
 * length. Any other kind watches the country-code field: it normalizes the input, finds the
 * matching country and hint pattern, and moves any digits that belong after the code into the
 * phone field. ignoreOnTextChange is shared with the host and blocks re-entry while this watcher
 * rewrites fields itself.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.LocaleController;

public final class PhoneInputWatcher implements TextWatcher {

    public final byte kind;
    public final AuthorizationResult host;

    public PhoneInputWatcher(AuthorizationResult host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    private final void skipChange1(int i, int i2, int i3, CharSequence charSequence) {}

    private final void skipChange2(int i, int i2, int i3, CharSequence charSequence) {}

    private final void skipChange3(int i, int i2, int i3, CharSequence charSequence) {}

    private final void skipChange4(int i, int i2, int i3, CharSequence charSequence) {}

    @Override
    public void afterTextChanged(Editable editable) {
        byte kind = this.kind;
        AuthorizationResult host = this.host;
        switch (kind) {
            case 0:
                AuthorizationResult authorizationResult = host;
                // A codeLength of 0 means no length is known yet, so nothing is auto-submitted.
                if (!authorizationResult.ignoreOnTextChange && authorizationResult.codeLength != 0 && authorizationResult.inputFields[0].length() == authorizationResult.codeLength) {
                    authorizationResult.nextButton.callOnClick();
                    return;
                }
                return;
            default:
                AuthorizationResult result = host;
                ArrayList<String> countries = result.countryNames;
                HashMap<String, String> codeMap = result.codeToCountry;
                if (!result.ignoreOnTextChange) {
                    // The flag is set before any setText, because each setText fires the watchers
                    // again and would otherwise recurse into this branch.
                    result.ignoreOnTextChange = true;
                    String phone = PhoneFormatter.normalize(result.inputFields[1].getText().toString(), false);
                    result.inputFields[1].setText(phone);
                    HintEditText editText = (HintEditText) result.inputFields[2];
                    int phoneLength = phone.length();
                    // An empty code clears the formatted hint and restores the default hint and
                    // country label.
                    if (phoneLength == 0) {
                        editText.setHintText(null);
                        editText.setHint(LocaleController.getString(2131745801, null));
                        result.inputFields[0].setText(LocaleController.getString(2131751722, null));
                    } else {
                        boolean countryFound = false;
                        String cuted = null;
                        // Only codes longer than four characters are split; shorter input is kept
                        // whole as the code.
                        if (phoneLength > 4) {
                            // Look for the longest known country code prefix.
                            for (int i = 4; i >= 1; --i) {
                                // Prefixes are tried from four characters down to one; for example
                                // with input 44207 and a map that has 44 but not 4420 or 442,
                                // field 1 becomes 44 and 207 is moved to field 2.
                                String substr = phone.substring(0, i);
                                if (codeMap.get(substr) == null) {
                                    continue;
                                }
                                // The moved digits are put in front of whatever was already in the
                                // phone field.
                                cuted = new StringBuilder(phone.substring(i)).append(result.inputFields[2].getText().toString()).toString();
                                result.inputFields[1].setText(substr);
                                phone = substr;
                                countryFound = true;
                                break;
                            }
                            // With no known prefix, only the first character stays as the code and
                            // the rest moves to the phone field.
                            if (!countryFound) {
                                cuted = new StringBuilder(phone.substring(1)).append(result.inputFields[2].getText().toString()).toString();
                                phone = phone.substring(0, 1);
                                result.inputFields[1].setText(phone);
                            }
                        }
                        String country = codeMap.get(phone);
                        // A code whose country name is not in the country list is treated the same
                        // as an unknown code.
                        int index = country != null ? countries.indexOf(country) : -1;
                        if (index != -1) {
                            result.inputFields[0].setText(countries.get(index));
                            String hint = (String) result.phoneFormats.get(phone);
                            if (hint != null) {
                                // Each X in the stored pattern is shown as the character 0x2013 in
                                // the hint text, and the plain hint is cleared so the two do not
                                // overlap.
                                editText.setHintText(hint.replace('X', (char) 0x2013));
                                editText.setHint(null);
                            }
                        } else {
                            editText.setHintText(null);
                            editText.setHint(LocaleController.getString(2131745801, null));
                            result.inputFields[0].setText(LocaleController.getString(2131740344, null));
                        }

                        // The caret goes to the end of the code field only when no prefix was
                        // split off, since in the other case focus moves to the phone field.
                        if (!countryFound) {
                            result.inputFields[1].setSelection(result.inputFields[1].getText().length());
                        }
                        // Focus moves before setText so the moved digits are typed into the
                        // focused phone field with the caret at their end.
                        if (cuted != null) {
                            editText.requestFocus();
                            editText.setText(cuted);
                            editText.setSelection(editText.length());
                        }
                    }
                    // The flag is cleared only after all rewrites are done, so the phone field's
                    // own watchers have already run while it was set.
                    result.ignoreOnTextChange = false;
                    return;
                }
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        byte kind = this.kind;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        byte kind = this.kind;
    }

}
