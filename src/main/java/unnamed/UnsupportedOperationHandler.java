/*
 * Result callback whose every call throws a NullPointerException through throw null.
 */
package unnamed;

public final class UnsupportedOperationHandler implements ResultCallback23 {
    @Override
    public final void onResult(int i, Object obj) {
        throw null;
    }
}
