package unnamed;

/** The user a crash report is tied to. */
public abstract class PrincipalBase {
}
