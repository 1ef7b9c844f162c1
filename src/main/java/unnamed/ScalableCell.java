package unnamed;

/** Marks a list item view that shrinks while the list animates its changes. */
public interface ScalableCell {
}
