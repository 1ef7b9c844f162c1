/*
 * Handles cancellation of a dialog shown during translation. It turns translation off on the
 * activity's first page and on its translate button, then raises a shared cancel flag and closes
 * the held dialog.
 */
package unnamed;

import android.content.DialogInterface;

import org.telegram.ui.TranslatingActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {

  public final TranslatingActivity activity;
  public final AtomicBoolean cancelled;
  public final CloseableHolder dialogHolder;

  public CancelDialogListener(
     TranslatingActivity baseActivity, AtomicBoolean cancelled, CloseableHolder dialogOps) {
    this.activity = baseActivity;
    this.cancelled = cancelled;
    this.dialogHolder = dialogOps;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    ((TranslatingActivity) this.activity).pages[0].content.translated = false;
    ((TranslatingActivity) this.activity).translateButton.setTranslated(false);
    // The flag is raised before close() runs, so any code that checks the shared AtomicBoolean
    // already sees the cancellation.
    cancelled.set(true);
    dialogHolder.close();
  }

}
