/*
 * The helper that CollapsingTextHelper keeps in a field; the files that compile only hold it, so
 * it declares no members.
 */
package unnamed;

public interface AnimatorHelper {
}
