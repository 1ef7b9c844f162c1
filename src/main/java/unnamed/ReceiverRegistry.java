/*
 * Static state shared by all subclasses: a SparseArray and a code counter that starts at 1.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class ReceiverRegistry extends BroadcastReceiver{
    public static final SparseArray receivers = new SparseArray<>();
    public static int nextCode = 1;
}
