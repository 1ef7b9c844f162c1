/*
 * When called with a throwable, disposes the handle of each bk0 in array order; the throwable
 * itself is ignored.
 */
package unnamed;

public final class DisposeHandlersOnCancel implements wj1 {

    public final bk0[] a;

    public DisposeHandlersOnCancel(bk0[] handlers) {
        this.a = handlers;
    }

    @Override
    public final void a(Throwable th) {
        b();
    }

    public final void b() {
        for (bk0 handler : a) {
            fa4 handle = handler.f;
            // A handle that was never assigned throws at once, leaving earlier handles disposed
            // and later ones untouched.
            if (handle == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("handle");
                throw null;
            }
            handle.dispose();
        }
    }

    @Override
    public final String toString() {
        return "DisposeHandlersOnCancel[" + a + "]";
    }

}
