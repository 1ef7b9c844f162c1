/*
 * Deferred action that opens a GiftSettings dialog for the stored account and dialog id when run.
 * It wraps the bottom sheet held in the first slot of the shared array in a ThemeConfig, and every
 * type value takes this same path.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import org.telegram.ui.ActionBar.BottomSheet;

public final class DialogShowRunnable implements Runnable {
   public final byte type;
   public final Context context;
   public final int accountId;
   public final long dialogId;
   public final BottomSheet[] items;

   public DialogShowRunnable(Context context, int accountId, long dialogId, BottomSheet[] items, byte type) {
      this.type = type;
      this.context = context;
      this.accountId = accountId;
      this.dialogId = dialogId;
      this.items = items;
   }

   @Override
   public final void run() {
      BottomSheet sheet;
      switch (this.type) {
         case 0:
            // The slot is read when run executes, not at construction, so a sheet stored into the
            // array later is picked up. A null slot throws NullPointerException before any dialog
            // is built.
            sheet = this.items[0];
            Objects.requireNonNull(sheet);
            new GiftSettings(this.context, this.accountId, this.dialogId, null, new ThemeConfig(sheet, (byte)10)).show();
            return;
         default:
            sheet = this.items[0];
            Objects.requireNonNull(sheet);
            new GiftSettings(this.context, this.accountId, this.dialogId, null, new ThemeConfig(sheet, (byte)10)).show();
      }
   }
}
