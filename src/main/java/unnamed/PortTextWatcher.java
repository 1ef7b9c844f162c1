/*
 * Text watcher for ProxyInputFragment whose type picks its behavior. Type 1 sanitizes the port
 * field: it strips non-digit characters, clamps the value to 0..65535 and then refreshes the
 * button state. Other types only call updateButtonState(true).
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import org.telegram.messenger.Utilities;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class PortTextWatcher implements TextWatcher {
   public final byte type;
   public final ProxyInputFragment fragment;

   public PortTextWatcher(ProxyInputFragment proxyInputFragment, byte type) {
      super();
      this.type = type;
      this.fragment = proxyInputFragment;
   }

   private void ignoreChangeA(CharSequence charSequence, int i, int i2, int i3) {
   }

   private void ignoreChangeB(CharSequence charSequence, int i, int i2, int i3) {
   }

   private void ignoreChangeC(CharSequence charSequence, int i, int i2, int i3) {
   }

   private void ignoreChangeD(CharSequence charSequence, int i, int i2, int i3) {
   }

   private void ignoreChangeE(CharSequence charSequence, int i, int i2, int i3) {
   }

   private void ignoreChangeF(CharSequence charSequence, int i, int i2, int i3) {
   }

   @Override
   public final void afterTextChanged(final Editable editable) {
      if (this.type == 1) {
         final ProxyInputFragment fragment = this.fragment;
         // pendingFlag marks a change made by this watcher itself; setText below fires
         // afterTextChanged again, and the flag makes that nested call return at once.
         if (!fragment.pendingFlag) {
            EditTextBoldCursor cursor = fragment.inputFields[1];
            int selectionStart = cursor.getSelectionStart();
            String text = cursor.getText().toString();
            final StringBuilder digits = new StringBuilder(text.length());
            // Keep only the digits of the port field
            for (int j = 0; j < text.length(); ++j) {
               String ch = text.substring(j, j + 1);

               if ("0123456789".contains(ch)) {
                  digits.append(ch);
               }
            }
            fragment.pendingFlag = true;
            int port = Utilities.parseInt(digits.toString());
            // For example, "8a0" keeps "80" and is rewritten, "70000" becomes "65535", and a
            // negative parse result becomes "0".
            if (port >= 0) {
               if (port <= 65535) {
                  // Text is replaced only when characters were removed; otherwise the cursor is
                  // restored, clamped to the current length.
                  if (!text.equals(digits.toString())) {
                     cursor.setText(digits.toString());
                  }
                  else if (selectionStart >= 0) {
                     cursor.setSelection(Math.min(selectionStart, cursor.length()));
                  }
               }
               else {
                  cursor.setText("65535");
               }
            }
            else {
               cursor.setText("0");
            }
            // Cleared only after every setText, so nested calls stay suppressed throughout.
            fragment.pendingFlag = false;
            fragment.updateButtonState(true);
         }
         return;
      }
      // Other watcher types only refresh the button state.
      this.fragment.updateButtonState(true);
   }

   @Override
   public final void beforeTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {
   }

   @Override
   public final void onTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {
   }
}
