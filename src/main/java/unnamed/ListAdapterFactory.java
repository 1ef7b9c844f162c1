/*
 * Turns a list of EntrySpec into a RequestPayload bound to the context. Each spec marked empty
 * becomes the shared PayloadEntry.EMPTY, each other spec becomes a new key/value entry, and list
 * order is kept.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapterFactory {
   public static final ExecutorFactory FACTORY = new ExecutorFactory((byte) 18);

   public static RequestPayload create(Context context, List list) {
      ArrayList<PayloadEntry> arrayList = new ArrayList<>();

      // Unchecked cast: an element that is not an EntrySpec throws ClassCastException.
      for (EntrySpec spec : (List<EntrySpec>)list) {
         if (spec.empty) {
            arrayList.add(PayloadEntry.EMPTY);
         } else {
            PayloadEntry entry = new PayloadEntry(spec.key, spec.value);
            arrayList.add(entry);
         }
      }

      PayloadEntry[] entries = new PayloadEntry[arrayList.size()];
      return new RequestPayload(context, (PayloadEntry[]) arrayList.toArray(entries));
   }
}
