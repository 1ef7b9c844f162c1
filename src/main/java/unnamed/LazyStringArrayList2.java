/*
 * A protobuf-style string list whose backing ArrayList can hold String, ItemList2 or byte[]
 * elements. get decodes non-String elements as UTF-8 and writes the String back only when the
 * bytes are valid UTF-8. remove and set decode the old element the same way for their return
 * value. Each mutator calls ensureMutable first and bumps modCount. copyWithCapacity copies into a
 * new list, and asReadOnlyView wraps this list only while it is mutable.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList2 extends AbstractProtoList implements LazyStringList, RandomAccess{
    public final ArrayList list;

    static{
        new LazyStringArrayList2(10).isMutable = false;
    }

    public LazyStringArrayList2(int n){
        this(new ArrayList(n));
    }

    public LazyStringArrayList2(ArrayList list){
        this.list = list;
    }

    @Override
    public final void add(int i, Object o){
        String s = (String)o;
        ensureMutable();
        list.add(i, s);
        ++modCount;
    }

    @Override
    public final boolean addAll(int i, Collection c){
        ensureMutable();
        // Another LazyStringList is added through its unmodifiable view, not directly.
        if(c instanceof LazyStringList) c = ((LazyStringList)c).asUnmodifiableList();
        boolean b = list.addAll(i, c);
        ++modCount;
        return b;
    }

    @Override
    public final boolean addAll(Collection c){
        // Appends at the end by delegating to the indexed form.
        return addAll(list.size(), c);
    }

    @Override
    public final void clear(){
        ensureMutable();
        list.clear();
        ++modCount;
    }

    @Override
    public final Object get(int i){
        ArrayList list = this.list;
        Object o = list.get(i);
        String s;
        if(o instanceof String)
            s = (String)o;
        else if(o instanceof ItemList2){
            ItemList2 c = (ItemList2)o;
            Charset c2 = ByteStrings.UTF8;
            // An empty ItemList2 yields "" without building a String from the buffer.
            s = c.getLength() == 0? "" : new String(c.buffer, c.getOffset(), c.getLength(), c2);
            int offset = c.getOffset();
            byte[] buffer = c.buffer;
            // Invalid UTF-8 decodes with replacement characters, so the raw bytes are kept in that
            // case, and the element is decoded again on each get.
            if(Utf8Checker.INSTANCE.isValidRange(offset, c.getLength() + offset, buffer)) list.set(i, s);
        }
        else{
            byte[] bytes = (byte[])o;
            s = new String(bytes, ByteStrings.UTF8);
            if(Utf8Checker.INSTANCE.isValidRange(0, bytes.length, bytes))
                list.set(i, s);
        }
        return s;
    }

    @Override
    public final void addByteString(ItemList2 c){
        ensureMutable();
        list.add(c);
        ++modCount;
    }

    @Override
    public final Object getRawElement(int i){
        // Returns the stored element as is, without decoding or caching.
        return list.get(i);
    }

    @Override
    public final Object remove(int i){
        ensureMutable();
        Object o = list.remove(i);
        ++modCount;
        String s2;
        if(o instanceof String) s2 = (String)o;
        else if(o instanceof ItemList2){
            ItemList2 c = (ItemList2)o;
            Charset c2 = ByteStrings.UTF8;
            // The removed element is decoded for the return value only, with no UTF-8 check, since
            // it no longer lives in the list.
            s2 = c.getLength() == 0? "" : new String(c.buffer, c.getOffset(), c.getLength(), c2);
        }
        else s2 = new String((byte[])o, ByteStrings.UTF8);
        return s2;
    }

    @Override
    public final Object set(int i, Object value){
        String s = (String)value;
        ensureMutable();
        Object o = list.set(i, s);
        String s2;
        if(o instanceof String) s2 = (String)o;
        else if(o instanceof ItemList2){
            ItemList2 c = (ItemList2)o;
            Charset c2 = ByteStrings.UTF8;
            s2 = c.getLength() == 0? "" : new String(c.buffer, c.getOffset(), c.getLength(), c2);
        }
        else s2 = new String((byte[])o, ByteStrings.UTF8);
        return s2;
    }

    @Override
    public final int size(){
        return list.size();
    }

    @Override
    public final ModifiableList copyWithCapacity(int n){
        ArrayList list = this.list;
        // A capacity below the current size calls MultiTaskHandler2.unsupported() and returns
        // null.
        if(n < list.size()){
            MultiTaskHandler2.unsupported();
            return null;
        }
        ArrayList list2 = new ArrayList(n);
        list2.addAll(list);
        return new LazyStringArrayList2(list2);
    }

    @Override
    public final List asUnmodifiableList(){
        return Collections.unmodifiableList(list);
    }

    @Override
    public final LazyStringList asReadOnlyView(){
        // A list that is already immutable is returned itself, with no wrapper.
        return isMutable? new ReadOnlyStringList(this) : this;
    }
}
