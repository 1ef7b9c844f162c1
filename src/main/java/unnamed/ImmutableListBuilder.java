package unnamed;

import java.util.Arrays;

/**
 * Collects elements in order for an ImmutableList3. Null elements throw NullPointerException.
 * build() hands the array to the list without copying; a later add copies it first, so a built
 * list never changes.
 */
public final class ImmutableListBuilder {
    public Object[] contents;
    public int size;
    public boolean shared;

    public ImmutableListBuilder(int expectedSize) {
        this.contents = new Object[expectedSize];
    }

    public ImmutableListBuilder add(Object element) {
        element.getClass();
        if (size == contents.length || shared) {
            int capacity = size == contents.length ? Math.max(4, size + (size >> 1) + 1) : contents.length;
            contents = Arrays.copyOf(contents, capacity);
            shared = false;
        }
        contents[size++] = element;
        return this;
    }

    public ImmutableList3 build() {
        shared = true;
        return ImmutableList3.ofArray(size, contents);
    }
}
