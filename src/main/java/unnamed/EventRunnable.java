/*
 * Posts one event through the MessageDispatcher reached from the owner's target, which is cast to
 * SurfaceCallbackAdapter. The mode is fixed by the constructor that was used, or is passed in
 * explicitly. Each run gets a fresh event time from the dispatcher and sends it with the branch's
 * id and a small handler object tagged with a byte.
 */
package unnamed;

import androidx.media3.common.util.Util;

// Each mode sends one fixed event id to the owner's event dispatcher.
public final class EventRunnable implements Runnable {
    public final byte mode;
    public final EventSource owner;

    /**
     * This constructor selects mode 2, which sends event id 1011.
     */
    public EventRunnable(EventSource owner, int i, long j, long j2) {
        this.mode = (byte) 2;
        this.owner = owner;
    }

    /**
     * The byte is used directly as the mode. A value of 8 or above, or a negative value, falls
     * through to the final branch and sends event id 1012.
     */
    public EventRunnable(EventSource owner, Object obj, byte i) {
        this.mode = i;
        this.owner = owner;
    }

    /**
     * This constructor selects mode 1, which sends event id 1010.
     */
    public EventRunnable(EventSource owner, long j) {
        this.mode = (byte) 1;
        this.owner = owner;
    }

    /**
     * This constructor selects mode 7, which sends event id 1008.
     */
    public EventRunnable(EventSource owner, String str, long j, long j2) {
        this.mode = (byte) 7;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        // Every branch casts target to SurfaceCallbackAdapter, so a target of any other type
        // throws ClassCastException when the runnable runs.
        EventSource source = this.owner;
        if (b == 0) {
            int i = Util.SDK_INT;
            MessageDispatcher messageDispatcher = ((SurfaceCallbackAdapter) source.target).view.dispatcher;
            // The event time is obtained when the runnable runs, not when it is built, because
            // createEventTime is called inside run.
            messageDispatcher.sendEvent(messageDispatcher.createEventTime(), 1007, new TinkKeyManager((byte) 9));
        } else if (b == 1) {
            int i2 = Util.SDK_INT;
            MessageDispatcher messageDispatcher2 = ((SurfaceCallbackAdapter) source.target).view.dispatcher;
            messageDispatcher2.sendEvent(messageDispatcher2.createEventTime(), 1010, new VariantKeyManager((byte) 0xb));
        } else if (b == 2) {
            int i3 = Util.SDK_INT;
            MessageDispatcher messageDispatcher3 = ((SurfaceCallbackAdapter) source.target).view.dispatcher;
            messageDispatcher3.sendEvent(messageDispatcher3.createEventTime(), 1011, new ProtoKeyHandler((byte) 0xa));
        } else if (b == 3) {
            int i4 = Util.SDK_INT;
            MessageDispatcher messageDispatcher4 = ((SurfaceCallbackAdapter) source.target).view.dispatcher;
            messageDispatcher4.sendEvent(messageDispatcher4.createEventTime(), 1031, new ProtoKeyHandler2((byte) 0xc));
        } else if (b == 4) {
            int i5 = Util.SDK_INT;
            MessageDispatcher messageDispatcher5 = ((SurfaceCallbackAdapter) source.target).view.dispatcher;
            messageDispatcher5.sendEvent(messageDispatcher5.createEventTime(), 1032, new MultiTypeCryptoHandler((byte) 0xd));
        } else if (b == 5) {
            int i6 = Util.SDK_INT;
            MessageDispatcher messageDispatcher6 = ((SurfaceCallbackAdapter) source.target).view.dispatcher;
            messageDispatcher6.sendEvent(messageDispatcher6.createEventTime(), 1029, new VariantKeyManager((byte) 0xd));
        } else if (b == 6) {
            int i7 = Util.SDK_INT;
            MessageDispatcher messageDispatcher7 = ((SurfaceCallbackAdapter) source.target).view.dispatcher;
            messageDispatcher7.sendEvent(messageDispatcher7.createEventTime(), 1014, new EventInvoker((byte) 0xd));
        } else if (b == 7) {
            int i8 = Util.SDK_INT;
            MessageDispatcher messageDispatcher8 = ((SurfaceCallbackAdapter) source.target).view.dispatcher;
            messageDispatcher8.sendEvent(messageDispatcher8.createEventTime(), 1008, new TinkKeyAdapter((byte) 0xb));
        } else {
            // This default branch covers mode 8 and every byte not matched above, for example mode
            // 9 or -1.
            int i9 = Util.SDK_INT;
            MessageDispatcher messageDispatcher9 = ((SurfaceCallbackAdapter) source.target).view.dispatcher;
            messageDispatcher9.sendEvent(messageDispatcher9.createEventTime(), 1012, new KeyTemplateRegistry2((byte) 0xa));
        }
    }
}
