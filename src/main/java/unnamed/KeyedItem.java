package unnamed;

/**
 * A list row identified by its view type and an int key: two rows hold the same content when both
 * match (ListDiffCallback2), and a key-to-rank table orders rows by key (SwitchingComparator).
 */
public class KeyedItem {

    public int type;
    public int key;
}
