/*
 * Passes its message to InvalidProtocolException and adds nothing else.
 */
package unnamed;

public final class DetailedException
  extends InvalidProtocolException
{
  public DetailedException(String paramString)
  {
    super(paramString);
  }
}
