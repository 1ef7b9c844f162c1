package unnamed;

import java.util.List;

public interface IndexedSource {
    // Each method under several names: each name hands on to the next, so a call under the first
    // name reaches the name the implementor overrides.
    default List getChildren(long id) { return getCueList(id); }
    default List getCueList(long id) { return getCues(id); }
    default List getCues(long id) { throw new AbstractMethodError(getClass().getName() + ".getChildren"); }
    default int indexOf(long id) { return getNextIndex(id); }
    default int getNextIndex(long id) { return getNextEventTimeIndex(id); }
    default int getNextEventTimeIndex(long id) { throw new AbstractMethodError(getClass().getName() + ".indexOf"); }
    default long getIdAt(int index) { return getEventTime(index); }
    default long getEventTime(int index) { throw new AbstractMethodError(getClass().getName() + ".getIdAt"); }
    default int size() { return getEventTimeCount(); }
    default int getEventTimeCount() { throw new AbstractMethodError(getClass().getName() + ".size"); }
}
