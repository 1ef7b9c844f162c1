/*
 * Acceptor that reacts to a yes/no answer about a saved document. On true it adds the dialog to
 * the account and posts a bold notice with the file name and formatted size. On false it posts a
 * plain notice with only the file name.
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;

public final class DocumentSaveCallback implements Acceptor {
    public final int currentAccount;
    public final long dialogId;
    public final TLRPC.Document document;
    public final String fileName;
    public final long fileSize;

    public DocumentSaveCallback(int currentAccount, long dialogId, TLRPC.Document document, String fileName, long fileSize) {
        this.currentAccount = currentAccount;
        this.dialogId = dialogId;
        this.document = document;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    @Override
    public final void onConfirm(Object obj) {
        // A non-Boolean argument throws ClassCastException here, and a null one throws
        // NullPointerException at booleanValue.
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            // The dialog is added before the notice is posted, and only on true.
            AccountInstance.getInstance(this.currentAccount, false).addDialog(this.dialogId);
        }
        AndroidUtilities.postNotice(new DocumentNotice(null, this.document, bool.booleanValue() ? AndroidUtilities.toBold(LocaleController.formatString(2131749033, null, null, this.fileName, AddressFormatter.formatFileSize(this.fileSize))) : LocaleController.formatString(2131748766, null, null, this.fileName), (byte) 4));
    }
}
