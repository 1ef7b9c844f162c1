/*
 * Runnable with two jobs, selected by which constructor built it. Mode 0 shows a persistent
 * bulletin with a formatted string resource. Mode 1 forwards the number and text to
 * PushListenerController.handlePushEvent.
 */
package unnamed;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.PushListenerController;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

public final class PushNoticeTask implements Runnable {
    public final byte mode;
    public final int number;
    public final String text;

    /**
     * An (int, String) argument order selects mode 0. The String-first constructor selects mode 1.
     */
    public PushNoticeTask(int i, String str) {
        this.mode = 0;
        this.number = i;
        this.text = str;
    }

    public PushNoticeTask(String str, int i) {
        this.mode = 1;
        this.text = str;
        this.number = i;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        int i = this.number;
        String str = this.text;
        switch (mode) {
            case 0:
                Bulletin createSimpleBulletin = BulletinFactory.getInstance().createSimpleBulletin(LocaleController.formatString(i, null, null, str), null);
                // Marking the bulletin persistent before show() keeps it visible until something
                // dismisses it.
                createSimpleBulletin.persistent = true;
                createSimpleBulletin.show();
                break;
            default:
                PushListenerController.handlePushEvent(i, str);
                break;
        }
    }
}
