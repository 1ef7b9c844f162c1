/*
 * End-icon delegate for a TextInputLayout. setUpIcon puts a drawable, a content description and a
 * click listener on the end icon. It also registers one listener for edit-text attachment and one
 * for end-icon changes. isPasswordHidden reports whether the attached edit text currently masks
 * its content with a password transformation. It returns false when no edit text is attached.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.AbstractCollection;

public final class CheckableRow extends EndIconDelegate {
   public final ModalTextWatcher textWatcher = new ModalTextWatcher(this, (byte)9);
   public final EditTextAttachedListener layoutChangeListener = new EditTextAttachedListener(this, (byte)2);
   public final EndIconChangedListener endIconChangeListener = new EndIconChangedListener();

   public CheckableRow(TextInputLayout layout) {
      super(layout);
   }

   @Override
   public final void setUpIcon() {
      Drawable drawable = androidx.core.content.ContextCompat.getDrawable(this.context, 2131231084);
      TextInputLayout layout = this.textInputLayout;
      layout.setEndIconDrawable(drawable);
      layout.setEndIconContentDescription(layout.getResources().getText(2131689863));
      layout.setEndIconOnClickListener(new DispatchClickListener(this, (byte)27));
      AbstractCollection listeners = layout.editTextAttachedListeners;
      EditTextAttachedListener attachedListener = this.layoutChangeListener;
      // Adding the listener covers edit texts attached later, so one that is already present has
      // to be passed to it by hand.
      listeners.add(attachedListener);
      // Without this direct call, an edit text attached before setUpIcon would never reach the
      // listener.
      if (layout.editText != null) {
         attachedListener.onEditTextAttached(layout);
      }

      layout.endIconChangedListeners.add(this.endIconChangeListener);
   }

   public final boolean isPasswordHidden() {
      TextView editText = this.textInputLayout.getEditText();
      return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
   }
}
