/*
 * Passes the given base unchanged to BaseWrapper and adds no members.
 */
package unnamed;

public final class ObservableWrapper extends BaseWrapper {
    public ObservableWrapper(GeneratedMessageBase2 base) {
        super(base);
    }
}
