/*
 * Declares no members; a type implementing it gains nothing callable.
 */
package unnamed;

public interface ListItem {
}
