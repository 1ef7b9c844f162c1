/*
 * Runs deferred work for one MessageCell. Kind 0 only asks the cell's chatListener, if set, to
 * refresh. Other kinds check whether the pending message can be shown. When readiness turns on,
 * the pending message is laid out and cleared. When it turns off, a placeholder line is laid out
 * and the cell's task is re-posted every 1000 ms. Each pass then invalidates the whole cell if
 * ready, or only the text area otherwise.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.Theme;

public final class TextLayoutTask implements Runnable {

    public final byte kind;
    public final MessageCell cell;

    public TextLayoutTask(MessageCell cell, byte kind) {
        this.kind = kind;
        this.cell = cell;
    }

    @Override
    public final void run() {
        switch (kind) {
            case (byte) 0:
                ChatListener2 chatListener2 = cell.chatListener;
                if (chatListener2 == null) {
                    break;
                }
                chatListener2.onRefresh();
                return;
            default:
                MessageCell cell = this.cell;
                // Re-posting uses the cell's stored task rather than this instance.
                TextLayoutTask textLayoutTask = cell.layoutTask;
                MessageObject messageObject = cell.pendingMessage;
                if (messageObject != null) {
                    boolean ready = cell.shouldShowMessage(messageObject);
                    // Layout work happens only when readiness changes. Repeated runs with the same
                    // answer just redraw.
                    if (ready != cell.isTextReady) {
                        this.cell.isTextReady = ready;
                        if (ready) {
                            messageObject = cell.pendingMessage;
                            // The pending message is cleared before building, so the next run
                            // skips the readiness check.
                            cell.pendingMessage = null;
                            cell.buildTextLayout(messageObject, cell.offsetX, cell.offsetY, cell.widthLimit, cell.heightLimit, false);
                        } else {
                            AndroidUtilities.runOnUIThread(textLayoutTask, 1000);
                            this.cell.needsRetry = true;
                            // The placeholder is ellipsized at the end to the available width
                            // minus 91 dp.
                            int textAreaWidth = cell.availableWidth - AndroidUtilities.dp(91.0f);
                            this.cell.textLayout = new StaticLayout(TextUtils.ellipsize(LocaleController.getString(2131753817, null), Theme.TEXT_PAINT, (float) textAreaWidth, TextUtils.TruncateAt.END), Theme.TEXT_PAINT, textAreaWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        }
                    }
                }
                // Once ready, the whole cell is redrawn and retrying stops.
                if (cell.isTextReady) {
                    cell.invalidate();
                    this.cell.needsRetry = false;
                    break;
                }
                RectF rectF = cell.textBounds;
                // While not ready, only the text bounds, widened by 5 px on each side, are
                // redrawn.
                cell.invalidate(((int) rectF.left) - 5, ((int) rectF.top) - 5, ((int) rectF.right) + 5, ((int) rectF.bottom) + 5);
                // Without needsRetry set, no further run is scheduled.
                if (!this.cell.needsRetry) {
                    return;
                }
                AndroidUtilities.runOnUIThread(textLayoutTask, 1000);
                return;
        }
    }
}
