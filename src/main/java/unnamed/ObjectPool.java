/*
 * Keeps up to a fixed number of reusable objects in a stack, with items[0..count-1] holding the
 * pooled objects. acquire takes the most recently released object, and release pushes onto the
 * top. The default capacity is 256.
 */
package unnamed;

public class ObjectPool {
    public final Object[] items;
    public int count;

    public ObjectPool() {
        this.items = new Object[256];
    }

    public ObjectPool(int maxSize) {
        if (maxSize <= 0) {
            Logger5.argumentError("The max pool size must be > 0");
            // throw null raises a NullPointerException after the error is logged.
            throw null;
        } else {
            this.items = new Object[maxSize];
        }
    }

    public Object acquire() {
        if (this.count > 0) {
            Object[] items = this.items;
            int lastIndex = this.count - 1;
            Object instance = items[lastIndex];
            items[lastIndex] = null;
            this.count = this.count - 1;
            return instance;
        } else {
            return null;
        }
    }

    public final void release(Object instance) {
        // When the pool is full, the object is dropped and not kept.
        if (this.count < this.items.length) {
            Object[] items = this.items;
            int index = this.count;
            this.count = index + 1;
            items[index] = instance;
        }
    }

    public boolean releaseIfAbsent(Object instance) {
        int index = 0;
        Object[] items = this.items;

        // The check compares identity only, so an equal but distinct object is still added. A
        // duplicate or a full pool returns false.
        while (index < count) {
            if (items[index] == instance) {
                Logger5.stateError("Already in the pool!");
                return false;
            }
            index++;
        }

        if (count < items.length) {
            items[count] = instance;
            count++;
            return true;
        }

        return false;
    }
}
