/*
 * A pool of objects made by the factory from one shared initializer. fill tops the deque up to a
 * target size, and acquire tops it up to one element before taking the head.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingDeque;

public final class ObjectPool2 {

    public final LinkedBlockingDeque pool = new LinkedBlockingDeque<>();

    public final JsEngineInitializer initializer;

    public final ClientFactory factory;

    public ObjectPool2(JsEngineInitializer initializer, ClientFactory factory) {
        this.initializer = initializer;
        this.factory = factory;
    }

    public final synchronized void fill(int count) {
        // If the pool already holds count or more, size is zero or negative and nothing is added.
        // For example, a count of 3 with 1 pooled adds 2.
        int size = count - this.pool.size();
        for (int i2 = 0; i2 < size; i2++) {
            this.pool.add(this.factory.create(this.initializer));
        }
    }

    public final synchronized ExecutableFuture acquire() {
        // Filling first under the same lock ensures poll finds an element.
        fill(1);
        return (ExecutableFuture) this.pool.poll();
    }
}
