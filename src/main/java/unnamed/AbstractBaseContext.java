/*
 * Base class whose sole constructor hands null to ContextBase's constructor.
 */
package unnamed;

public abstract class AbstractBaseContext extends ContextBase {

    protected AbstractBaseContext() {
        super(null);
    }
}
