package unnamed;

/**
 * What a cpg service is built on.
 */
public final class rmj {
}
