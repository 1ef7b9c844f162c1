package unnamed;

public abstract class Defaults3 {
    public static final KeyTypeDispatcher DEFAULT = new KeyTypeDispatcher((byte) 3);

    static {
        // Reading the field makes sure SharedFlags is initialized first
        int ignored = SharedFlags.value;
    }
}
