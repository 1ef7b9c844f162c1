/*
 * Adapts a list result to a single-item callback. onComplete scans the received list for the first
 * ListItem whose peerKey equals targetKey, prepares it and hands it over, and reports null when
 * none matches or a TL error arrives.
 */
package unnamed;

import java.util.List;

import org.telegram.tgnet.ResultCallback;
import org.telegram.tgnet.TLRPC;

public final class ItemCallbackAdapter implements ResultCallback{

    public final PeerKey targetKey;
    public final ItemCallback callback;

    public ItemCallbackAdapter(PeerKey targetKey, ItemCallback callback){
        this.targetKey = targetKey;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object data){
        // Unchecked cast: data must be a List of ListItem, or a ClassCastException follows.
        List<ListItem> adapterList = (List<ListItem>) data;

        for(ListItem itemLocal : adapterList){
            if(this.targetKey.equals(itemLocal.peerKey)){
                itemLocal.prepare();

                this.callback.onComplete(itemLocal);
                return;
            }
        }

        this.callback.onComplete(null);
    }

    /**
     * A Throwable is reported to the callback as null, like a TL error.
     */
    @Override
    public final void onError(Throwable e){
        this.callback.onComplete(null);
    }

    @Override
    public final void onError(TLRPC.TL_error tlError){
        this.callback.onComplete(null);
    }

}
