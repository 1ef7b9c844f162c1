/*
 * Colour-change callback whose type decides which Theme static receives the new value: type 0
 * writes primaryValue and every other type writes secondaryValue. Either way, the holder's
 * fragment is then told the value together with the stored key.
 */
package unnamed;

import org.telegram.ui.ActionBar.Theme;

public final class SettingsChangeListener implements ColorChangeListener {
   public final byte type;
   public final SettingsHolder holder;
   public final String key;

   public SettingsChangeListener(SettingsHolder holder, String key, byte type) {
      super();
      this.type = type;
      this.holder = holder;
      this.key = key;
   }

   @Override
   public final void onColorChanged(int value) {
      switch (this.type) {
         case 0:
            Theme.primaryValue = value;
            ((FragmentBaseF)this.holder.fragment).onValueChanged(value, this.key);
            return;
         default:
            Theme.secondaryValue = value;
            ((FragmentBaseF)this.holder.fragment).onValueChanged(value, this.key);
      }
   }
}
