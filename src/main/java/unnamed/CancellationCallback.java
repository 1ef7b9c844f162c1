/*
 * Adapts a three-argument callback to one of three targets chosen by kind: kind 0 passes the
 * throwable to a p2 handler, kind 1 clears the h field of an fs8 and then calls its f(null), and
 * any other kind calls b() on a drb. Every branch returns Unit, and none reads the third argument
 * after casting it.
 */
package unnamed;

public final class CancellationCallback implements sl5 {

    public final byte kind;
    public final Object target;

    /**
     * The state argument is not stored; this constructor always selects kind 1.
     */
    public CancellationCallback(fs8 cont2, es8 state) {
        this.kind = 0x01;
        this.target = cont2;
    }

    public CancellationCallback(Object cont, byte kind) {
        this.kind = kind;
        this.target = cont;
    }

    @Override
    public final Object a(Object arg0, Object arg1, Object arg2) {
        var kind = this.kind;
        var obj = this.target;
        switch (kind) {
            case 0x00 -> {
                p2 handler = (p2) obj;
                Throwable th = (Throwable) arg0;
                kotlin.coroutines.CoroutineContext passedState = (kotlin.coroutines.CoroutineContext) arg2;
                handler.invoke(th);
            }
            case 0x01 -> {
                fs8 cont = (fs8) obj;
                Throwable cause = (Throwable) arg0;
                kotlin.Unit u = (kotlin.Unit) arg1;
                kotlin.coroutines.CoroutineContext passedState = (kotlin.coroutines.CoroutineContext) arg2;
                // The reference is cleared through fs8.h before f(null) runs.
                fs8.h.set(cont, null);
                cont.f(null);
            }
            default -> {
                drb pulsar = (drb) obj;
                Throwable cause = (Throwable) arg0;
                kotlin.Unit unitValue = (kotlin.Unit) arg1;
                kotlin.coroutines.CoroutineContext passedState = (kotlin.coroutines.CoroutineContext) arg2;
                pulsar.b();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
