/*
 * Defines seven event codes built from the byte values 18 through 24, and turns a list of event
 * records into Android Bundles that each hold the record's type and timestamp.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class EventBundles {

    public static final EventCode eventTypeEighteen = new EventCode((byte) 18);
    public static final EventCode eventTypeNineteen = new EventCode((byte) 19);
    public static final EventCode eventTypeTwenty = new EventCode((byte) 20);
    public static final EventCode eventTypeTwentyOne = new EventCode((byte) 21);
    public static final EventCode eventTypeTwentyTwo = new EventCode((byte) 22);
    public static final EventCode eventTypeTwentyThree = new EventCode((byte) 23);
    public static final EventCode eventTypeTwentyFour = new EventCode((byte) 24);
    /**
     * Builds one Bundle per input element, in input order, with keys "event_type" and
     * "event_timestamp"; an empty input gives an empty list, and any element that is not an
     * EventRecord2 throws a ClassCastException.
     */
    public static final ArrayList toBundles(ArrayList paramArrayList) {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = paramArrayList.iterator();
        while (true) {
            if (!localIterator.hasNext()){
                return localArrayList;
            }
            EventRecord2 localEventRecord = (EventRecord2)localIterator.next();
            Bundle localBundle = new Bundle();
            localBundle.putInt("event_type", localEventRecord.eventType);
            localBundle.putLong("event_timestamp", localEventRecord.eventTimestamp);
            localArrayList.add(localBundle);
        }
    }
}
