/*
 * Runs in two stages chosen by its type byte. Type 0 posts a copy of itself as type 1 to the UI
 * thread. Any other type clears the target's pending task, raises its generation counter and
 * queues a LocaleQueryTask on the global background queue with the query, the current locale and
 * an optional second locale.
 */
package unnamed;

import java.util.Locale;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;

public final class ActionRunnable5
implements Runnable {
    public final byte type;
    public final ActionTarget target;
    public final String query;

    public ActionRunnable5(ActionTarget actionTarget, String string, byte by) {
        this.type = by;
        this.target = actionTarget;
        this.query = string;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0: {
                ActionTarget actionTarget = this.target;
                String string = this.query;
                AndroidUtils.runOnUiThread(new ActionRunnable5(actionTarget, string, (byte)1));
                break;
            }
            default: {
                BaseActionTarget baseTarget = this.target;
                String string = this.query;
                baseTarget.pendingTask = null;
                // The counter is raised before the task is built, so each queued task carries a
                // higher generation than every earlier one.
                int generation = ++baseTarget.generation;
                Locale locale = LocaleController.getInstance().locale;
                Locale locale2 = null;
                if (baseTarget.allowEmpty) {
                    // With allowEmpty set, the second locale is the current one if its language
                    // code contains "en", otherwise Locale.US; without allowEmpty it stays null.
                    locale2 = locale.getLanguage().contains("en") ? locale : Locale.US;
                }
                Utilities.globalQueue.postRunnable(new LocaleQueryTask(baseTarget, locale, string, locale2, generation, (byte)5));
            }
        }
    }
}
