/*
 * String list whose elements may be stored as String, ByteBuffer2 or byte[] and are decoded as
 * UTF-8 only when read. get converts on access and, when the bytes are valid UTF-8, writes the
 * String back into the backing list so later reads skip decoding. remove and set decode the old
 * element for the caller but cache nothing. Every mutator calls ensureMutable first, and every one
 * except set bumps modCount afterwards.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractProtoList implements ProtoList4, RandomAccess {

    /**
     * Backing store that holds String, ByteBuffer2 or byte[] elements. It is kept by reference
     * when passed to the constructor, so it is shared with the caller.
     */
    public final ArrayList list;

    static {
        LazyStringArrayList emptyList = new LazyStringArrayList(10);
        emptyList.mutable = false;
    }

    public LazyStringArrayList(int capacity) {
        this(new ArrayList(capacity));
    }

    public LazyStringArrayList(ArrayList list) {
        this.list = list;
    }

    @Override
    public final void add(int i, Object element) {
        // The cast runs before the mutability check, so adding a non-String fails with
        // ClassCastException even on a frozen list.
        String s = (String) element;
        ensureMutable();
        this.list.add(i, s);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureMutable();
        if (collection instanceof ProtoList4) {
            // For another ProtoList4, elements are copied from its unmodifiable list rather than
            // from the collection object itself.
            collection = ((ProtoList4) collection).getUnmodifiableList();
        }
        boolean addAll = this.list.addAll(i, collection);
        this.modCount++;
        return addAll;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends at the end through the indexed addAll, which does the mutability check and the
        // modCount bump.
        return addAll(this.list.size(), collection);
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public final Object get(int index) {
        ArrayList arrayList = this.list;
        Object obj = arrayList.get(index);
        if (obj instanceof String) {
            return (String) obj;
        }
        String str;
        if (obj instanceof ByteBuffer2) {
            ByteBuffer2 byteBuffer2 = (ByteBuffer2) obj;
            Charset charset = ProtoUtil.UTF_8;
            // An empty buffer yields "" directly; otherwise size() bytes are decoded starting at
            // offset() in the buffer's data array.
            str = byteBuffer2.size() == 0 ? "" : new String(byteBuffer2.data, byteBuffer2.offset(), byteBuffer2.size(), charset);
            int offset = byteBuffer2.offset();
            byte[] bytes = byteBuffer2.data;
            // size here is the end index (offset plus length), matching the 0, length bounds used
            // for raw arrays below. For example, offset 4 and length 6 check bytes 4 up to 10.
            int size = byteBuffer2.size() + offset;
            // Only valid UTF-8 is cached back as a String
            if (Utf8Helper.processor.isValidUtf8(bytes, offset, size)) {
                // Invalid bytes are still returned, decoded with replacement characters, but stay
                // stored as bytes, so each later read decodes them again.
                arrayList.set(index, str);
            }
        } else {
            // Any element that is neither a String nor a ByteBuffer2 is taken to be a byte[]; any
            // other type would fail this cast.
            byte[] rawBytes = (byte[]) obj;
            str = new String(rawBytes, ProtoUtil.UTF_8);
            if (Utf8Helper.processor.isValidUtf8(rawBytes, 0, rawBytes.length)) {
                arrayList.set(index, str);
            }
        }
        return str;
    }

    @Override
    public final List getUnmodifiableList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        // The removed element is decoded only so it can be returned; nothing is written back,
        // since it has left the list.
        Object remove = this.list.remove(i);
        this.modCount++;
        if (remove instanceof String) {
            return (String) remove;
        }
        if (remove instanceof ByteBuffer2) {
            ByteBuffer2 byteBuffer2 = (ByteBuffer2) remove;
            Charset charset = ProtoUtil.UTF_8;
            return byteBuffer2.size() == 0 ? "" : new String(byteBuffer2.data, byteBuffer2.offset(), byteBuffer2.size(), charset);
        }
        return new String((byte[]) remove, ProtoUtil.UTF_8);
    }

    @Override
    public final Object set(int i, Object element) {
        String s = (String) element;
        ensureMutable();
        // The new String replaces the old element, which is decoded only to be returned.
        Object obj = this.list.set(i, s);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteBuffer2) {
            ByteBuffer2 byteBuffer2 = (ByteBuffer2) obj;
            Charset charset = ProtoUtil.UTF_8;
            return byteBuffer2.size() == 0 ? "" : new String(byteBuffer2.data, byteBuffer2.offset(), byteBuffer2.size(), charset);
        }
        return new String((byte[]) obj, ProtoUtil.UTF_8);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final ProtoList4 getUnmodifiableView() {
        // A mutable list is wrapped so callers cannot change it through the view; a frozen list is
        // returned as itself.
        if (this.mutable) {
            return new UnmodifiableLazyList(this);
        }
        return this;
    }

    @Override
    public final GrowableList2 mutableCopyWithCapacity(int i) {
        ArrayList arrayList = this.list;
        // Only a capacity of at least the current size is served. The copy takes element
        // references as stored, so undecoded bytes stay undecoded in it.
        if (i >= arrayList.size()) {
            ArrayList arrayList2 = new ArrayList(i);
            arrayList2.addAll(arrayList);
            return new LazyStringArrayList(arrayList2);
        }
        MultiTaskHandler2.unsupported();
        return null;
    }
}
