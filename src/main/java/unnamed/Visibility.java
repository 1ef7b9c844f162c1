/*
 * Enumerates four visibility levels, declared from PUBLIC to PRIVATE, so their ordinals run from 0
 * to 3.
 */
package unnamed;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
