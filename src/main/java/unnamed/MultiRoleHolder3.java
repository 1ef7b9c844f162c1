package unnamed;

/**
 * Holder of up to five values whose meaning depends on the constructor. As a filter list of a
 * vector picture: first holds the filter types (int[]), second their colours (int[]), third their
 * radii, fourth and fifth their x and y offsets (float[]), one entry per filter.
 */
public final class MultiRoleHolder3 {

    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    public MultiRoleHolder3(int count) {
        first = new int[count];
        second = new int[count];
        third = new float[count];
        fourth = new float[count];
        fifth = new float[count];
    }
}
