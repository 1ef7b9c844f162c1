/*
 * Forwards each overridden yv2 call unchanged to whatever getDelegate returns at that moment, and
 * shows that delegate under the label "delegate" in toString.
 */
package unnamed;

public abstract class DelegatingService extends yv2 {
    /**
     * Called on every forwarded call, so a subclass may return a different delegate at any time.
     */
    public abstract yv2 getDelegate();

    @Override
    public void a(String errorMessage, Throwable e) {
        this.getDelegate().a(errorMessage, e);
    }

    @Override
    public void b() {
        this.getDelegate().b();
    }

    @Override
    public final void c() {
        this.getDelegate().c();
    }

    @Override
    public final void d(zn5 logEvent) {
        this.getDelegate().d(logEvent);
    }

    @Override
    public void e(ktj value, kn8 context) {
        this.getDelegate().e(value, context);
    }

    @Override
    public final String toString() {
        u75 helper = cdk.a(this);
        helper.i(this.getDelegate(), "delegate");
        return helper.toString();
    }
}
