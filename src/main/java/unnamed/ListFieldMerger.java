/*
 * Handles list-typed message fields addressed by a memory offset: freezing a list, merging a
 * source message's list into a target, and replacing a field with an unmodifiable view. mergeFrom
 * appends the source elements to the target list. When the target is frozen it first switches to a
 * larger list, and it then stores the result back into the target's field.
 */
package unnamed;

import java.util.Collections;

import java.util.List;

public abstract class ListFieldMerger extends ListFieldHandler {

  public static final ListFactory lazyListFactory = new ListFactory();
  public static final ArrayListFactory listFactory = new ArrayListFactory();

  public abstract void copyField(Message2 fromMessage, Message2 toMessage, long fieldOffset);

    @Override
    public final void makeImmutable(long offset, Object message) {
        ((MutableListBase) ((GrowableList2) MemoryAccess.getObject(offset, message))).mutable = false;
    }

    @Override
    public final void mergeFrom(MessageBase target, MessageBase source, long offset) {
        GrowableList2 targetList = (GrowableList2) MemoryAccess.getObject(offset, target);
        List sourceList = (GrowableList2) MemoryAccess.getObject(offset, source);
        int size = targetList.size();
        int sourceSize = sourceList.size();
        // Appending happens only when both lists have elements. A frozen target is first replaced
        // by targetList.withCapacity(sourceSize + size); sizes 3 and 2 ask for 5 before addAll.
        if (size > 0 && sourceSize > 0) {
            if (!((MutableListBase) targetList).mutable) {
                targetList = targetList.withCapacity(sourceSize + size);
            }
            targetList.addAll(sourceList);
        }
        // An empty target takes the source list object itself, so both messages then reference one
        // list. Otherwise the target list, possibly the new one, is stored.
        if (size > 0) {
            sourceList = targetList;
        }
        MemoryAccess.putObject(offset, target, sourceList);
    }

  public void makeListImmutable(long fieldOffset, Object message) {
    List list = (List) UnsafeFields.getObject(message, fieldOffset);
    List immutable;
    // A LazyStringList field gets its unmodifiable view. A list that can freeze itself is frozen
    // in place and the field is left untouched. Anything else is wrapped with
    // Collections.unmodifiableList and written back.
    if (list instanceof LazyStringList) {
      immutable = ((LazyStringList) list).getUnmodifiableView();
    } else {
      // Lists that are already unmodifiable are left as they are.
      if (ListFactory.unmodifiableListClass.isAssignableFrom(list.getClass())) {
        return;
      }
      if (list instanceof MutableList && list instanceof ModifiableList) {
        ModifiableList modifiableList = (ModifiableList) list;
        if (modifiableList.isModifiable()) {
          modifiableList.makeImmutable();
        }
        return;
      }
      immutable = Collections.unmodifiableList(list);
    }
    UnsafeFields.putObject(fieldOffset, message, immutable);
  }
}
