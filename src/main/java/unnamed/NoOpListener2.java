/*
 * Value-change listener that ignores every progress and completion update.
 */
package unnamed;

public final class NoOpListener2 implements ValueChangeListener {
    public NoOpListener2() {
    }

    @Override
    public final void onValueChanged(int progress, boolean complete) {
    }
}
