/*
 * A string list backed by an ArrayList whose elements may be String, ByteStringRef or byte[]. get
 * decodes a byte form with the default charset and caches the String in place only when the bytes
 * pass the UTF-8 check. remove and set return a decoded value without caching. Every mutator calls
 * ensureIsMutable first and then increments modCount.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyDecodingStringList extends MutableList2 implements DecodingStringList, RandomAccess {
    public final ArrayList list;

    static {
        new LazyDecodingStringList(10).isMutable = false;
    }

    public LazyDecodingStringList(int capacity) {
        this(new ArrayList(capacity));
    }

    @Override
    public final ModifiableList copyWithCapacity(int capacity) {
        // The new capacity must be at least the current size. With size 3, a capacity of 6 copies
        // the list, while a capacity of 2 goes to Failures.illegalArgument. The null return is
        // reached only if that call returns normally.
        if (capacity >= list.size()) {
            ArrayList copy = new ArrayList(capacity);
            copy.addAll(list);
            return new LazyDecodingStringList(copy);
        }
        Failures.illegalArgument();
        return null;
    }

    public final void add(int index, Object value) {
        // The cast rejects a non-String value with ClassCastException before the list is touched.
        String value2 = (String) value;
        ensureIsMutable();
        list.add(index, value2);
        modCount++;
    }

    public final boolean addAll(Collection collection) {
        return addAll(list.size(), collection);
    }

    public final boolean addAll(int index, Collection collection) {
        ensureIsMutable();
        // For another DecodingStringList, the result of its getUnmodifiableView() is added instead
        // of the collection itself.
        if (collection instanceof DecodingStringList) {
            collection = ((DecodingStringList) collection).getUnmodifiableView();
        }
        boolean addAll = list.addAll(index, collection);
        modCount++;
        return addAll;
    }

    public final void clear() {
        ensureIsMutable();
        list.clear();
        modCount++;
    }

    public final Object get(int index) {
        String byteString;
        Object remove = list.get(index);
        if (remove instanceof String) {
            return (String) remove;
        }
        if (remove instanceof ByteStringRef) {
            ByteStringRef ref = (ByteStringRef) remove;
            Charset charset = Charsets.DEFAULT_CHARSET;
            // An empty ref gives "" without building a String from the bytes.
            if (ref.size() == 0) {
                byteString = "";
            } else {
                byteString = new String(ref.bytes, ref.offset(), ref.size(), charset);
            }
            int b = ref.offset();
            byte[] obj = ref.bytes;
            int size = b + ref.size();
            // Bytes that fail the UTF-8 check are decoded and returned, but the raw element stays
            // in the list, so each later get decodes it again.
            if (!Utf8Checker.processor.isValid(obj, b, size)) {
                return byteString;
            }
        } else {
            byte[] bytes = (byte[]) remove;
            byteString = new String(bytes, Charsets.DEFAULT_CHARSET);
            if (!Utf8Checker.processor.isValid(bytes, 0, bytes.length)) {
                return byteString;
            }
        }
        // The cached String replaces the byte form in the backing list. Unlike the mutators, this
        // step does not call ensureIsMutable or change modCount.
        list.set(index, byteString);
        return byteString;
    }

    public final List getUnmodifiableView() {
        return Collections.unmodifiableList(list);
    }

    public final Object remove(int index) {
        Object remove;
        ensureIsMutable();
        // The removed element is decoded for the caller without any UTF-8 check and is not cached
        // anywhere.
        remove = list.remove(index);
        modCount++;
        ByteStringRef ref;
        if (remove instanceof String) {
            return (String) remove;
        }
        if (remove instanceof ByteStringRef) {
            ref = (ByteStringRef) remove;
            Charset charset = Charsets.DEFAULT_CHARSET;
            if (ref.size() == 0) {
                return "";
            }
            return new String(ref.bytes, ref.offset(), ref.size(), charset);
        }
        remove = (byte[]) remove;
        return new String((byte[]) remove, Charsets.DEFAULT_CHARSET);
    }

    public final Object set(int index, Object value) {
        Object obj;
        ByteStringRef ref;
        String value2 = (String) value;
        ensureIsMutable();
        Object obj2 = value2;
        // Only a String is stored; the old element it replaces is decoded for return in the same
        // way as in remove.
        obj = list.set(index, obj2);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteStringRef) {
            ref = (ByteStringRef) obj;
            Charset charset = Charsets.DEFAULT_CHARSET;
            if (ref.size() == 0) {
                return "";
            }
            return new String(ref.bytes, ref.offset(), ref.size(), charset);
        }
        byte[] bytes = (byte[]) obj;
        return new String(bytes, Charsets.DEFAULT_CHARSET);
    }

    public final int size() {
        return list.size();
    }

    /**
     * A mutable list is wrapped in an UnmodifiableStringList, while an immutable one is returned
     * as itself.
     */
    public final DecodingStringList asReadOnly() {
        if (isMutable) {
            return new UnmodifiableStringList((DecodingStringList) this);
        }
        return this;
    }

    public LazyDecodingStringList(ArrayList list) {
        this.list = list;
    }
}
