/*
 * Abstract subtype of AbstractPageBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractThemeBase extends AbstractPageBase {
}
