/*
 * Dispatches Android text-change callbacks to many unrelated screens through one TextWatcher
 * class, where the byte mode fixed at construction picks the branch and the target object supplies
 * the fields that branch reads and writes. For each edit, Android calls beforeTextChanged, then
 * onTextChanged, then afterTextChanged, and each of the three switches on mode. Most modes act in
 * only one of them: modes 0–2 and 9 act only before the change, 13 and 18 only during it, 8 before
 * and after, and 23 during and after. Several branches write back into the watched field, which
 * fires the watchers again, so those branches guard with flags on the target such as
 * ignoreTextChange or updating.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.TwoStepVerificationActivity;
import org.telegram.ui.UsersSelectActivity;

/**
 * Each branch casts target to the type its mode expects, so a watcher built with a mode that does
 * not match its target's class throws ClassCastException on the first edit that reaches that
 * branch.
 */
public final class ModalTextWatcher implements TextWatcher {

    /**
     * Branch selector, read by all three callbacks. In afterTextChanged, values 0 to 28 each have
     * their own case, and any other value, including negative bytes, falls to the default branch
     * that treats target as a TextPreview.
     */
    public final byte mode;
    /**
     * The screen or controller this watcher drives. It is held as Object and cast again inside
     * every branch, so one field serves all modes.
     */
    public final Object target;

