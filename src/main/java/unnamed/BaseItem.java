package unnamed;

/** The common type of the entries that extend it (a named entry among them); it declares nothing itself. */
public abstract class BaseItem {
}
