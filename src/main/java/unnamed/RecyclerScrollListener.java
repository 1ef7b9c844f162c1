/*
 * RecyclerView scroll listener that carries a mode byte; onScrolled reads the mode but calls
 * neither private helper, so scroll events do no work.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final byte mode;

    public RecyclerScrollListener(byte mode) {
        super();
        this.mode = mode;
    }

    private final void onScrolledDefault(RecyclerView view, int dx, int dy) {
    }

    private final void onScrolledAlternate(RecyclerView view, int dx, int dy) {
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        byte mode = this.mode;
    }
}
