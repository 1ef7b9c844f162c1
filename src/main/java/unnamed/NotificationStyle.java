/*
 * Base for notification styles: subclasses apply themselves to a builder and may name a compat
 * template. The base class writes the shared summary, title and template extras into a Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;

public abstract class NotificationStyle {
   public NotificationPayload builder;
   public boolean summaryEnabled = false;
   public CharSequence summary;
   public CharSequence title;

   public void addCompatExtras(Bundle extras) {
      // The summary key is written whenever summaryEnabled is set, even if summary is null.
      if (this.summaryEnabled) {
         extras.putCharSequence("android.summaryText", this.summary);
      }

      CharSequence value = this.title;
      if (value != null) {
         extras.putCharSequence("android.title.big", value);
      }

      // The base template is null, so no template key is written unless a subclass overrides
      // getCompatTemplate.
      value = this.getCompatTemplate();
      if (value != null) {
         extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", (String)value);
      }
   }

   public abstract void apply(NotificationBuilderWithBuilderAccessor builder);

   public String getCompatTemplate() {
      return null;
   }
}
