/*
 * One TextWatcher serves two kinds of field, chosen by type. Types 0 to 2 pass every edit of an
 * authorization form field to AuthorizationResult.validate along with the previous text. Type 3
 * parses a hex colour typed into a colour picker's field and pushes it to the picker. first and
 * second hold the helpers for the chosen type and are cast back in afterTextChanged. Only type 3
 * refreshes previousText before each edit, so types 0 to 2 keep the value given to the
 * constructor.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class InputTextWatcher implements TextWatcher {
	public final byte type;

	/**
	 * Typed as Object so both constructors can share the fields; the casts in afterTextChanged
	 * must match the type.
	 */
	public final Object first;
	public final Object second;
	public String previousText;

	public InputTextWatcher(AuthorizationResult validator, EditTextBoldCursor hiddenField, String dummy_phone, byte type) {
		this.type = type;
		first = validator;
		second = hiddenField;
		previousText = dummy_phone;
	}

	public InputTextWatcher(ColorPickerHost host) {
		type = 3;
		first = host;
		// Matches text made only of hex digits; it is used by the type 3 branch.
		second = Pattern.compile("^[0-9a-fA-F]+$");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		switch (type) {
			case 0:
			case 1:
			case 2:
				break;
			default:
				// Only the colour watcher records the prior text, which is later compared with the
				// new text to skip edits that changed nothing.
				previousText = s.toString();
				break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		EditTextBoldCursor editText;
		var previuosValue = previousText;

		switch (type) {
			case 0: {
				AuthorizationResult validator = (AuthorizationResult) first;
				validator.validate(editText = (EditTextBoldCursor) second, previuosValue, s, false);
				break;
			}
			case 1: {
				AuthorizationResult v1 = (AuthorizationResult) first;
				editText = (EditTextBoldCursor) second;
				// The field's tag must be an Integer index into validFlags; a missing tag fails on
				// unboxing.
				int i = (Integer) editText.getTag();

				// only Latin letters, digits, spaces and a few punctuation marks count as valid
				boolean isValid = true;
				int i1 = 0;
				while (true) {
					var len = s.length();
					if (i1 >= len) {
						break;
					}
					char c = s.charAt(i1);
					if (!(c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c == ' ' || c == '\'' || c == ',' || c == '.' || c == '&' || c == '-' || c == '/')) {
						isValid = false;
						break;
					}
					i1++;
				}

				// Invalid text is still validated when the result allows it, with validFlags
				// marking the field as containing such characters. Otherwise validation is skipped
				// and only a localized error is shown.
				if (isValid || v1.allowInvalid) {
					v1.validFlags[i] = !isValid;
					v1.validate(editText, previuosValue, s, false);
				} else {
					editText.setErrorText(LocaleController.getString(2131745879, null));
				}
				break;
			}
			case 2: {
				AuthorizationResult v2 = (AuthorizationResult) first;
				editText = (EditTextBoldCursor) second;
				v2.validate(editText, previuosValue, s, false);
				break;
			}
			default: {
				ColorPickerHost host = (ColorPickerHost) first;
				ColorPicker picker = host.picker;
				editText = host.hexField;

				// Skips edits made while the host is updating the field itself, which avoids a
				// feedback loop, as well as empty text and text equal to the previous value.
				if (!host.updating && previuosValue != null && s != null && !TextUtils.isEmpty(s) && !Objects.equals(previuosValue.toString(), s.toString())) {
					String str = s.toString();
					// Text longer than 8 characters is cut to characters 2 to 7 and uppercased,
					// e.g. "FF12ab34cd" becomes "12AB34"; setText then runs this watcher again
					// with the 6-digit value.
					if (str.length() > 8) {
						String sub = str.substring(2, 8);
						editText.setText(sub.toUpperCase());
						editText.setSelection(sub.length());
					} else {
						Matcher matcher = ((Pattern) second).matcher(s);
						if (matcher.find()) {
							int color = picker.currentColor;

							// Lengths other than 3, 6 or 8 leave the colour unchanged, so the
							// picker is not touched.
							switch (str.length()) {
								case 3:
									// Shorthand doubles each digit and adds an opaque alpha, e.g.
									// "f0a" parses as FFff00aa.
									color = (int) Long.parseLong("FF" + str.charAt(0) + str.charAt(0) + str.charAt(1) + str.charAt(1) + str.charAt(2) + str.charAt(2), 16);
									break;
								case 6:
									// Six digits are forced opaque by OR-ing in the alpha byte.
									color = (int) (Long.parseLong(str, 16) | 0x00000000ff000000L);
									break;
								case 8:
									// Eight digits are read as ARGB; parsing as long lets values
									// above 7FFFFFFF through before the cast to int.
									color = (int) Long.parseLong(str, 16);
									break;
							}
							if (color != picker.currentColor) {
								picker.setColor(color, 5);
							}
						}
					}
				}
				break;
			}
		}
	}
}
