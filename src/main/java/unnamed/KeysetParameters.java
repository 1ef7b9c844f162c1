package unnamed;

/** Parameters of a key type: the crypto library's key parameters (KeyDataBase) that tell whether their keys carry an id. */
public abstract class KeysetParameters extends KeyDataBase {

    public abstract boolean hasIdRequirement();
}
