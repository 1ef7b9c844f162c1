/*
 * Adapts one target object to two callback interfaces: run() passes it to
 * WidgetEngineBackend.invokeSendEmpty as a RemoteBytesConsumer, and accept() passes it with the
 * bytes to invokeSelectableText as a WidgetEngineBackend.
 */
package org.telegram.utils.twidget;

import android.os.RemoteException;

import unnamed.RemoteBytesConsumer;
import unnamed.RemoteRunnable;

public final class EngineCallbackTask implements RemoteBytesConsumer, RemoteRunnable {
    public final Object target;

    public EngineCallbackTask(Object sandbox) {
        this.target = sandbox;
    }

    @Override
    public final void run() throws RemoteException {
        WidgetEngineBackend.invokeSendEmpty((RemoteBytesConsumer) target);
    }

    @Override
    public final void accept(byte[] s) throws RemoteException {
        WidgetEngineBackend.invokeSelectableText((WidgetEngineBackend) target, s);
    }
}
