package unnamed;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;

/** Helpers that tell the user about the results of requests. */
public final class FileUtils {

    /** Shows why the request failed over the fragment, when the fragment can show it. */
    public static void processError(int currentAccount, TLRPC.TL_error error, BaseFragment fragment, TLObject request) {
        if (BulletinFactory.canShow(fragment)) {
            BulletinFactory.of(fragment).showError(error, false);
        }
    }
}
