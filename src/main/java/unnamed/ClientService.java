/*
 * Binder-style remote interface (it extends IInterface) listing the calls a client can make on a
 * service. Most calls take a ParcelableRecord2 argument; getPayload and reportEvent do not. Only
 * getSession, getPayload, queryItems, getToken and fetchList return values. attachCallback and
 * startTask also pass in a callback object that can receive later replies.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ClientService extends IInterface {
    void logEvent(UserAttributeValue arg1, ParcelableRecord2 arg2);

    void disconnect(ParcelableRecord2 arg1);

    void requestConsent(ParcelableRecord2 arg1, ConsentRequest2 arg2);

    SessionHandle getSession(ParcelableRecord2 arg1);

    void attachCallback(ParcelableRecord2 arg1, UpdateRequest arg2, ResultCallback13 arg3);

    void unregister(ParcelableRecord2 arg1);

    void sendBundle(Bundle arg1, ParcelableRecord2 arg2);

    void pause(ParcelableRecord2 arg1);

    void resume(ParcelableRecord2 arg1);

    byte[] getPayload(String arg1, ContentRequest arg2);

    void publish(ContentRequest arg1, ParcelableRecord2 arg2);

    List queryItems(String arg1, String arg2, boolean arg3, ParcelableRecord2 arg4);

    void startTask(ParcelableRecord2 arg1, Bundle arg2, ResultListenerAidl arg3);

    void cancel(ParcelableRecord2 arg1);

    void flush(ParcelableRecord2 arg1);

    void close(ParcelableRecord2 arg1);

    String getToken(ParcelableRecord2 arg1);

    void subscribe(Invitation arg1, ParcelableRecord2 arg2);

    void reportEvent(long arg1, String arg2, String arg3, String arg4);

    List fetchList(String arg1, String arg2, ParcelableRecord2 arg3);
}
