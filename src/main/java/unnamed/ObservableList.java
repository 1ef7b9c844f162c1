/*
 * A List that adds indexed item access, snapshots, listener registration and duplication.
 */
package unnamed;

import java.util.List;

public interface ObservableList extends List {
    Object getItem(int index);

    List snapshot();

    void addListener(ByteString3 listener);

    ObservableList duplicate();
}
