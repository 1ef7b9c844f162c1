/*
 * Provides a shared Callback whose onCallback does nothing.
 */
package unnamed;

public final class NoopCallback implements Callback {

    public static final NoopCallback INSTANCE = new NoopCallback();

    @Override
    public final void onCallback() {
    }
}
