/*
 * ParticipantSearcher, built with false, whose accept test hands each TLObject to a
 * ScrollToTopTask2's matches.
 */
package unnamed;

import org.telegram.tgnet.TLObject;

public final class ResponseFilter
  extends ParticipantSearcher
{
  public final ScrollToTopTask2 filter;

  public ResponseFilter(ScrollToTopTask2 paramScrollToTopTask2)
  {
    super(false);
    filter = paramScrollToTopTask2;
  }

  @Override
  public final boolean accept(TLObject paramTLObject)
  {
    return filter.matches(paramTLObject);
  }
}
