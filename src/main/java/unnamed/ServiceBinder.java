/*
 * A Binder subclass that adds no members to android.os.Binder.
 */
package unnamed;

import android.os.Binder;

public final class ServiceBinder extends Binder {

}
