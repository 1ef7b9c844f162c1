/*
 * On each update, maps the item list taken from the source's handler payload through the mapper
 * and hands the result to the listener. The update's parcel is never read.
 */
package unnamed;

import java.util.ArrayList;

public final class ModelResultHandler implements UpdateListener {

  public ModelResultHandler(SourceHandlerPair sourceHandlerPair, ResultListener resultListener, ResultMapper resultMapper) {
    source = sourceHandlerPair;
    sink = resultListener;
    mapper = resultMapper;
    Object obj = sourceHandlerPair.handler.payload;
    // The payload must be an ItemListHolder, or construction fails with ClassCastException.
    list = (ItemListHolder)obj;
  }

  @Override
  public final void onUpdate(ResponseInfoParcel responseInfoParcel) {
    ArrayList listMarshal = mapper.map(source, null, list.items);
    sink.deliver(listMarshal, null);
  }

  public final SourceHandlerPair source;
  public final ResultListener sink;
  public final ResultMapper mapper;
  public final ItemListHolder list;
}
