/*
 * Passes a GeneratedMessage straight to AccountRequestBase and adds nothing of its own.
 */
package unnamed;

public final class ValueWrapper extends AccountRequestBase
{
    public ValueWrapper(GeneratedMessage message)
    {
        super(message);
    }
}
