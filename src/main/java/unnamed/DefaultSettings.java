/*
 * A final ResultSink subclass with no members of its own.
 */
package unnamed;

public final class DefaultSettings extends ResultSink {

}
