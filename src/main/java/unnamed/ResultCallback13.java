/*
 * Binder interface that receives a RemoteResult through onResult.
 */
package unnamed;

import android.os.IInterface;

public abstract interface ResultCallback13
  extends IInterface
{
  public abstract void onResult(RemoteResult paramRemoteResult);
}
