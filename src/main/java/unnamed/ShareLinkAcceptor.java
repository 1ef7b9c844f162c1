/*
 * Serves two ShareLinkFragment callbacks, selected by mode. Mode 0 takes a link string and opens
 * it with BrowserLauncher. Any other mode takes a Uri and shows a notice on the fragment's QR
 * view.
 */
package unnamed;

import android.net.Uri;

import org.telegram.messenger.LocaleController;

public final class ShareLinkAcceptor implements Acceptor {
    public final byte mode;
    public final ShareLinkFragment shareLinkFragment;

    public ShareLinkAcceptor(ShareLinkFragment fragment, byte mode) {
        this.mode = mode;
        this.shareLinkFragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                String link = (String) value;
                // Nothing is opened when the fragment has no parent activity.
                if (shareLinkFragment.getParentActivity() != null) {
                    BrowserLauncher.openUrl(shareLinkFragment.getParentActivity(), link);
                }
                break;

            default:
                Uri uri = (Uri) value;
                // The Uri value is not read. The notice appears only while qrView exists and the
                // fragment is not finished.
                if (shareLinkFragment.qrView != null && !shareLinkFragment.isFinished) {
                    shareLinkFragment.qrView.showNotice(2131232365, LocaleController.getString(2131744752, null), null);
                }
                break;
        }
    }
}
