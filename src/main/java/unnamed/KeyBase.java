package unnamed;

/**
 * A crypto library key whose output starts with a fixed prefix (empty for keys without one).
 */
public abstract class KeyBase extends KeyWrapperBase {

    public abstract ByteArrayHolder2 getOutputPrefix();
}
