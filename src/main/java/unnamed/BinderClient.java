/*
 * Final BinderProxy2 subtype whose constructor passes binder, descriptor and type straight to the
 * parent.
 */
package unnamed;

import android.os.IBinder;

public final class BinderClient
  extends BinderProxy2
{
  public BinderClient(IBinder paramIBinder, String paramDescriptor, byte paramType)
  {
    super(paramIBinder, paramDescriptor, paramType);
  }
}
