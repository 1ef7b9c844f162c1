package unnamed;

/** An item that reports its kind. */
public interface TypedItem {

    int getType();
}
