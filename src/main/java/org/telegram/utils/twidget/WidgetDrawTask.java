/*
 * Carries one drawing request that can run either as a remote callback or as a Callable. run()
 * hands the three ints and an int[] payload to WidgetEngineBackend.invokeCanvasRun. call() treats
 * the holder as a WidgetEngineCallback and, by kind, either defines an image from resolved bytes
 * or runs a canvas operation on its sandbox.
 */
package org.telegram.utils.twidget;

import android.os.RemoteException;

import java.util.concurrent.Callable;

import unnamed.RemoteRunnable;

public final class WidgetDrawTask implements RemoteRunnable, Callable<Object> {
    public final Object widget;
    public final int firstArg;
    public final int secondArg;
    public final Object payload;
    public final int thirdArg;
    public final byte kind;

    public WidgetDrawTask(Object w, int first, int second, int third, Object payload, byte kind) {
        this.kind = kind;
        this.widget = w;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.payload = payload;
    }

    @Override
    public final void run() throws RemoteException {
        // On this path widget must be a WidgetEngineBackend and payload an int[], or the casts
        // throw.
        WidgetEngineBackend.invokeCanvasRun((WidgetEngineBackend) widget, firstArg, secondArg, thirdArg, (int[]) payload);
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 1:
                WidgetEngineCallback host = (WidgetEngineCallback) widget;
                byte[] masked = (byte[]) payload;
                host.sandbox.defineImage(this.firstArg, this.secondArg, this.thirdArg, host.resolveBytes(masked));
                return null;
            default:
                WidgetEngineCallback host1 = (WidgetEngineCallback) widget;
                int[] runs = (int[]) payload;
                // A null run list becomes an empty array before the sandbox sees it.
                if (runs == null) runs = new int[0];
                host1.sandbox.canvasRun(this.firstArg, this.secondArg, this.thirdArg, runs);
                return null;
        }
    }
}
