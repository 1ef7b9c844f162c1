/*
 * Holds one byte payload for a text callback. run() sends it through WidgetEngineBackend, using
 * invokeSendBytes for mode 0 and invokeSend otherwise. call() resolves the payload through the
 * owning WidgetEngineCallback and sets it as the sandbox's selectable text.
 */
package org.telegram.utils.twidget;

import android.os.RemoteException;

import java.util.concurrent.Callable;

import unnamed.RemoteBytesConsumer;
import unnamed.RemoteRunnable;

public final class WidgetTextTask implements RemoteRunnable, Callable<Object> {
    public final byte mode;
    public final Object owner;
    public final byte[] data;

    public WidgetTextTask(Object o, byte[] data, byte mode) {
        this.mode = mode;
        this.owner = o;
        this.data = data;
    }

    @Override
    public final void run() throws RemoteException {
        switch (mode) {
            case 0:
                WidgetEngineBackend.invokeSendBytes((RemoteBytesConsumer) owner, data);
                break;
            default:
                WidgetEngineBackend.invokeSend((WidgetEngineBackend) owner, data);
                break;
        }
    }

    @Override
    public final Object call() {
        // mode is ignored here, and owner must be a WidgetEngineCallback or the cast throws.
        WidgetEngineCallback host = (WidgetEngineCallback) owner;
        host.sandbox.selectableText(host.resolveBytes(data));
        return null;
    }
}
