/*
 * A list of strings whose slots may still hold raw bytes, either a RecordList or a byte array,
 * decoded to text with TextEncoding.charset only when read. get writes the decoded string back
 * into its slot when the bytes pass the validator, so later reads skip decoding. Mutating calls
 * first go through ensureIsMutable and bump modCount. The no-argument constructor backs the list
 * with the shared empty list. rawList and rawAt expose stored forms undecoded, and addAll copies
 * those forms from another lazy source.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList extends MutableList2 implements RandomAccess, LazyStringSource {
    /**
     * Each element is a String, a RecordList or a byte[]; get, remove and set cast anything else
     * to byte[].
     */
    public final List stringList;

    static {
        new LazyStringList();
    }

    public LazyStringList() {
        super(false);
        this.stringList = Collections.EMPTY_LIST;
    }

    public LazyStringList(int initialCapacity) {
        super(true);
        this.stringList = new ArrayList(initialCapacity);
    }

    public LazyStringList(ArrayList stringList) {
        super(true);
        this.stringList = stringList;
    }

    @Override
    public final void add(int i, Object obj) {
        String str = (String) obj;
        ensureIsMutable();
        this.stringList.add(i, str);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureIsMutable();
        // Another lazy source is copied in its stored form, so its byte entries stay undecoded
        // during the copy.
        if (collection instanceof LazyStringSource) {
            collection = ((LazyStringSource) collection).rawList();
        }
        boolean addAll = this.stringList.addAll(i, collection);
        this.modCount++;
        return addAll;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends at the current end.
        return addAll(this.stringList.size(), collection);
    }

    @Override
    public final String get(int i) {
        List list2 = this.stringList;
        Object obj = list2.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof RecordList) {
            RecordList recordList = (RecordList) obj;
            Charset charset = TextEncoding.charset;
            // Only the first size() bytes of a RecordList are decoded; an empty one yields the
            // empty string.
            String strNewString = recordList.size() == 0 ? "" : new String(recordList.bytes, 0, recordList.size(), charset);
            int iE = recordList.size();
            byte[] bArr = recordList.bytes;
            Validators.validator.getClass();
            // Cache the decoded string only when the bytes are valid.
            if (ByteValidator.isValid(iE, bArr)) {
                list2.set(i, strNewString);
            }
            return strNewString;
        }
        // Anything not a String or RecordList is taken to be a byte array.
        byte[] bArr2 = (byte[]) obj;
        Charset charset2 = TextEncoding.charset;
        String str = new String(bArr2, charset2);
        Validators.validator.getClass();
        // Bytes that fail the validator stay raw in the slot, so every read decodes them again.
        if (ByteValidator.isValid(bArr2.length, bArr2)) {
            list2.set(i, str);
        }
        return str;
    }

    @Override
    public final void clear() {
        ensureIsMutable();
        this.stringList.clear();
        this.modCount++;
    }

    @Override
    public final Object rawAt(int i) {
        return this.stringList.get(i);
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        // Removed and replaced elements are decoded for the return value, with no validation and
        // no write-back.
        Object objRemove = this.stringList.remove(i);
        this.modCount++;
        if (objRemove instanceof String) {
            return (String) objRemove;
        }
        if (objRemove instanceof RecordList) {
            RecordList recordList = (RecordList) objRemove;
            Charset charset = TextEncoding.charset;
            return recordList.size() == 0 ? "" : new String(recordList.bytes, 0, recordList.size(), charset);
        }
        byte[] bArr = (byte[]) objRemove;
        Charset charset2 = TextEncoding.charset;
        return new String(bArr, charset2);
    }

    @Override
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        ensureIsMutable();
        // Replacing leaves modCount unchanged, unlike add, addAll, remove and clear.
        Object objSet = this.stringList.set(i, str);
        if (objSet instanceof String) {
            return (String) objSet;
        }
        if (objSet instanceof RecordList) {
            RecordList recordList = (RecordList) objSet;
            Charset charset = TextEncoding.charset;
            return recordList.size() == 0 ? "" : new String(recordList.bytes, 0, recordList.size(), charset);
        }
        byte[] bArr = (byte[]) objSet;
        Charset charset2 = TextEncoding.charset;
        return new String(bArr, charset2);
    }

    @Override
    public final int size() {
        return this.stringList.size();
    }

    @Override
    public final LazyStringSource readOnlyView() {
        // A mutable list is wrapped in a ReadOnlyStringList; an immutable one is returned as is.
        return this.isMutable ? new ReadOnlyStringList(this) : this;
    }

    /**
     * Only growing is handled: with i at least the current size, the elements are copied into a
     * new ArrayList of capacity i. A smaller i goes to MultiTaskHandler2.unsupported, and null is
     * returned if that call returns.
     */
    @Override
    public final ModifiableList copyWithCapacity(int i) {
        List list = this.stringList;
        if (i >= list.size()) {
            ArrayList arrayList = new ArrayList(i);
            arrayList.addAll(list);
            return new LazyStringList(arrayList);
        }
        MultiTaskHandler2.unsupported();
        return null;
    }

    @Override
    public final List rawList() {
        // Collections.unmodifiableList gives a view, so later changes to this list show through
        // it.
        return Collections.unmodifiableList(this.stringList);
    }
}
