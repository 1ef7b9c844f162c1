package unnamed;

/**
 * No-op extension parameter.
 */
public final class NoOpExtension2 extends ParamsBase {
}
