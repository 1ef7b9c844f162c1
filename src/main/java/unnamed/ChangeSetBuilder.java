/*
 * Collects one change type per key, then build sorts the keys into three persistent sets by the
 * enum's ordinal: 0 goes to the "same" set, 1 to "left" and 2 to "right". It returns those sets
 * together with sortOrder and isReverse as a ChangeSet. Since changes is a map, a later put for
 * the same key replaces the earlier type. changeCount and enabled are not read here.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ChangeSetBuilder
{

    public int changeCount = 0;

    public ByteString3 sortOrder = ByteString3.EMPTY;

    public boolean isReverse = false;

    public final HashMap<MapKey, ChangeType> changes = new HashMap<>();

    public boolean enabled = true;

    public final ChangeSet build()
    {
        PersistentMap persistentMapLeft = MapKey.EMPTY;
        PersistentMap persistentMapRight = MapKey.EMPTY;
        PersistentMap persistentMapSame = MapKey.EMPTY;
        for (Map.Entry<MapKey, ChangeType> e : changes.entrySet())
        {
            final MapKey key = e.getKey();
            final ChangeType changeType = e.getValue();
            switch (changeType.ordinal())
            {
                case 0:
                    persistentMapSame = persistentMapSame.plus(key);
                    break;
                case 1:
                    persistentMapLeft = persistentMapLeft.plus(key);
                    break;
                case 2:
                    persistentMapRight = persistentMapRight.plus(key);
                    break;
                default:
                    // Any ordinal above 2 aborts the build instead of dropping the key.
                    Preconditions6.fail("Encountered invalid change type: %s", changeType);
                    // fail() always throws
                    throw null;
            }
        }

        return new ChangeSet(
                sortOrder, isReverse, persistentMapLeft, persistentMapRight, persistentMapSame);
    }
}
