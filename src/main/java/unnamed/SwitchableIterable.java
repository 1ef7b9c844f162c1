/*
 * Iterable whose backing object and iteration depend on which constructor ran. Kind 0 holds an
 * AnimationController2 and iterates its items, kind 1 wraps a MappedStream in a
 * MappedStreamIterator, and kind 2 holds a plain ArrayList. emit casts to the kind 0 type and
 * cancelMatching to the kind 2 type, so calling either on another kind throws ClassCastException.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SwitchableIterable implements Iterable {
    public final byte kind;
    public final Object items;

    public SwitchableIterable(AnimationCallback child, Interpolator animator, long timeoutMs) {
        this.kind = 0;
        // The controller's transition receives this iterable along with the child.
        this.items = new AnimationController2(new Transition2(this, child, (byte) 19), animator, timeoutMs);
    }

    public SwitchableIterable(MappedStream iterator) {
        this.kind = 1;
        this.items = iterator;
    }

    public SwitchableIterable() {
        this.kind = 2;
        this.items = new ArrayList();
    }

    /**
     * A non-null arg becomes a one-element list, null is passed on as null, and removePrevious is
     * forwarded unchanged.
     */
    public final void emit(Object arg, boolean removePrevious) {
        ((AnimationController2) this.items).setItems(arg != null ? Collections.singletonList(arg) : null, removePrevious);
    }

    /**
     * Matches are gathered into a separate list before any cancel runs; bridges are compared by
     * identity. Returns false when no request has this bridge.
     */
    public final boolean cancelMatching(AdWebViewBridge adapter) {
        ArrayList toCancel = new ArrayList();
        ArrayList all = (ArrayList) this.items;
        int count = all.size();
        int i = 0;
        for (int len = 0; len < count; len++) {
            CacheRequestOptions current = (CacheRequestOptions) all.get(len);
            if (current.bridge == adapter) {
                toCancel.add(current);
            }
        }
        if (toCancel.isEmpty()) {
            return false;
        }
        int n = toCancel.size();
        while (i < n) {
            CacheRequestOptions request = (CacheRequestOptions) toCancel.get(i);
            i++;
            request.task.cancel();
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        Iterator iterator;
        byte kind = this.kind;
        Object iterable = this.items;
        switch (kind) {
            case 0:
                iterator = ((AnimationController2) iterable).items.iterator();
                break;
            case 1:
                MappedStream iterable2 = (MappedStream) iterable;
                // Each call creates a new iterator over the stream.
                iterator = new MappedStreamIterator(iterable2);
                break;
            default:
                ArrayList iterable3 = (ArrayList) iterable;
                iterator = iterable3.iterator();
        }
        return iterator;
    }
}
