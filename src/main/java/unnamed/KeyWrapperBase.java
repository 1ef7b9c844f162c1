package unnamed;

/**
 * The crypto library's key: the parameters that it was made for and, where its output carries a
 * key id, that id.
 */
public abstract class KeyWrapperBase {

    public abstract KeyDataBase getParameters();

    /**
     * The key id that the output prefix must carry, or null for a key whose output has none.
     */
    public Integer getIdRequirement() {
        return null;
    }
}
