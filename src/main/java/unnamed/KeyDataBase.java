package unnamed;

/**
 * The crypto library's base of a key's parameters, as the parameters registry holds it by name and
 * compares it. No caller here asks it for more.
 */
public abstract class KeyDataBase {
}
