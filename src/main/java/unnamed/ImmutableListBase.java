package unnamed;

/**
 * Declares nothing of its own. All behaviour comes from KeyDataBase.
 */
public abstract class ImmutableListBase extends KeyDataBase {

}
