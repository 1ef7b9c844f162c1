package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * The protocol-buffer lite runtime's builder of a GeneratedMessage message. It holds a message in
 * message; before a write, prepareWrite replaces a frozen message with a copy of it, and build
 * freezes and returns it. Its static helpers add the elements of an iterable to a repeated field.
 */
public abstract class AccountRequestBase implements Cloneable {
    public final GeneratedMessage defaultInstance;
    public GeneratedMessage message;

    public AccountRequestBase(GeneratedMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.message = (GeneratedMessage) defaultInstance.dynamicMethod(4);
    }

    public final void prepareWrite() {
        if (!message.isMutable()) {
            GeneratedMessage copy = (GeneratedMessage) defaultInstance.dynamicMethod(4);
            GeneratedMessageBase2.mergeFields(copy, message);
            message = copy;
        }
    }

    /** Copies the fields of other, a message of the same class, into the message being built. */
    public final void mergeFrom(GeneratedMessage other) {
        prepareWrite();
        GeneratedMessageBase2.mergeFields(message, other);
    }

    public final GeneratedMessage build() {
        if (message.isMutable()) {
            message.makeImmutable();
        }
        return message;
    }

    /** Adds each of values to list; a null element is refused and the list is left as it was. */
    public static void addAll(Iterable values, List list) {
        if (values instanceof Collection && list instanceof java.util.ArrayList) {
            ((java.util.ArrayList) list).ensureCapacity(list.size() + ((Collection) values).size());
        }
        int begin = list.size();
        for (Object value : values) {
            if (value == null) {
                String message = "Element at index " + (list.size() - begin) + " is null.";
                for (int i = list.size() - 1; i >= begin; i--) {
                    list.remove(i);
                }
                throw new NullPointerException(message);
            }
            list.add(value);
        }
    }

    public static void addAllToList(Iterable values, List list) {
        addAll(values, list);
    }
}
