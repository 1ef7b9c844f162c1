/*
 * Joins the two callback interfaces into one type with no members of its own.
 */
package unnamed;

public interface ConfigSource extends StatusCallback2, ResultListener2 {}
