package unnamed;

import java.util.List;

public interface IndexedSource {
    List getChildren(long id);
    int indexOf(long id);
    long getIdAt(int index);
    int size();
}
