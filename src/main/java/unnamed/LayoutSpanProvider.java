/*
 * LinearLayoutManager whose Q0 returns 1 only when layout.mode is 0, the host's controller is
 * enabled and layout.type is 2, and returns 0 otherwise.
 */
package unnamed;

public final class LayoutSpanProvider extends androidx.recyclerview.widget.LinearLayoutManager {
    public final ListAdapterHost outer;
    public final LayoutManagerState layout;

    public LayoutSpanProvider(ListAdapterHost host, LayoutManagerState layout) {
        super(null);
        this.outer = host;
        this.layout = layout;
    }

    @Override
    public final int Q0() {
        LayoutManagerState layout = this.layout;
        ListAdapterHost outer = this.outer;
        return (layout.mode != 0 || !outer.controller.isEnabled() || layout.type != 2) ? 0 : 1;
    }
}
