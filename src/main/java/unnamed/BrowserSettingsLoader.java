/*
 * Caches the account's web browser settings by extending TimedCache and passing it 3600000. The
 * cache fills its three hooks: loadFromNetwork and onValueLoaded each post an AccountQueueTask to
 * the account's MessagesStorage dispatch queue, and sendSearchRequest asks the server for the
 * settings. isValid always returns false.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.tl.TL_account;

public final class BrowserSettingsLoader extends TimedCache {
    public final MessagesController accountController;

    public BrowserSettingsLoader(MessagesController accountController) {
        super(3600000);
        this.accountController = accountController;
    }

    @Override
    public final void loadFromNetwork(int i, Object obj, BiConsumerCallback biConsumerCallback) {
        // Despite the method name, this only posts the callback to the storage queue; nothing is
        // sent over the network here.
        MessagesStorage.getInstance(i).dispatchQueue.post(new AccountQueueTask(i, biConsumerCallback, (byte) 28));
    }

    @Override
    public final boolean isValid(Object obj) {
        return false;
    }

    @Override
    public final void onValueLoaded(int i, Object obj, Object obj2) {
        TL_account.TL_webBrowserSettings tL_webBrowserSettings = (TL_account.TL_webBrowserSettings) obj2;
        // The loaded value is cast to TL_webBrowserSettings; any other type would throw
        // ClassCastException.
        MessagesStorage.getInstance(i).dispatchQueue.post(new AccountQueueTask(i, tL_webBrowserSettings, (byte) 29));
    }

    @Override
    public final void sendSearchRequest(int i, Object obj, long j, TimedResultCallback timedResultCallback) {
        TL_account.getWebBrowserSettings getwebbrowsersettings = new TL_account.getWebBrowserSettings();
        // The hash passed in by the cache goes into the request, and the reply reaches
        // timedResultCallback through ResultHandler5.
        getwebbrowsersettings.hash = j;
        this.accountController.getConnectionsManager().sendRequestTyped(getwebbrowsersettings, new EmptyRequestOptions((byte) 0), new ResultHandler5(timedResultCallback, (byte) 21));
    }
}
