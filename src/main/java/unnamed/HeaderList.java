package unnamed;

/**
 * Ordered string pairs kept in two parallel arrays: keys[i] goes with values[i] for i below size.
 * MultiTypeIterator walks and removes pairs; ArrayMapEntry2 writes a value back through indexOfKey.
 */
public class HeaderList {

    public int size;
    public String[] keys = new String[0];
    public String[] values = new String[0];

    /**
     * Index of the first pair whose key equals key, or -1 when none does.
     */
    public final int indexOfKey(String key) {
        for (int i = 0; i < size; i++) {
            if (key == null ? keys[i] == null : key.equals(keys[i])) {
                return i;
            }
        }
        return -1;
    }
}
