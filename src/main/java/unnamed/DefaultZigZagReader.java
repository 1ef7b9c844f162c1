/*
 * Final subclass that adds nothing to ZigZagReader's behaviour.
 */
package unnamed;

public final class DefaultZigZagReader extends ZigZagReader {
}
