/*
 * Abstract BaseList that adds EditableList and the RandomAccess marker, which signals fast indexed
 * access.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ListBase extends BaseList
    implements EditableList, RandomAccess
{
}