    /**
     * Stores both values without checking that they fit each other. A mismatch shows up only
     * later, as a cast failure inside a callback.
     */
    public ModalTextWatcher(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void ignoreA(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreB(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreC(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreD(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreE(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreF(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreG(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreH(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreI(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreJ(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreK(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreL(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreM(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreN(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreO(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreP(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreQ(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreR(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreS(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreT(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreU(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreV(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreW(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreX(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreY(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void ignoreZ(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void discardA(Editable editable) {
    }

    private final void passA(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void discardB(Editable editable) {
    }

    private final void passB(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void discardC(Editable editable) {
    }

    private final void passC(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void discardD(Editable editable) {
    }

    private final void passD(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void discardE(Editable editable) {
    }

    private final void passE(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void discardF(Editable editable) {
    }

    private final void passF(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipG(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipH(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipI(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipJ(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipK(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipL(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipM(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipN(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipO(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipP(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipQ(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipR(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipS(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipT(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipU(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipV(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipW(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipX(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipY(int i, int i1, int i2, CharSequence charSequence) {
    }

    private final void skipZ(int i, int i1, int i2, CharSequence charSequence) {
    }

    /**
     * Runs once the Editable already holds the new text. Several branches read the target's own
     * field instead of the argument, and the Editable is the same content, so both give the new
     * text. Branches that call delete or setText on the watched field cause this method to run
     * again before they return.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        switch ( mode ) {
            case 0:
            case 1:
            case 2:
                return;
            // Mode 3 splits a typed phone prefix between the code field and the phone field, picks
            // a country and records in countryState whether the code was empty, matched or
            // unknown.
            case 3:
                 {
                    var selfJ = ( PhoneEntryFragment ) target;
                    HashMap map2 = selfJ.codesMap;
                    AnimationHost animationHost = selfJ.host;
                    ArrayList arrayList = selfJ.countries;
                    PhoneEditTextView phoneEditTextView = selfJ.codeField;
                    PhoneEditTextView phoneEditTextView2 = selfJ.phoneField;
                    // setText on codeField below fires this watcher again. The flag makes those
                    // nested calls do nothing, so only this outer call applies the formatting and
                    // the country lookup.
                    if ( !selfJ.ignoreTextChange ) {
                        selfJ.ignoreTextChange = true;
                        // The reformatted text is written back at once, so every later step works
                        // on PhoneFormatter's output rather than on the raw input.
                        String strFormat2 = PhoneFormatter.format(phoneEditTextView.getText().toString(), false);
                        phoneEditTextView.setText(strFormat2);
                        if ( strFormat2.length() == 0 ) {
                            PhoneEntryFragment.resetCountry( selfJ, null );
                            phoneEditTextView2.setHintText( null );
                            // countryState takes three values in this branch: 1 here for an empty
                            // code, 0 when a country matched, and 2 when the code is not empty but
                            // unknown.
                            selfJ.countryState = 1;
                        } else {
                            String strD2 = null;
                            boolean z6 = false;
                            // Only a code longer than 4 characters is split. A code of 4 or fewer
                            // characters skips straight to the candidate count below.
                            if ( strFormat2.length() > 4 ) {
                                // take the longest prefix (at most 4 digits) that is a known code, move the rest to the phone field
                                int i4 = 4;
                                while (true) {
                                    if ( i4 >= 1 ) {
                                        // Trace: with codeField "12345" and only "12" in codesMap,
                                        // the prefixes "1234" and "123" give no country, so "12"
                                        // is kept as the code and "345" followed by the existing
                                        // phone text becomes strD2.
                                        String strSubstring2 = strFormat2.substring( 0, i4 );
                                        List list7 = ( List ) map2.get( strSubstring2 );
                                        CountryCode countryCode2;
                                        if ( list7 == null ) {
                                            countryCode2 = null;
                                        } else if ( list7.size() > 1 ) {
                                            // When several countries share one code, the code
                                            // stored under "phone_code_last_matched_" plus the
                                            // code picks the country whose shortname equals that
                                            // stored value. Otherwise the value from
                                            // ListUtils.getItem(1, list) stays the choice.
                                            String string3 = MessagesController.getGlobalSettings().getString("phone_code_last_matched_".concat(strSubstring2), null);
                                            countryCode2 = ( CountryCode ) ListUtils.getItem(1, list7);
                                            if ( string3 != null ) {
                                                Iterator it4 = arrayList.iterator();
                                                while ( it4.hasNext() ) {
                                                    CountryCode next3 = ( CountryCode ) it4.next();
                                                    if ( Objects.equals(next3.shortname, string3) ) {
                                                        countryCode2 = next3;
                                                        break;
                                                    }
                                                }
                                            }
                                        } else {
                                            countryCode2 = ( CountryCode ) list7.get(0);
                                        }
                                        // A missing entry, or an empty pick, shortens the prefix
                                        // by one digit and tries again, down to a single digit.
                                        if ( countryCode2 == null ) {
                                            i4--;
                                        } else {
                                            // The leftover digits go before the current phone
                                            // text, so digits typed into the code field are not
                                            // lost when they are moved.
                                            strD2 = new StringBuilder(strFormat2.substring(i4)).append(phoneEditTextView2.getText().toString()).toString();
                                            phoneEditTextView.setText(strSubstring2);
                                            strFormat2 = strSubstring2;
                                            z6 = true;
                                            break;
                                        }
                                    } else {
                                        // i4 reached 0 with no country found. strD2 stays null and
                                        // z6 false, which selects the single-digit fallback below.
                                        strD2 = null;
                                        break;
                                    }
                                }
                                // Fallback for a long code with no known prefix: keep only the
                                // first digit as the code and move the rest in front of the phone
                                // text. For "98765" with no match, the code becomes "9" and "8765"
                                // plus the phone text goes to the phone field.
                                if ( !z6 ) {
                                    strD2 = new StringBuilder(strFormat2.substring(1)).append(phoneEditTextView2.getText().toString()).toString();
                                    strFormat2 = strFormat2.substring( 0, 1 );
                                    phoneEditTextView.setText(strFormat2);
                                }
                            }

                            // Counts the listed countries whose code begins with the current code.
                            // fC2 keeps the last country whose code equals it exactly, so the
                            // count tells whether more digits could still change the match.
                            Iterator it5 = arrayList.iterator();
                            int i5 = 0;
                            CountryCode fC2 = null;
                            while (it5.hasNext()) {
                                CountryCode next4 = ( CountryCode ) it5.next();
                                if ( next4.code.startsWith(strFormat2)) {
                                    if ( next4.code.equals(strFormat2)) {
                                        // further countries with the same exact code are not counted again
                                        if ( fC2 == null || !fC2.code.equals(next4.code) ) {
                                            i5++;
                                        }
                                        fC2 = next4;
                                    } else {
                                        i5++;
                                    }
                                }
                            }
                            // One candidate that equals the typed code means the code is complete.
                            // strFormat2 then equals fC2.code, so the substring is empty and strD2
                            // becomes just the current phone text, which still moves focus to the
                            // phone field below.
                            if ( i5 == 1 && fC2 != null && strD2 == null ) {
                                strD2 = new StringBuilder(strFormat2.substring(fC2.code.length())).append(phoneEditTextView2.getText().toString()).toString();
                                strFormat2 = fC2.code;
                                phoneEditTextView.setText(strFormat2);
                            }
                            // Resolves the final code to a country with the same rule as the
                            // prefix loop: one entry is used directly, and several entries defer
                            // to the remembered shortname.
                            List list8 = ( List ) map2.get( strFormat2 );
                            CountryCode countryCode;
                            if ( list8 == null ) {
                                countryCode = null;
                            } else if ( list8.size() > 1 ) {
                                String string4 = MessagesController.getGlobalSettings().getString("phone_code_last_matched_" + strFormat2, null);
                                countryCode = ( CountryCode ) ListUtils.getItem(1, list8);
                                if ( string4 != null ) {
                                    Iterator it6 = arrayList.iterator();
                                    while ( it6.hasNext() ) {
                                        CountryCode candidate = (CountryCode) it6.next();
                                        if (Objects.equals(candidate.shortname, string4)) {
                                            countryCode = candidate;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                countryCode = ( CountryCode ) list8.get(0);
                            }

                            // test numbers: code 999, or 9 followed by 9966 which also switches to the test backend
                            if ( strFormat2.startsWith("999") || strFormat2.startsWith("9") && strD2 != null && strD2.equals("9966") ) {
                                // The replacement country is built in place, so it overrides
                                // whatever the map lookup above returned for these prefixes.
                                countryCode = new CountryCode();
                                countryCode.code = "9";
                                countryCode.shortname = "TS";
                                countryCode.name = "Test";
                                // The backend switch needs both the exact "9966" remainder and
                                // PlusSettings.defaultEnabledFlag. The code "999" alone only
                                // selects the test country.
                                if ( strD2 != null && strD2.equals("9966") && PlusSettings.defaultEnabledFlag) {
                                    // Custom host, port and overrides are cleared before
                                    // switchBackend(true), and the switch happens only when the
                                    // connection is not already on the test backend. testMode is
                                    // set in both cases.
                                    if (!animationHost.getConnectionsManager().isTestBackend()) {
                                        boolean z10 = BuildFlags.debugOverride;
                                        SharedConfig.customHost = null;
                                        SharedConfig.customPort = null;
                                        SharedConfig.resetOverrides();
                                        animationHost.getConnectionsManager().switchBackend(true);
                                    }
                                    animationHost.testMode = true;
                                }
                            }
                            // A matched country is marked as chosen and passed to setCountry
                            // together with the code text, which may have been shortened above.
                            if ( countryCode != null ) {
                                selfJ.countryChosen = true;
                                selfJ.currentCountry = countryCode;
                                selfJ.setCountry(strFormat2, countryCode);
                                selfJ.countryState = 0;
                            } else {
                                // Unknown code: the country is cleared and the phone hint removed,
                                // but the code text stays as typed.
                                PhoneEntryFragment.resetCountry( selfJ, null );
                                phoneEditTextView2.setHintText( null );
                                selfJ.countryState = 2;
                            }
                            // When the prefix loop split the code, strD2 is always set and focus
                            // moves to the phone field, so the cursor in the code field is only
                            // placed when no split happened.
                            if ( !z6 ) {
                                phoneEditTextView.setSelection( phoneEditTextView.getText().length());
                            }
                            // In this mode a non-null but empty strD2 still moves focus. That
                            // happens when a unique exact code is complete and the phone field is
                            // empty.
                            if ( strD2 != null ) {
                                phoneEditTextView2.requestFocus();
                                phoneEditTextView2.setText( strD2 );
                                phoneEditTextView2.setSelection( phoneEditTextView2.length());
                            }
                        }
                        // Cleared only after all the setText calls above, so their nested
                        // callbacks have already been ignored.
                        selfJ.ignoreTextChange = false;
                    }
                    return;
                }
            case 4:
                 {
                    CurrencyType currencyType = CurrencyType.STARS;
                    var selfT = ( MessagesHolder ) target;
                    EditTextBoldCursor editTextBoldCursor = selfT.amountField;
                    // An empty field counts as an amount of zero Stars. Any other text is parsed
                    // as a Stars amount.
                    selfT.setAmount( editable != null && !editable.toString().isEmpty() ? StarsBalance.parse( editable.toString(), currencyType) : StarsBalance.of(0L, currencyType), false, false, true );
                    // The input box state follows focus and whether the field is empty. It is read
                    // from amountField, not from the editable argument.
                    selfT.inputBox.setState(editTextBoldCursor.isFocused(), !TextUtils.isEmpty(editTextBoldCursor.getText()));
                    return;
                }
            // Mode 5 runs the same split and lookup as mode 3, with two differences in the steps
            // below. It keeps no countryState and refreshes the button state at the end.
            case 5:
                 {
                    var selfG = ( ChatItem2 ) target;
                    HashMap map = selfG.codesMap;
                    ArrayList list3 = selfG.countries;
                    // Same re-entry guard as mode 3: the setText calls on codeField below must not
                    // re-run this logic.
                    if ( !selfG.ignoreTextChange ) {
                        selfG.ignoreTextChange = true;
                        String strFormat = PhoneFormatter.format( selfG.codeField.getText().toString(), false );
                        selfG.codeField.setText(strFormat);
                        if ( strFormat.length() == 0) {
                            selfG.resetCountry( null );
                            selfG.phoneField.setHintText( null );
                        } else {
                            String strD = null;
                            boolean z2 = false;
                            if ( strFormat.length() > 4) {
                                // take the longest prefix (at most 4 digits) that is a known code, move the rest to the phone field
                                int i2 = 4;
                                while (true) {
                                    if (i2 >= 1) {
                                        String strSubstring = strFormat.substring( 0, i2 );
                                        List list5 = ( List ) map.get( strSubstring );
                                        CountryCode found;
                                        if ( list5 == null ) {
                                            found = null;
                                        } else if ( list5.size() > 1 ) {
                                            String string = MessagesController.getGlobalSettings().getString("phone_code_last_matched_".concat(strSubstring), null);
                                            found = ( CountryCode ) ListUtils.getItem(1, list5);
                                            if ( string != null ) {
                                                Iterator it = list3.iterator();
                                                while ( it.hasNext() ) {
                                                    CountryCode next = ( CountryCode ) it.next();
                                                    if ( Objects.equals(next.shortname, string)) {
                                                        found = next;
                                                        break;
                                                    }
                                                }
                                            }
                                        } else {
                                            found = ( CountryCode ) list5.get(0);
                                        }
                                        if ( found == null ) {
                                            i2--;
                                        } else {
                                            strD = new StringBuilder(strFormat.substring(i2)).append(selfG.phoneField.getText().toString()).toString();
                                            selfG.codeField.setText(strSubstring);
                                            strFormat = strSubstring;
                                            z2 = true;
                                            break;
                                        }
                                    } else {
                                        strD = null;
                                        break;
                                    }
                                }
                                if ( !z2 ) {
                                    strD = new StringBuilder(strFormat.substring(1)).append(selfG.phoneField.getText().toString()).toString();
                                    strFormat = strFormat.substring( 0, 1 );
                                    selfG.codeField.setText(strFormat);
                                }
                            }

                            Iterator it2 = list3.iterator();
                            int i3 = 0;
                            CountryCode fC = null;
                            while (it2.hasNext()) {
                                CountryCode next2 = ( CountryCode ) it2.next();
                                if ( next2.code.startsWith(strFormat)) {
                                    // Unlike mode 3, every matching country is counted, including
                                    // countries that share one exact code. Two countries listed
                                    // with code "12" give i3 = 2, so "12" is not treated as
                                    // complete and focus does not jump.
                                    i3++;
                                    if ( next2.code.equals(strFormat)) {
                                        fC = next2;
                                    }
                                }
                            }
                            // Runs only when the prefix loop did not already produce a remainder.
                            // The unique exact match takes its own code, so the remainder is the
                            // current phone text.
                            if ( i3 == 1 && fC != null && strD == null ) {
                                strD = new StringBuilder(strFormat.substring(fC.code.length())).append(selfG.phoneField.getText().toString()).toString();
                                strFormat = fC.code;
                                selfG.codeField.setText(strFormat);
                            }
                            List list6 = ( List ) map.get( strFormat );
                            CountryCode list2;
                            if ( list6 == null ) {
                                list2 = null;
                            } else if ( list6.size() > 1 ) {
                                String string2 = MessagesController.getGlobalSettings().getString("phone_code_last_matched_" + strFormat, null);
                                list2 = ( CountryCode ) ListUtils.getItem(1, list6);
                                if ( string2 != null ) {
                                    Iterator it3 = list3.iterator();
                                    while ( it3.hasNext() ) {
                                        CountryCode codeFindCountry = (CountryCode) it3.next();
                                        if (Objects.equals(codeFindCountry.shortname, string2)) {
                                            list2 = codeFindCountry;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                list2 = ( CountryCode ) list6.get(0);
                            }
                            if ( list2 != null ) {
                                selfG.countryChosen = true;
                                selfG.setCountry(strFormat, list2);
                            } else {
                                selfG.resetCountry( null );
                                selfG.phoneField.setHintText( null );
                            }
                            if ( !z2 ) {
                                var selfH = selfG.codeField;
                                selfH.setSelection( selfH.getText().length());
                            }
                            // Focus moves to the phone field only when there is text to put there,
                            // which differs from mode 3's null-only check.
                            if ( strD != null && strD.length() != 0 ) {
                                selfG.phoneField.requestFocus();
                                selfG.phoneField.setText( strD );
                                var selfI = selfG.phoneField;
                                selfI.setSelection( selfI.length());
                            }
                        }

                        selfG.ignoreTextChange = false;
                        // Called after the flag is reset, so the button reflects the final state
                        // of both fields.
                        selfG.updateButtonState();
                    }
                    return;
                }
            case 6:
                 {
                    var selfB = ( FeedFragment ) target;
                    // Edits are passed on as a trimmed query only while searchEnabled is set.
                    // Otherwise typing changes nothing here.
                    if ( selfB.searchEnabled ) {
                        selfB.search(editable.toString().trim());
                    }
                    return;
                }
            case 7:
                 {
                    var selfF = ( ViewHolderHost ) target;
                    // A null editable is treated as empty text. 46 is the character code for '.',
                    // so iIndexOf is the position of the decimal point.
                    String s = editable != null ? editable.toString() : "";
                    int iIndexOf = s.indexOf(46);
                    // Trace: for "1.2345", the dot sits at index 1 and 6 − 1 − 1 = 4 digits follow
                    // it, which is more than 2, so the characters from index 4 on are cut, leaving
                    // "1.23".
                    if ( !selfF.allowExtraDecimals && iIndexOf >= 0 && ( s.length() - iIndexOf ) - 1 > 2) {
                        // The delete fires this watcher again with the shortened text, and that
                        // nested call reaches the parsing branch. This call does nothing more.
                        editable.delete(iIndexOf + 3, s.length());
                    } else {
                        // A lone "." counts as empty, so a user can start typing a decimal without
                        // the entry being rejected.
                        boolean empty = s.isEmpty() || ".".equals(s);
                        StarsBalance starsBalanceParse = null;
                        long amount = 0L;
                        if ( !empty ) {
                            starsBalanceParse = StarsBalance.parse( s, CurrencyType.TON );
                        }
                        if ( !empty ) {
                            // Text that does not parse as TON loses its last character. The delete
                            // re-enters this watcher, and the shorter text is checked again.
                            if ( starsBalanceParse == null ) {
                                editable.delete( s.length() - 1, s.length());
                                return;
                            }
                            amount = starsBalanceParse.amount;
                        }
                        // Reached with 0 for empty input, or with the parsed amount.
                        selfF.setAmount(amount);
                    }
                    return;
                }
            case 8:
                 {
                    var selfD = ( CalculatorPanel ) target;
                    // Submits on its own once the code has exactly 4 characters, and only while
                    // SharedConfig.backendMode is 0.
                    if ( selfD.codeText.length() == 4 && SharedConfig.backendMode == 0 ) {
                        selfD.submit(false);
                    }
                    return;
                }
            case 9:
                return;
            case 10:
                 {
                    // Forwards the edit only when a listener is set. Mode 10 keeps no state of its
                    // own.
                    TextChangeListener textListener = (( ChatFragment3 ) target).textListener;
                    if ( textListener != null ) {
                        textListener.onChanged(editable);
                    }
                    return;
                }
            case 11:
                 {
                    var selfV = ( CharCounterController ) target;
                    int iLength2 = selfV.inputField.getText().length();
                    int value2 = selfV.maxLength;
                    // Trace: with maxLength 100 and 71 characters, 71 > 70 sets the near-limit
                    // state and the counter shows 29. With 105 characters, both states are set and
                    // the counter shows -5.
                    selfV.nearLimitState.set(iLength2 > (value2 * 7) / 10, true);
                    selfV.overLimitState.set(iLength2 > value2, true);
                    selfV.counterView.setText(Integer.toString(value2 - iLength2), false);
                    return;
                }
            case 12:
                 {
                    var selfU = ( ClearButtonController ) target;
                    View view = selfU.clearButton;
                    TextBuffer textBuffer = selfU.input;
                    boolean z11 = textBuffer.length() > 0;
                    boolean z12 = view.getAlpha() != 0.0f;
                    // The animation starts only when the text's emptiness disagrees with the
                    // button's current alpha, so repeated edits while the button is already shown
                    // do not restart it.
                    if ( z11 != z12) {
                        // The button fades and shrinks to 0.1 scale over 150 ms when the text
                        // empties, and grows back to full size when text appears.
                        view.animate().alpha(z11 ? 1.0f : 0.0f).setDuration(150L).scaleX(z11 ? 1.0f : 0.1f).scaleY(z11 ? 1.0f : 0.1f).start();
                    }
                    // The query is passed on after every edit, including edits that leave the
                    // button's visibility unchanged.
                    selfU.onQueryChanged(textBuffer.getText().toString());
                    return;
                }
            case 13:
                return;
            case 14:
                 {
                    var selfW = ( FadingView ) target;
                    ClearableEditText clearableEditText5 = selfW.searchField;
                    // Text that is blank after AndroidUtilities.trimText becomes a null query, so
                    // a field of spaces searches the same as an empty one.
                    String string5 = (clearableEditText5.getText() != null && AndroidUtilities.trimText(clearableEditText5.getText(), null).length() != 0) ? clearableEditText5.getText().toString() : null;
                    // Both flags are passed as true for every query, empty or not.
                    selfW.searchAdapter.search(string5, true, true);
                    ClearActionView clearActionView = selfW.clearAction;
                    if (clearActionView != null) {
                        clearActionView.setFilter(null);
                        selfW.clearAction.setEmpty(TextUtils.isEmpty(string5), true);
                    }
                    if (clearableEditText5 != null) {
                        clearableEditText5.clearAnimation();
                        // Any running animation on the field is cancelled and the field slides
                        // back to translationX 0 with deceleration.
                        clearableEditText5.animate().translationX(0.0f).setInterpolator(Interpolators2.decelerateInterpolator).start();
                    }
                    // setOpened(false) runs after every edit in this mode.
                    selfW.setOpened(false);
                    return;
                }
            case 15:
                 {
                    (( MediaSearchSheet ) target).query = editable.toString();
                    MediaSearchSheet messagesSearcher = ( MediaSearchSheet ) target;
                    if ( !messagesSearcher.searchPaused ) {
                        String str = messagesSearcher.lastGlobalQuery;
                        String str2 = messagesSearcher.query;
                        // A null query counts as "" when compared with the last global query. A
                        // changed query cancels the running global search, and the flag is set
                        // again only for a non-empty query.
                        if ( !TextUtils.equals(str, str2 == null ? "" : str2) ) {
                            ( ( MediaSearchSheet ) target).cancelGlobalSearch();
                            MediaSearchSheet messagesSearcher2 = ( MediaSearchSheet ) target;
                            String str3 = messagesSearcher2.query;
                            messagesSearcher2.globalSearching = str3 != null && str3.length() > 0;
                        }
                        MediaSearchSheet messagesSearcher3 = ( MediaSearchSheet ) target;
                        String str4 = messagesSearcher3.lastInlineQuery;
                        String str5 = messagesSearcher3.query;
                        if ( !TextUtils.equals(str4, str5 != null ? str5 : "") ) {
                            ( ( MediaSearchSheet ) target).cancelInlineSearch();
                            MediaSearchSheet messagesSearcher4 = ( MediaSearchSheet ) target;
                            String str6 = messagesSearcher4.query;
                            // Inline search needs more than 3 characters and a non-empty inline
                            // bot name in the account's search config. For "cat" the flag is
                            // false, and for "cats" it depends on the bot name.
                            messagesSearcher4.inlineSearching = str6 != null && str6.length() > 3 && !TextUtils.isEmpty(MessagesController.getInstance(( (MediaSearchSheet) target ).accountId).resourceCache.searchConfig.inlineBotName);
                        }
                        ImageHandle imageHandle = ((MediaSearchSheet) target).globalSearchDelegate;
                        // Cancelling before runOnUIThread restarts the 400 ms wait on every change.
                        // The delegates run only after 400 ms with no further edits.
                        AndroidUtilities.cancelRunOnUIThread( imageHandle );
                        AndroidUtilities.runOnUIThread( imageHandle, 400L );
                        ImageHandle imageHandle2 = ( ( MediaSearchSheet ) target).inlineSearchDelegate;
                        AndroidUtilities.cancelRunOnUIThread( imageHandle2 );
                        AndroidUtilities.runOnUIThread( imageHandle2, 400L );
                    }
                    ( ( MediaSearchSheet ) target).listAdapter.setLoading(true);
                    return;
                }
            case 16:
                 {
                    var selfY = ( ContainerHeightView ) target;
                    // The updating flag marks programmatic text changes, which must not be
                    // reported back to the listener as user input.
                    if ( !selfY.updating ) {
                        Acceptor acceptor2 = selfY.listener;
                        if (acceptor2 != null && editable != null) {
                            acceptor2.accept(editable.toString());
                        }
                    }
                    return;
                }
            case 17:
                 {
                    var selfAa = ( CurrencyFragment ) target;
                    EditTextBoldCursor editTextBoldCursor2 = selfAa.amountField;
                    // Null, empty or a lone "." all count as an amount of zero in the target's
                    // currency.
                    boolean empty = editable == null || editable.toString().isEmpty() || ".".equals(editable.toString());
                    if ( !empty ) {
                        String string6 = editable.toString();
                        int iIndexOf2 = string6.indexOf(46);
                        // Same cut to two decimals as mode 7, but this call continues after the
                        // delete. It reads editable.toString() again below, so it parses the
                        // shortened text, and the nested call from the delete also sets the
                        // amount.
                        if ( iIndexOf2 >= 0 && ( string6.length() - iIndexOf2 ) - 1 > 2) {
                            editable.delete(iIndexOf2 + 3, string6.length());
                        }
                    }
                    // The currency comes from currencyInfo.type, so one watcher works for each
                    // currency the target offers.
                    StarsBalance starsBalanceParse2 = !empty ? StarsBalance.parse( editable.toString(), selfAa.currencyInfo.type) : StarsBalance.of(0L, selfAa.currencyInfo.type);
                    selfAa.setAmount( starsBalanceParse2, false, false, true );
                    selfAa.inputBox.setState(editTextBoldCursor2.isFocused(), !TextUtils.isEmpty(editTextBoldCursor2.getText()));
                    return;
                }
            case 18:
                break;
            case 19:
                 {
                    var selfX = ( TextInputController ) target;
                    // Same rule as mode 16: listener calls are held back while the target is
                    // updating the text itself.
                    if ( !selfX.updating ) {
                        Acceptor acceptor = selfX.listener;
                        if (acceptor != null && editable != null) {
                            acceptor.accept(editable.toString());
                        }
                    }
                    break;
                }
            case 20:
                 {
                    var selfAi = ( ViewHolderController ) target;
                    StatusView statusView = selfAi.statusView;
                    // 0 is View.VISIBLE. Any edit hides a status view that is showing, and a
                    // hidden or missing one is left alone.
                    if ( statusView != null && statusView.getVisibility() == 0) {
                        selfAi.hideStatus();
                    }
                    return;
                }
            case 21:
                 {
                    var selfAb = ( TextLimitController ) target;
                    if ( !selfAb.updating ) {
                        String strTrim = editable.toString().trim();
                        int iLength3 = strTrim.length();
                        CounterView counterView = selfAb.counterView;
                        // Trace: a 20-character trimmed name shows "-4" on the counter, and the
                        // listener receives only the first 16 characters. A name of 16 or fewer
                        // clears the counter.
                        if (iLength3 > 16) {
                            counterView.setText( "-" + (strTrim.length() - 16));
                            strTrim = strTrim.substring( 0, 16 );
                        } else {
                            counterView.setText("");
                        }
                        Acceptor acceptor3 = selfAb.listener;
                        if (acceptor3 != null) {
                            acceptor3.accept(strTrim);
                        }
                        // When a message is attached, forceUpdate is set before updateMessage so
                        // that the preview is redrawn with the new text.
                        MessageObject messageObject = selfAb.messageObject;
                        if (messageObject != null) {
                            messageObject.forceUpdate = true;
                            selfAb.parentFragment.updateMessage( messageObject, null, false, false, false, false );
                        }
                    }
                    return;
                }
            case 22:
                 {
                    var selfE = ( TextInputLayout ) target;
                    selfE.r(!selfE.X0, false);
                    if ( selfE.f ) {
                        selfE.m(editable.length());
                    }
                    return;
                }
            case 23:
                 {
                    var selfAe = ( CopyHolder ) target;
                    // ignoreTextChange lets the target change the link field without rebuilding
                    // the help text.
                    if ( !selfAe.ignoreTextChange ) {
                        // The link is built from the messages controller's link prefix and the
                        // typed slug. The help text gains a second paragraph only while the field
                        // holds text.
                        if ( selfAe.linkField.length() > 0 ) {
                            String str9 = "https://" + selfAe.getMessagesController().linkPrefix + "/addtheme/" + selfAe.linkField.getText();
                            String string7 = LocaleController.formatString(2131742007, "ThemeHelpLink", null, str9);
                            int iIndexOf3 = string7.indexOf(str9);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string7);
                            if (iIndexOf3 >= 0) {
                                // The span covers only the link inside the localized sentence. It
                                // is skipped when the formatted string does not contain the link
                                // text.
                                spannableStringBuilder.setSpan(new ActionSpan((byte) 8, str9, selfAe), iIndexOf3, str9.length() + iIndexOf3, 33);
                            }
                            selfAe.helpText.setText(TextUtils.concat(selfAe.infoText, "\n\n", spannableStringBuilder));
                        } else {
                            // An empty field shows only the base info text.
                            selfAe.helpText.setText(selfAe.infoText);
                        }
                    }
                    return;
                }
            case 24:
                 {
                    String str7 = editable.toString().trim();
                    var selfAc = ( TopicEditFragment ) target;
                    String str8 = selfAc.firstLetter;
                    // Only the first non-space character matters, upper-cased. "  hello" gives
                    // "H", and clearing the field gives "".
                    if ( str7.length() > 0) {
                        String strSubstring3 = str7.substring( 0, 1 ).toUpperCase();
                        selfAc.firstLetter = strSubstring3;
                        str7 = strSubstring3;
                    } else {
                        selfAc.firstLetter = "";
                    }
                    // The icon is rebuilt only when that letter changes, so typing after the first
                    // character does not redraw it.
                    if ( !str8.equals(str7)) {
                        UpdateEvent letterDrawable = new UpdateEvent(1, null);
                        letterDrawable.setLetter(selfAc.firstLetter);
                        AnimatedDrawable4 avatarDrawable = selfAc.icon;
                        if (avatarDrawable != null) {
                            avatarDrawable.setIcon(letterDrawable, true);
                        }
                    }
                    return;
                }
            case 25:
                 {
                    var selfAd = ( UsernameEditor ) target;
                    // Trace: "@Alice " becomes "alice". The leading '@' is removed after trimming
                    // and lowercasing.
                    selfAd.query = editable.toString().trim().toLowerCase();
                    if ( selfAd.query.startsWith("@")) {
                        selfAd.query = selfAd.query.substring(1);
                    }
                    // search runs before updateRows, so the rows are rebuilt with the new query.
                    selfAd.search(true);
                    selfAd.updateRows();
                    return;
                }
            case 26:
                 {
                    var selfAh = ( TwoStepVerificationActivity ) target;
                    PendingAction pendingAction3 = selfAh.checkRunnable;
                    // A pending check is taken off the UI-thread queue and run at once. Typing
                    // therefore forces the scheduled check now instead of waiting for its delay.
                    if ( selfAh.checkPending ) {
                        AndroidUtilities.cancelRunOnUIThread( pendingAction3 );
                        pendingAction3.run();
                    }
                    return;
                }
            case 27:
                 {
                    var selfAf = ( SearchController ) target;
                    String string8 = selfAf.searchField.getText().toString();
                    SearchPresenter searchPresenterH0 = selfAf.presenter;
                    // The value from b() is read before search runs. The empty state is set only
                    // when that value was 0 and the list is being switched back to the main
                    // adapter.
                    int iB = searchPresenterH0.listView.getAdapter() == null ? 0 : searchPresenterH0.listView.getAdapter().b();
                    searchPresenterH0.search(string8);
                    if ( TextUtils.isEmpty(string8)) {
                        RecyclerView recyclerView = searchPresenterH0.listView;
                        if ( recyclerView != null ) {
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            ItemsAdapter itemsAdapter = searchPresenterH0.listAdapter;
                            // When the text is cleared and the list still shows another adapter,
                            // it switches back to listAdapter with adapter animations off for the
                            // swap, then turns them on again.
                            if ( adapter != itemsAdapter ) {
                                RecyclerListView recyclerListView = searchPresenterH0.listView;
                                recyclerListView.adapterAnimationsEnabled = false;
                                recyclerListView.adapterChangePending = false;
                                recyclerListView.setAdapter(itemsAdapter);
                                RecyclerListView recyclerListView2 = searchPresenterH0.listView;
                                recyclerListView2.adapterAnimationsEnabled = true;
                                recyclerListView2.adapterChangePending = false;
                                if ( iB == 0) {
                                    searchPresenterH0.setEmptyState(0);
                                }
                            }
                        }
                    }
                    // 0 is View.VISIBLE. The content view is shown after every edit in this mode.
                    searchPresenterH0.contentView.setVisibility(0);
                    return;
                }
            case 28:
                 {
                    var selfAg = (UsersSelectActivity) target;
                    // A non-empty field enters search mode. The flags, the scroll settings and the
                    // empty-view title change only on the first character, while the progress
                    // indicator and the search call run on every edit.
                    if ( selfAg.searchField.length() != 0) {
                        SelectionState searchAdapter = selfAg.searchAdapter;
                        boolean searching = searchAdapter.searching;
                        if ( !searching ) {
                            selfAg.searching = true;
                            selfAg.searchWas = true;
                            if ( !searching ) {
                                searchAdapter.searching = true;
                                searchAdapter.refresh();
                            }
                            selfAg.listView.setFastScrollVisible(false);
                            selfAg.listView.setVerticalScrollBarEnabled(true);
                            selfAg.emptyView.title.setText(LocaleController.getPluralString(2131746684, null));
                        }
                        selfAg.emptyView.showProgress(true, true);
                        selfAg.searchAdapter.search(selfAg.searchField.getText().toString());
                    } else {
                        // Clearing the field leaves search mode, refreshes the adapter only if it
                        // was searching, and passes a null query.
                        selfAg.searching = false;
                        selfAg.searchWas = false;
                        SelectionState searchAdapter2 = selfAg.searchAdapter;
                        if (searchAdapter2.searching) {
                            searchAdapter2.searching = false;
                            searchAdapter2.refresh();
                        }
                        selfAg.searchAdapter.search(null);
                        selfAg.listView.setFastScrollVisible(true);
                        selfAg.listView.setVerticalScrollBarEnabled(false);
                        selfAg.emptyView.title.setText(LocaleController.getPluralString(2131746756, null));
                    }
                    return;
                }
            default:
                 {
                    // Any mode without its own case lands here, so target must be a TextPreview
                    // for it. The parent is invalidated so that the stored text is drawn again.
                    var selfAk = ( TextPreview ) target;
                    selfAk.text = editable.toString();
                    View parentView = selfAk.parentView;
                    if ( parentView != null ) {
                        parentView.invalidate();
                    }
                    return;
                }
        }
    }

    /**
     * Runs before the Editable changes, with i as the start, i2 as the count of characters about
     * to be replaced and i3 as the count of new ones. Branches here see the old text.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch ( mode ) {
            case 0:
                 {
                    var selfFb = ( DebouncedView ) target;
                    DebounceAction pendingAction = selfFb.action;
                    // Modes 0–2 flush a scheduled action: it is removed from the view's callbacks
                    // and run now, so it acts on the text as it was before this edit.
                    if ( selfFb.pending ) {
                        selfFb.removeCallbacks(pendingAction);
                        pendingAction.run();
                    }
                    return;
                }
            case 1:
                 {
                    var selfFc = ( DebouncedSearchView ) target;
                    SearchDebounceAction pendingAction2 = selfFc.action;
                    if ( selfFc.pending ) {
                        selfFc.removeCallbacks(pendingAction2);
                        pendingAction2.run();
                    }
                    return;
                }
            case 2:
                 {
                    var selfFd = ( AuthFragment ) target;
                    AuthDebounceAction pendingAction3 = selfFd.action;
                    if ( selfFd.pending ) {
                        selfFd.removeCallbacks(pendingAction3);
                        pendingAction3.run();
                    }
                    return;
                }
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            case 8:
                 {
                    var panel = ( CalculatorPanel ) target;
                    LinkedList pendingStates = panel.pendingStates;
                    LinkedList pendingRunnables = panel.pendingRunnables;
                    Drawable iconDrawable = panel.iconDrawable;
                    // Only an AnimatedDrawable icon is animated. Any other drawable leaves the
                    // queues untouched.
                    if ( iconDrawable instanceof AnimatedDrawable) {
                        var animatedDrawable = (AnimatedDrawable) iconDrawable;
                        // The finish callback is dropped and the drawable reset before progress is
                        // read, so f holds the value after the reset.
                        animatedDrawable.onFinished = null;
                        animatedDrawable.reset();
                        float f = animatedDrawable.progress;
                        boolean z = true;
                        boolean forward;
                        // one character typed plays forward, one deleted plays backward
                        if (i2 == 0 && i3 == 1) {
                            animatedDrawable.playForward(true);
                            forward = true;
                        } else if (i2 == 1 && i3 == 0) {
                            animatedDrawable.playBackward();
                            forward = false;
                        } else {
                            // Any other edit, such as a paste, a multi-character delete or a
                            // replacement, plays nothing and leaves both queues as they are.
                            z = false;
                            forward = false;
                        }
                        if ( z ) {
                            // Progress at or past the end applies the state at once and skips the
                            // queue.
                            if (f >= 1.0f) {
                                panel.applyState(animatedDrawable);
                                break;
                            }
                            // pendingRunnables and pendingStates are parallel queues: the entry at
                            // index n of one belongs to the entry at index n of the other.
                            pendingRunnables.offer(new FadeRunnable(this, forward, animatedDrawable, ( byte ) 6));
                            pendingStates.offer(forward);
                            ArrayList arrayList = new ArrayList<>();
                            ArrayList arrayList2 = new ArrayList<>();
                            // Collects every queued entry whose direction differs from this
                            // edit's. Trace: states [true, false] plus a new false give [true,
                            // false, false], so index 0 is marked and only the two backward
                            // entries remain.
                            for (int i4 = 0; i4 < pendingRunnables.size(); i4++) {
                                Runnable runnable = (Runnable) pendingRunnables.get(i4);
                                if (( (Boolean) pendingStates.get(i4) ).booleanValue() != forward) {
                                    arrayList.add(runnable);
                                    arrayList2.add(Integer.valueOf(i4));
                                }
                            }
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                // Runnables are removed by object, so their order in arrayList
                                // does not matter.
                                pendingRunnables.remove((Runnable) it.next());
                            }
                            // States are removed by index from last to first, so each removal
                            // leaves the lower indices still waiting in the list in place.
                            ListIterator it2 = arrayList2.listIterator(arrayList2.size());
                            while (it2.hasPrevious()) {
                                int iIntValue = (Integer) it2.previous();
                                if (iIntValue < pendingStates.size()) {
                                    pendingStates.remove(iIntValue);
                                }
                            }
                        }
                    }
                    break;
                }
            case 9:
                 {
                    var selfFh = ( CheckableRow ) target;
                    // Runs before the change, so the checkbox follows whether the row was empty
                    // before this edit.
                    selfFh.checkBox.setChecked(!selfFh.isEmpty());
                    return;
                }
            default:
                return;
        }
    }

     /**
      * Runs while the new text replaces i1 characters at i with i2 new ones. Only modes 13, 18 and
      * 23 act here.
      */
     @Override
     public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        switch ( mode ) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                break;
            case 13:
                 {
                    var selfEb = ( SearchView ) target;
                    boolean zIsEmpty = TextUtils.isEmpty(selfEb.H0 = selfEb.W.getText());
                    selfEb.v(!zIsEmpty);
                    int visibility = 0;
                    if ( selfEb.F0 && !selfEb.y0 && zIsEmpty ) {
                        selfEb.e0.setVisibility(8);
                    } else {
                        visibility = 8;
                    }
                    selfEb.g0.setVisibility(visibility);
                    selfEb.r();
                    selfEb.u();
                    // The callback on u0 fires only when the text differs from the value stored in
                    // G0 by the previous call, and G0 is then overwritten in every case.
                    if (selfEb.u0 != null && !TextUtils.equals(charSequence, selfEb.G0)) {
                        selfEb.u0.k(charSequence.toString());
                    }
                    selfEb.G0 = charSequence.toString();
                    break;
                }
            // After the update, the listener gets the target's searchText, and control falls into
            // the case 14–17 return.
            case 18:
                 {
                    var selfA = ( SearchActionBar ) target;
                    selfA.update();
                    SearchListener listener = SearchActionBar.getListener(selfA);
                    if ( listener != null ) {
                        listener.onSearch(selfA.searchText);
                    }
                }
            case 14:
            case 15:
            case 16:
            case 17:
                return;
            case 23:
                 {
                    var selfEa = ( CopyHolder ) target;
                    // skipCheck suppresses the link check for changes made by the target itself.
                    // The check passes false and the field's current text.
                    if ( !selfEa.skipCheck ) {
                        selfEa.checkLink( selfEa.linkField.getText().toString(), false );
                    }
                }
            case 19:
            case 20:
            case 21:
            case 22:
                return;
            default:
                return;
        }
    }
}
