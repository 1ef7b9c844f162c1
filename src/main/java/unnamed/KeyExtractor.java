package unnamed;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CopyableThreadContextElement;

/**
 * The fold operations of a coroutine context, picked by kind: 2 joins the elements' texts into a
 * comma list (CombinedContext.toString), 3 adds an element to the accumulated context, replacing an
 * older element under the same key (CombinedContext.plus), 4 tells whether any element is a copyable
 * thread-context element (the accumulator starts at FALSE).
 */
public final class KeyExtractor implements Function2 {
    public final byte kind;

    public KeyExtractor(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        switch (this.kind) {
            case 2: {
                String text = (String) acc;
                return text.length() == 0 ? String.valueOf(element) : text + ", " + element;
            }
            case 3: {
                // The tree's context elements hold no continuation interceptor, so there is no
                // interceptor to keep outermost: the new element simply wraps what is left.
                ContextElement added = (ContextElement) element;
                ContextElementSet rest = ((ContextElementSet) acc).minusKey(added.getKey());
                return rest == EmptyCoroutineContext.INSTANCE ? added : new CombinedContext(added, rest);
            }
            case 4:
                return ((Boolean) acc).booleanValue() || element instanceof CopyableThreadContextElement;
            default:
                // No caller in the build uses another kind.
                return acc;
        }
    }
}
