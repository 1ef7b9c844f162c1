/*
 * A Handler.Callback that routes each Message by the kind byte fixed at construction. Kind 0
 * forwards the message to a MessageReceiver, kind 1 flushes pending listener events held by a
 * ThreadDispatcher, and any other kind treats the target as a CallbackGroup and picks a callback
 * by message.what. The target is cast to whatever type the kind expects, so a mismatched pair
 * fails with ClassCastException on the first message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageDispatcher2 implements Handler.Callback {

    public final byte kind;
    public final Object target;

    public MessageDispatcher2(Object target, byte b) {
        this.kind = b;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((MessageReceiver) obj).handleMessage(message);
                return true;
            case 1: {
                ThreadDispatcher threadDispatcher = (ThreadDispatcher) obj;
                ListenerCallback callback = (ListenerCallback) threadDispatcher.callback;
                callback.getClass();
                for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) threadDispatcher.listeners) {
                    // Only entries that are not released and have pending events are delivered.
                    // The builder and the pending flag are reset before invoke, so the next batch
                    // starts empty.
                    if (!entry.released && entry.pending) {
                        Flags flags = entry.flagsBuilder.build();
                        entry.flagsBuilder = new FlagsBuilder((byte) 0);
                        entry.pending = false;
                        callback.invoke(entry.listener, flags);
                    }
                    MessagePool pool = (MessagePool) threadDispatcher.pool;
                    pool.getClass();
                    // Delivery stops as soon as the pool's handler has a what-1 message queued, so
                    // the remaining entries are not visited in this pass.
                    if (pool.handler.hasMessages(1)) {
                        break;
                    }
                }
                return true;
            }
            default: {
                boolean z = true;
                CallbackGroup group = (CallbackGroup) obj;
                // Unknown what values return false, which lets the Handler process the message
                // itself.
                switch (message.what) {
                    case 1:
                        ((FirstStageCallback) group.firstCallback).fire();
                        return z;
                    case 2:
                        ((SecondStageCallback) group.secondCallback).fire();
                        return z;
                    case 3:
                        ((ThirdStageCallback) group.thirdCallback).fire();
                        return z;
                    case 4:
                        ((RebufferWatchdog) group.watchdog).checkForStall();
                        return z;
                }
                return false;
            }

        }
    }
}
