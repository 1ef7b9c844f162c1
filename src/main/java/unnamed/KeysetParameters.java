package unnamed;

/** Parameters of a key type. */
public abstract class KeysetParameters {

    public abstract boolean hasIdRequirement();
}
