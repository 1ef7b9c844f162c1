package unnamed;

/**
 * Stateless singleton; use INSTANCE. toString gives "Active".
 */
public final class ActiveState implements State {

    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}
