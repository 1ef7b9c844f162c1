/*
 * Abstract subclass of BasePage that declares no members of its own.
 */
package unnamed;

public abstract class AbstractPageBase extends BasePage{
}
