package unnamed;

import java.util.List;

/** A list that may be changed in place. */
public interface EditableList extends List {
}
