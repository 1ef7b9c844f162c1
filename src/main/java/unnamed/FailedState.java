/*
 * An object whose only behaviour is printing as the fixed text "Failed".
 */
package unnamed;

public class FailedState
{
    @Override
    public String toString()
    {
        return "Failed";
    }
}
