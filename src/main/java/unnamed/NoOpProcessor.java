/*
 * Subclass of BaseItemProcessor that adds no members and keeps the base behavior unchanged.
 */
package unnamed;

public final class NoOpProcessor extends BaseItemProcessor {
}
