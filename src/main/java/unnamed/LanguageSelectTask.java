/*
 * Runs one of three actions on a language selection screen, chosen by mode: 0 reloads languages, 1
 * notifies the list adapter of changes, and any other value updates rows.
 */
package unnamed;

import org.telegram.ui.LanguageSelectActivity;

public final class LanguageSelectTask implements Runnable {
   public final byte mode;
   public final LanguageSelectActivity activity;

   public LanguageSelectTask(LanguageSelectActivity activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      byte mode = this.mode;
      LanguageSelectActivity activity = this.activity;
      switch (mode) {
         case 0:
            activity.reloadLanguages();
            break;
         case 1:
            activity.listAdapter.notifyChanged();
            break;
         default:
            activity.updateRows();
      }
   }
}
