package unnamed;

/** The abstract type of a user identity record; the record holds the identifier. */
public abstract class PrincipalBase {
}
