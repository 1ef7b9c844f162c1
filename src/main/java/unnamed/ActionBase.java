/*
 * Base for actions that wrap an ActionSource and run through execute().
 */
package unnamed;

public abstract class ActionBase
{
    public final ActionSource action;

    public ActionBase(ActionSource actionSource)
    {
        action = actionSource;
    }

    public abstract void execute();
}
