/*
 * Runnable whose mode picks one of two actions on a UrlParser: mode 0 clears its pendingTask, and
 * any other mode shows a dialog built from two localized strings.
 */
package unnamed;

import org.telegram.messenger.LocaleController;

public final class DialogTaskRunnable implements Runnable {
    public final byte mode;
    public final UrlParser parser;

    public DialogTaskRunnable(UrlParser urlParser, byte mode) {
        this.mode = mode;
        this.parser = urlParser;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.parser.pendingTask = null;
                return;
            default:
                // Every nonzero mode takes this branch, not only 1.
                FormatterUtils.from(this.parser)
                        .withText(LocaleController.getString(2131744021, null), LocaleController.getString(2131750408, null))
                        .show();
                return;
        }
    }
}
