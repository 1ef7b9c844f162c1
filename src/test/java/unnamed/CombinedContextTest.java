package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import kotlin.jvm.functions.Function2;

import org.junit.Test;

public class CombinedContextTest {

    /** A single context element, as the coroutine library's elements behave: it holds only itself, under its key. */
    static final class Element implements ContextElement {
        final ContextKey key;
        final String name;
        Element(ContextKey key, String name) { this.key = key; this.name = name; }
        @Override public ContextKey getKey() { return key; }
        @Override public ContextElement get(ContextKey k) { return k == key ? this : null; }
        @Override public Object fold(Object initial, Function2 op) { return op.invoke(initial, this); }
        @Override public ContextElementSet minusKey(ContextKey k) { return k == key ? EmptyCoroutineContext.INSTANCE : this; }
        @Override public ContextElementSet plus(ContextElementSet other) {
            return other == EmptyCoroutineContext.INSTANCE ? this : (ContextElementSet) other.fold(this, new KeyExtractor((byte) 3));
        }
        @Override public String toString() { return name; }
    }

    /** plus replaces the element under an existing key, minusKey unwraps a lone element, equality ignores order. */
    @Test
    public void combinesLooksUpAndRemovesByKey() {
        ContextKey keyA = new ContextKey() {}, keyB = new ContextKey() {}, keyC = new ContextKey() {};
        Element a = new Element(keyA, "a"), b = new Element(keyB, "b"), c = new Element(keyC, "c");
        Element b2 = new Element(keyB, "b2");

        ContextElementSet abc = a.plus(b).plus(c);
        assertEquals("[a, b, c]", abc.toString());
        assertSame(b, abc.get(keyB));

        ContextElementSet replaced = abc.plus(b2);
        assertEquals("[a, c, b2]", replaced.toString());
        assertSame(b2, replaced.get(keyB));
        assertSame(a, replaced.get(keyA));

        assertEquals("[c, b2]", replaced.minusKey(keyA).toString());
        assertSame(b2, replaced.minusKey(keyA).minusKey(keyC));
        assertSame(abc, abc.minusKey(new ContextKey() {}));
        assertSame(abc, abc.plus(EmptyCoroutineContext.INSTANCE));

        ContextElementSet cba = c.plus(b).plus(a);
        assertEquals(abc, cba);
        assertEquals(abc.hashCode(), cba.hashCode());
        assertNotEquals(abc, a.plus(b2).plus(c));
        assertNotEquals(abc, a.plus(b));
        assertNotEquals(a.plus(b), abc);
    }
}
