/*
 * Relays adapter change notifications to one of two targets chosen by kind. With kind 0 the target
 * is a HeaderAdapterWrapper, and each ranged notification is passed on with its start position
 * shifted up by one. With any other kind the target is a RecyclerListView, which re-checks its
 * empty state and, for some notifications, resets its selector. Under that kind, b() and e() do
 * nothing.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.Components.RecyclerListView;

public final class AdapterDataObserver extends fqa {
    /**
     * Picks the target type: 0 casts target to HeaderAdapterWrapper, any other value to
     * RecyclerListView, so a mismatched pair fails with ClassCastException on the first
     * notification.
     */
    public final byte kind;
    public final Object target;

    public AdapterDataObserver(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: ((HeaderAdapterWrapper) target).f(); break;
            default: {
                RecyclerListView recyclerListView = (RecyclerListView) target;
                recyclerListView.checkIfEmpty(true);
                // The selector position is dropped only when the list asks for it, and the rect is
                // emptied only when there is no selectorView to follow.
                if (recyclerListView.clearSelectorOnChange) {
                    recyclerListView.selectorPosition = -1;
                    if (recyclerListView.selectorView == null) {
                        recyclerListView.selectorRect.setEmpty();
                    }
                }
                // Forces a redraw so the cleared selector and the empty state show at once.
                recyclerListView.invalidate();
                return;
            }
        }
    }

    @Override
    public final void b(int startPosition, int itemCount) {
        switch (kind) {
            // The +1 turns the reported start into the wrapper's own position, for example a
            // change at 0 is forwarded as 1 with the same count.
            case 0: ((HeaderAdapterWrapper) target).m(1 + startPosition, itemCount); break;
            default: break;
        }
    }

    @Override
    public final void d(int startPosition, int itemCount) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: ((HeaderAdapterWrapper) target).p(1 + startPosition, itemCount); break;
            default: {
                RecyclerListView recyclerListView = (RecyclerListView) target;
                recyclerListView.checkIfEmpty(true);
                View view = recyclerListView.selectedChild;
                // A selected child at alpha 0 is treated as gone, so the selector is unset and
                // recomputed from scratch.
                if (view != null && view.getAlpha() == 0.0f) {
                    recyclerListView.selectorPosition = -1;
                    recyclerListView.updateSelector();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void e(int startPosition, int itemCount) {
        switch (kind) {
            case 0: ((HeaderAdapterWrapper) target).m(1 + startPosition, itemCount); break;
            default: break;
        }
    }

    @Override
    public final void f(int startPosition, int itemCount) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: ((HeaderAdapterWrapper) target).q(1 + startPosition, itemCount); break;
            // Only the empty state is refreshed here, and the selector is left as it is.
            default: ((RecyclerListView) target).checkIfEmpty(true); break;
        }
    }
}
