/*
 * Handles the reply to a search counter request. On a non-empty Vector it takes the count from the
 * first TL_messages_searchCounter and posts a SearchCountRunnable on the UI thread with the
 * dialog, thread, type and request ids. Errors, empty vectors and other responses are ignored.
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

public final class SearchCountCallback
  implements RequestDelegate
{
  public final long dialogId;
  public final byte searchType;
  public final long threadId;
  public final AccountInstance owner;
  public final int requestId;
  
  public SearchCountCallback(AccountInstance accountInstance, long paramLong1, long paramLong2, int paramInt1, int paramInt2)
  {
    owner = accountInstance;
    dialogId = paramLong1;
    threadId = paramLong2;
    // Narrowed to a byte, so only values from -128 to 127 survive unchanged.
    searchType = ((byte)paramInt1);
    requestId = paramInt2;
  }
  
  public final void run(TLObject paramTLObject, TLRPC.TL_error paramTL_error)
  {
    if ((paramTLObject instanceof Vector))
    {
      Vector localVector = (Vector)paramTLObject;
      if (!localVector.objects.isEmpty())
      {
        // Assumes the first element is a TL_messages_searchCounter; any other type fails the cast.
        int i = ((TLRPC.TL_messages_searchCounter)localVector.objects.get(0)).count;
        AndroidUtilities.runOnUIThread(new SearchCountRunnable(owner, dialogId, false, i, searchType, 0, threadId, requestId));
      }
    }
  }
}
